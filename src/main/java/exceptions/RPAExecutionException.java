package exceptions;

public class RPAExecutionException extends Exception{
	
	/**
	 * This form leaves getMessage null; the midatec copies that message into its Exception output.
	 */
	public RPAExecutionException()
    {
    	
    }
	public RPAExecutionException(String message) {
        super(message);
    }
	
}
