package util;

import exceptions.NoOrFalseJarNameException;

import java.io.IOException;

/**
 * The midatec's way to the script named by RPAScriptName.
 */
public class RPASkriptFinder {

    public static Class<?> getRPAAgentsClass(String name) throws IOException, ClassNotFoundException, NoOrFalseJarNameException {
        return RPAClassLoader.loadClassFromJar(name);
    }
}
