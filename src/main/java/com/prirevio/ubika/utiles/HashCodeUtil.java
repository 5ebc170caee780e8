/*
 * Start from a non-zero seed and pass each result as the next call's seed; multiplying by 37 each
 * step makes the order of fields matter.
 */
package com.prirevio.ubika.utiles;

/**
 * Builds hash codes field by field: each call folds one more value into the running seed.
 */
public final class HashCodeUtil {

    private static final int ODD_PRIME = 37;

    private HashCodeUtil() {
    }

    public static int hash(int seed, double value) {
        // The 64 bits are folded into an int as Double.hashCode does.
        long bits = Double.doubleToLongBits(value);
        return ODD_PRIME * seed + (int) (bits ^ (bits >>> 32));
    }

    public static int hash(int seed, Object value) {
        return ODD_PRIME * seed + (value == null ? 0 : value.hashCode());
    }
}
