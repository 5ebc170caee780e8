/*
 * Reader that serves a String's characters in order from a forward-only cursor; close releases
 * nothing.
 */
package com.prirevio.core.regex;

import java.io.Reader;

public class StringReader extends Reader{
	
	private int position = 0;
	private String text;
	
	public int read() {
		if( position>=text.length() ) return -1;
		return (int) text.charAt(position++);
	}
	
	public int read(char[] cbuf, int off, int len) {
		// At end returns -1; otherwise copies at most len chars, returning how many.
		if( position>=text.length() ) return -1;
		int num = 0;
		for( int i=0; i<len && position<text.length(); ++i ) {
			cbuf[off+i] = text.charAt(position++);
			num++;
		}
		return num;
	}
	
	public StringReader( String text ) {
		super();
		this.text = text;
	}
	
	public void close() {		
	}	
	
	public boolean ready() { return position<text.length(); }
	
}
