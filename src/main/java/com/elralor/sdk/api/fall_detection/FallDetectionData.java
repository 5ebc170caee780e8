/*
 * Holds one Date built from an epoch-millisecond value passed to the constructor.
 */
package com.elralor.sdk.api.fall_detection;

import java.util.Date;

public class FallDetectionData
{
    final Date time;

    public FallDetectionData(long Time)
    {
        time = new Date(Time);
    }

    public Date getTime()
    {
        return time;
    }
}
