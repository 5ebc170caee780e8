/*
 * Holds shared day-first date patterns and formats a Date with the two-digit-year one, so day 5 of
 * month 3 gives "05/03/" followed by the last two digits of the year.
 */
package com.prirevio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Format {
    public static final SimpleDateFormat DAY_MONTH_FORMAT = new SimpleDateFormat("dd/MM");
    public static final SimpleDateFormat FULL_YEAR_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
    public static final SimpleDateFormat SHORT_YEAR_FORMAT = new SimpleDateFormat("dd/MM/yy");

    public static String formatShortDate(Date date) {
        return SHORT_YEAR_FORMAT.format(date);
    }
}
