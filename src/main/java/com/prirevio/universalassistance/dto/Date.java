package com.prirevio.universalassistance.dto;

import java.io.Serializable;

/**
 * A day picked in a date picker: the month is zero-based, as the picker delivers it.
 */
public class Date implements Serializable {

    public int year;
    public int month;
    public int day;
}
