package exceptions;

/*
 * Exception instance, can be used to show that no or a wrong jar name was given.
 */
public class NoOrFalseJarNameException extends Exception {
	    
	/**
	 * With only this constructor, getMessage always returns null for this exception.
	 */
	public NoOrFalseJarNameException()
	{
		
	}
	
}
