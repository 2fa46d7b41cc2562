package exceptions;

/**
 * Checked exception that carries only a message and keeps no cause.
 */
public class NoGeckoDriverFoundException extends Exception {
	    private static final long serialVersionUID = 1L;

	    public NoGeckoDriverFoundException(String exceptionText) {
	        super(exceptionText);
	    }
}
