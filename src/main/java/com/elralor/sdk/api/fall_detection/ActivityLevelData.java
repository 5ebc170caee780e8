/*
 * Holds an integer activity level and a Date, both assigned once in the constructor and read back
 * through getters.
 */
package com.elralor.sdk.api.fall_detection;

import java.util.Date;

public class ActivityLevelData
{
    final int level;

    final Date time;

    public ActivityLevelData(int Level, Date Time)
    {
        level = Level;
        time = Time;
    }

    public int getLevel()
    {
        return level;
    }

    public Date getTime()
    {
        return time;
    }
}
