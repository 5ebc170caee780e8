/*
 * Wraps an int bit mask together with a separate enabled switch; each hasFlag method tests one
 * bit, named by that bit's value in hex, so hasFlag100 tests 256.
 */
package com.elralor.sdk;

public class CapabilityFlags {

    private final int flags;

    private final boolean enabled;

    public CapabilityFlags(
            final int flags,
            final boolean enabled
    ) {

        this.flags = flags;

        this.enabled = enabled;

    }

    public int getFlags() {
        return flags;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True if any of bits 2, 4, 8, 64, 128, 256 or 512 is set, and it ignores enabled; flags 17
     * (bits 1 and 16) gives false, while flags 10 gives true.
     */
    public boolean hasAnyFlag() {
        return hasFlag4() || hasFlag8() || hasFlag100() || hasFlag40() || hasFlag2() || hasFlag80() || hasFlag200();
    }

    public boolean hasFlag8() {
        return (flags & 8) > 0;
    }

    public boolean hasFlag100() {
        return (flags & 256) > 0;
    }

    public boolean hasFlag40() {
        return (flags & 64) > 0;
    }

    public boolean hasFlag200() {
        return (flags & 512) > 0;
    }

    public boolean hasFlag2() {
        return (flags & 2) > 0;
    }

    public boolean hasFlag80() {
        return (flags & 128) > 0;
    }

    public boolean hasFlag4() {
        return (flags & 4) > 0;
    }

}
