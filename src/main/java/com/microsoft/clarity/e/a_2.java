/*
 * Immutable holder of one boxed Long, which may be null.
 */
package com.microsoft.clarity.e;

/** An entry ordered by d (b_2, c_2); d may be unknown (null), and then sorts first. */
public final class a_2 {
    public final Long d;

    public a_2(Long d) {
        this.d = d;
    }
}
