/*
 * Finds a script class's entry points by reflection and runs it. setExecutionMethods stores the
 * public methods named execute, hasOutput, hasInput, getOutputDataType and getInputDataType of
 * ScriptModel's starting class into ScriptModel. execute repeats that lookup, then invokes the
 * stored execute method on a new instance of the class.
 */
package RuntimeEnv;

import exceptions.RPAExecutionException;

import java.lang.reflect.Method;

import rpa.ScriptModel;


public class RuntimeEnvironment {
	
    public static void setExecutionMethods() throws RPAExecutionException {
    	// getMethods also returns inherited public methods, and overloads that share a name each
    	// reach the setter in turn.
    	for (Method method : ScriptModel.getStartingClass().getMethods()) {
		    if(method.getName().equals("execute"))
		    {
		    	ScriptModel.setStartingMethod(method);
		    }
		    if(method.getName().equals("hasOutput"))
		    {
		    	ScriptModel.setOutputDataTypeCheck(method);
		    }
		    if(method.getName().equals("hasInput"))
		    {
		    	ScriptModel.setInputDataTypeCheck(method);
		    }
		    if(method.getName().equals("getOutputDataType"))
		    {
		    	ScriptModel.setOutputDataTypeMethod(method);
		    }
		    if(method.getName().equals("getInputDataType"))
		    {
		    	ScriptModel.setInputDataTypeMethod(method);
		    }
    	}
    	// The single-bar ORs evaluate all five checks, and any slot still unset fails the whole
    	// lookup.
    	if(ScriptModel.getStartingMethod() == null | ScriptModel.getOutputDataTypeMethod()==null |ScriptModel.getOutputDataTypeCheck()==null |ScriptModel.getInputDataTypeCheck()==null|ScriptModel.getInputDataTypeMethod()==null)
    	{
    		throw new RPAExecutionException("In this RPA Script there was a method left that was declared in AbstractSeleniumScript superclass");
    	}
    }

    public static String execute(String root, String geckoDriverPath) throws RPAExecutionException {
    	setExecutionMethods();
        try {
			// This needs a public no-argument constructor and an execute taking two Strings. Any
			// failure, including one thrown inside the script, is rethrown with a fixed message.
			return (String) ScriptModel.getStartingMethod().invoke(ScriptModel.getStartingClass().newInstance(),root,geckoDriverPath);
		} 
        catch (Exception e) {
			e.printStackTrace();
			throw new RPAExecutionException("Exception occured while executing RPA Script, log can give further advices");
		} 
    }
}
