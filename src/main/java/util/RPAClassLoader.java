package util;

import exceptions.NoOrFalseJarNameException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import rpa.ScriptModel;

/**
 * Loads a script class from its jar, <RPAScriptsPath>/<name>.jar, and makes it ScriptModel's
 * starting class. RPAScriptsPath is a system property, by default RPAScripts in the working directory.
 */
public class RPAClassLoader {

    public static Class<?> loadClassFromJar(String name) throws IOException, ClassNotFoundException, NoOrFalseJarNameException {
        // A failed load leaves no script behind.
        ScriptModel.setStartingClass(null);
        if(name == null || name.isEmpty())
        {
            throw new NoOrFalseJarNameException();
        }
        File jar = new File(System.getProperty("RPAScriptsPath", "RPAScripts"), name + ".jar");
        if(!jar.isFile())
        {
            throw new NoOrFalseJarNameException();
        }
        // The project's class loader is the parent, so scripts use the project's classes and Selenium.
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, RPAClassLoader.class.getClassLoader());
        Class<?> startingClass = loader.loadClass(name);
        ScriptModel.setStartingClass(startingClass);
        return startingClass;
    }
}
