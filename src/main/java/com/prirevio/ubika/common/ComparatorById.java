/*
 * Orders ComparableById objects by ascending id, returning -1, 0 or 1. If the cast or getId
 * throws, it prints the stack trace and returns 2.
 */
package com.prirevio.ubika.common;

public class ComparatorById{
	public  int compare(Object a, Object b) {
    	try {
    		ComparableById elem1, elem2;
    		elem1 = (ComparableById)a;
    		elem2 = (ComparableById)b;
    		if (elem1.getId() < elem2.getId()) {
        			return -1;
   				} else if (elem1.getId() == elem2.getId()) {
        			return 0;
    			} else {
       				return 1;
   				}
   			} catch (Exception e) {
        	e.printStackTrace();
   			}
    	return 2;
    	}
}
