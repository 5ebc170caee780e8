/*
 * Immutable holder of one long, set once in the constructor.
 */
package com.microsoft.clarity.e;

/** An entry ranked by a; Y puts the largest a first. */
public final class V {
    public final long a;

    public V(long a) {
        this.a = a;
    }
}
