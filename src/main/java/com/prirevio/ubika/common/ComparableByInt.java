/*
 * Exposes one int that ComparatorByAttr compares under COMPARE_BY_INT.
 */
package com.prirevio.ubika.common;

public interface ComparableByInt {
    public int getAttrToCompare();     
}
