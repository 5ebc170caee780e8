package com.elralor.sdk.api.vital_signs.vitals;

/**
 * <p>The RRI class.</p>
 */
public class RRI
{
    /** The interval */
    private final int interval;
    /** The timestamp */
    private final double timestamp;

    /**
     * <p>Returns an RRI object.</p>
     * @param timestamp the timestamp
     * @param interval the interval
     */
    public RRI(final double timestamp, final int interval)
    {
        // The constructor takes the timestamp first and the interval second, the reverse of the
        // field order, so callers must not swap them.
        this.timestamp = timestamp;
        // The interval is an int while the timestamp is a double, and neither is checked for
        // range.
        this.interval = interval;
    }

    /**
     * <p>Gets the value of interval property.</p>
     * @return Interval
     */
    public int getInterval()
    {
        return this.interval;
    }

    /**
     * <p>Gets the value of timestamp property.</p>
     * @return Timestamp
     */
    public double getTimestamp()
    {
        return this.timestamp;
    }
}
