package exceptions;

public class NoSuchRPAScriptException extends Exception{
	
	/**
	 * Its message becomes the midatec's Exception output when script lookup fails.
	 */
	public NoSuchRPAScriptException(String message) {
        super(message);
    }
	
}
