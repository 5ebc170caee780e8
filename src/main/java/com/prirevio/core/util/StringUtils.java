/*
 * Static helpers that wrap values in XML-style start and end tags on a shared buffer, and compare
 * two strings allowing null.
 */
package com.prirevio.core.util;

public class StringUtils {

	public static StringBuffer appendIntElement(StringBuffer stringBuffer, String tag, int element) {
        return appendElement(stringBuffer, tag, String.valueOf(element));
	}
	
	/**
	 * The element text is appended as is, without escaping; tag "id" with "5" adds <id>5</id>, and
	 * the same buffer is returned so calls can be chained.
	 */
	public static StringBuffer appendElement(StringBuffer stringBuffer, String tag, String element) {
		stringBuffer.append("<").append(tag).append(">");
		stringBuffer.append(element);
		stringBuffer.append("</").append(tag).append(">");

		return stringBuffer;
	}

    /**
     * True when both are null, or when both are non-null and equal.
     */
    public static boolean equalsNullSafe(String str, String anotherString) {
        return str == null ? anotherString == null : str.equals(anotherString);
    }
}
