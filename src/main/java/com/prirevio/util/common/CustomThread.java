/*
 * A base thread whose run() delegates to the subclass's run2(), plus a static helper that joins
 * the names held in a shared list.
 */
package com.prirevio.util.common;

import java.util.Vector;

public abstract class CustomThread extends Thread {
    private static int ID = 1;
    private static volatile Vector names = new Vector();

    /**
     * Each name is followed by " | ", so the names "a" and "b" give "a | b | " and an empty list
     * gives an empty string; the lock keeps the size and the reads consistent.
     */
    public static String getThreadNames() {
        String s = "";
        synchronized (names) {
            int count = names.size();
            for (int i = 0; i < count; i++) {
                s = s + names.elementAt(i) + " | ";
            }
        }
        return s;
    }

    public abstract void run2();

    public String getThreadName() {
        return getName();
    }

    @Override
    public void run() {
        run2();
    }
}
