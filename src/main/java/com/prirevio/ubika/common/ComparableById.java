/*
 * Exposes an int id that ComparatorById orders objects by.
 */
package com.prirevio.ubika.common;

public interface ComparableById {
	public int getId(); 
}
