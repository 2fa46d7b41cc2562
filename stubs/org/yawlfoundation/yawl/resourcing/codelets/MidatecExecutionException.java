/*
 * Stand-in for the workflow engine's MidatecExecutionException. Not part of the plug-in.
 */
package org.yawlfoundation.yawl.resourcing.codelets;

public class MidatecExecutionException extends Exception {

    public MidatecExecutionException(String message) {
        super(message);
    }
}
