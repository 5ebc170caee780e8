/*
 * Static helpers that test strings and Vectors for emptiness, wrap one object in a Vector, and
 * split a string on a literal separator.
 */
package com.prirevio.ubika.utiles;

import java.util.Vector;

public class Functions {

    /**
     * With be_trimmed true, a whitespace-only string counts as empty; null always does.
     */
    public static boolean isEmpty(String param, boolean be_trimmed) {
        if (be_trimmed)
            return (param == null || param.trim().length() == 0);
        else
            return (param == null || param.length() == 0);
    }

    public static boolean isEmpty(String param) {
        return isEmpty(param, true);
    }


    public static boolean isEmpty(Vector param) {
        return (param == null || param.size() == 0);
    }


    public static Vector asVector(Object param) {
        Vector aux = new Vector(1);
        aux.add(param);
        return aux;
    }

    /**
     * Matches the separator literally, not as a regex, and keeps empty pieces between adjacent
     * separators but adds none after a trailing one: "," on "a,,b," gives [a, "", b]. A null str
     * gives an empty Vector; "" gives one empty element.
     */
    public static Vector split(String st_separator, String str) {
        Vector vct = new Vector();
        if (str != null) {
            int st_len = 0;
            int last_sep = 0;
            int len = str.length();
            while (true) {
                last_sep = str.indexOf(st_separator, st_len);
                if (last_sep == -1) {
                    vct.addElement(str.substring(st_len));
                    break;
                } else {
                    vct.addElement(str.substring(st_len, last_sep));
                    st_len = last_sep + st_separator.length();
                }
                if (st_len >= len)
                    break;
            }
        }
        return vct;
    }

}
