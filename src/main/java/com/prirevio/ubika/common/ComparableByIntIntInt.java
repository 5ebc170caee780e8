/*
 * Exposes three ints that ComparatorByAttr compares in order under COMPARE_BY_INT_INT_INT.
 */
package com.prirevio.ubika.common;

public interface ComparableByIntIntInt {
	public int getFirstAttrToCompare();
	public int getSecondAttrToCompare();
	public int getThirdAttrToCompare();

}
