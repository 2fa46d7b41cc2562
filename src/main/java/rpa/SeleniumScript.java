/*
 * Answers questions about the script held in ScriptModel by invoking the Method objects resolved
 * there, each on a new instance made with the starting class's no-argument constructor, while
 * execute is handed to RuntimeEnvironment. The getters need those methods to have been resolved
 * first; otherwise the Method passed to invoke is null.
 */
package rpa;

import RuntimeEnv.RuntimeEnvironment;

import exceptions.RPAExecutionException;

import java.lang.reflect.Method;

/**
 * Handle on the script loaded into ScriptModel. Like RuntimeEnvironment, each call works on a
 * fresh instance of the starting class.
 */
public class SeleniumScript {

    public String execute(String root, String geckoDriverPath) throws RPAExecutionException {
        return RuntimeEnvironment.execute(root, geckoDriverPath);
    }

    public boolean hasInput() throws Exception {
        return (Boolean) invoke(ScriptModel.getInputDataTypeCheck());
    }

    public boolean hasOutput() throws Exception {
        return (Boolean) invoke(ScriptModel.getOutputDataTypeCheck());
    }

    public String getInputDataType() throws Exception {
        return (String) invoke(ScriptModel.getInputDataTypeMethod());
    }

    public String getOutputDataType() throws Exception {
        return (String) invoke(ScriptModel.getOutputDataTypeMethod());
    }

    private Object invoke(Method method) throws Exception {
        // A new instance per call means no field values carry over between calls, and the script
        // class needs a no-argument constructor.
        return method.invoke(ScriptModel.getStartingClass().getDeclaredConstructor().newInstance());
    }
}
