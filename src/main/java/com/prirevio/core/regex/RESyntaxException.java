package com.prirevio.core.regex;

/**
 * A RESyntaxException indicates an invalid syntax for a regular expression.
 * <P>
 */
public class RESyntaxException extends RuntimeException {

	/**
	 * Construct a new RESyntaxException.
	 * 
	 * @param s --
	 *            the description of the syntax error
	 */
	public RESyntaxException(String s) {
		// Every message is prefixed, so "bad range" reads "Syntax error: bad range".
		super("Syntax error: " + s);
	}
}
