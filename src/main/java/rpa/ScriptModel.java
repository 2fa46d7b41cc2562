package rpa;

import exceptions.RPAExecutionException;

import java.lang.reflect.Method;

/**
 * Static holder of the loaded RPA script: its starting class and the five methods that
 * RuntimeEnvironment resolves on it.
 */
public class ScriptModel {

    private static Class<?> startingClass = null;
    private static Method startingMethod = null;
    private static Method inputDataTypeCheck = null;
    private static Method outputDataTypeCheck = null;
    private static Method inputDataTypeMethod = null;
    private static Method outputDataTypeMethod = null;

    /**
     * Throws when no script is loaded, so a run without a script fails as an RPAExecutionException.
     */
    public static Class<?> getStartingClass() throws RPAExecutionException {
        if(startingClass == null)
        {
            throw new RPAExecutionException("No RPA script is loaded.");
        }
        return startingClass;
    }

    /**
     * A new starting class drops the methods resolved on the previous one.
     */
    public static void setStartingClass(Class<?> startingClass) {
        ScriptModel.startingClass = startingClass;
        startingMethod = null;
        inputDataTypeCheck = null;
        outputDataTypeCheck = null;
        inputDataTypeMethod = null;
        outputDataTypeMethod = null;
    }

    public static Method getStartingMethod() {
        return startingMethod;
    }

    public static void setStartingMethod(Method startingMethod) {
        ScriptModel.startingMethod = startingMethod;
    }

    public static Method getInputDataTypeCheck() {
        return inputDataTypeCheck;
    }

    public static void setInputDataTypeCheck(Method inputDataTypeCheck) {
        ScriptModel.inputDataTypeCheck = inputDataTypeCheck;
    }

    public static Method getOutputDataTypeCheck() {
        return outputDataTypeCheck;
    }

    public static void setOutputDataTypeCheck(Method outputDataTypeCheck) {
        ScriptModel.outputDataTypeCheck = outputDataTypeCheck;
    }

    public static Method getInputDataTypeMethod() {
        return inputDataTypeMethod;
    }

    public static void setInputDataTypeMethod(Method inputDataTypeMethod) {
        ScriptModel.inputDataTypeMethod = inputDataTypeMethod;
    }

    public static Method getOutputDataTypeMethod() {
        return outputDataTypeMethod;
    }

    public static void setOutputDataTypeMethod(Method outputDataTypeMethod) {
        ScriptModel.outputDataTypeMethod = outputDataTypeMethod;
    }
}
