package exceptions;

/*
 * Exception instance, can be used to show some exception has occured while executing the RPAAgent.
 */
public class LackingInputOrOutputException extends Exception {

    public LackingInputOrOutputException()
    {
    	
    }
	/**
	 * Thrown by the midatec guards when parameter types or presence mismatch.
	 */
	public LackingInputOrOutputException(String message) {
        super(message);
    }
	
}
