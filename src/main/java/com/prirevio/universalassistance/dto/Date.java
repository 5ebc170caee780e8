/*
 * Holds a day, a zero-based month and a year, and prints them day first with the month shifted to
 * one-based.
 */
package com.prirevio.universalassistance.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * A calendar day as the date pickers deliver it: the month is zero-based, like
 * DatePicker's. Its text is "dd/MM/yyyy" with the month counted from one.
 */
public class Date implements Serializable {

    public int day;
    public int month;
    public int year;

    @Override
    public String toString() {
        // Locale.ROOT keeps ASCII digits. Example: day 7, month 11, year 5 prints "07/12/0005".
        return String.format(Locale.ROOT, "%02d/%02d/%04d", day, month + 1, year);
    }
}
