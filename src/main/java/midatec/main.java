/*
 * Manual entry point that loads a class from a jar through RPAClassLoader under the name
 * SearchSearch. It then runs the class through RuntimeEnvironment with an empty root and driver
 * path.
 */
package midatec;

import RuntimeEnv.RuntimeEnvironment;

import exceptions.NoOrFalseJarNameException;
import exceptions.RPAExecutionException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import rpa.SeleniumScript;

import util.RPAClassLoader;

public class main {
	public static void main (String[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
		
		try {
			RPAClassLoader.loadClassFromJar("SearchSearch");
			new SeleniumScript();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoOrFalseJarNameException e) {
			e.printStackTrace();
		}	
		
		try {
			// This runs even if loading failed, because those exceptions are only printed.
			RuntimeEnvironment.execute("","");
		} catch (RPAExecutionException e) {
			e.printStackTrace();
		}
	    
	}
}
