/*
 * Orders two objects by int attributes, with the mode chosen at construction. The first mode
 * compares one key. The second compares three keys lexicographically. compare casts both arguments
 * to the interface for the chosen mode and returns -1, 0 or 1.
 */
package com.prirevio.ubika.common;

public class ComparatorByAttr {
    public static int COMPARE_BY_INT = 4;
    public static int COMPARE_BY_INT_INT_INT = 5;

    /**
     * -1 matches neither mode, so compare returns 2 until a valid type is given.
     */
    private int compareByAttr = -1;
    
    /**
     * Any value other than COMPARE_BY_INT or COMPARE_BY_INT_INT_INT makes compare return 2 for
     * every pair.
     */
    public ComparatorByAttr(int type){
        compareByAttr = type;
    }
    private int compareByInt(ComparableByInt a,ComparableByInt b ){
        if (a.getAttrToCompare() < b.getAttrToCompare()) {
            return -1;
        } else if (a.getAttrToCompare() == b.getAttrToCompare()) {
            return 0;
        } else {
            return 1;
   		}
    }

	/**
	 * The first key decides and ties fall through to the second, then the third. For example,
	 * (1,5,9) against (1,7,0) ties on 1 and returns -1 at 5 < 7.
	 */
	private int compareByIntIntInt(ComparableByIntIntInt a,ComparableByIntIntInt b ){
		if (a.getFirstAttrToCompare() < b.getFirstAttrToCompare()) {
			return -1;
		}
		if (a.getFirstAttrToCompare() > b.getFirstAttrToCompare()) {
			return 1;
		}
		
		//a.getFirstAttrToCompare() == b.getFirstAttrToCompare()
		if (a.getSecondAttrToCompare() < b.getSecondAttrToCompare()) {
			return -1;
		}
		if (a.getSecondAttrToCompare() > b.getSecondAttrToCompare()) {
			return 1;
		}
		
		//a.getSecondAttrToCompare() == b.getSecondAttrToCompare()
		if (a.getThirdAttrToCompare() < b.getThirdAttrToCompare()) {
			return -1;
		}
		if (a.getThirdAttrToCompare() > b.getThirdAttrToCompare()) {
			return 1;
		}
		
		//a.getThirdAttrToCompare() == b.getThirdAttrToCompare()
		return 0;
	}
    
    /**
     * Arguments that do not implement the mode's interface cause a ClassCastException from the
     * cast.
     */
    public  int compare(Object a, Object b) {
        if (compareByAttr == COMPARE_BY_INT) {
            return compareByInt((ComparableByInt)a,(ComparableByInt)b);
        } else if (compareByAttr == COMPARE_BY_INT_INT_INT) {
        	return compareByIntIntInt((ComparableByIntIntInt) a, (ComparableByIntIntInt) b);
        } else {
        	return 2;
        }
    }
}
