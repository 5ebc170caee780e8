/*
 * Converts dates between the string formats the app passes around: ISO timestamps, day/month/year
 * text, month-name text and the app's own date type. Each method is a standalone static helper
 * that builds its formatters on every call, so the methods share no state. When input cannot be
 * read, the methods behave differently: some return the input unchanged, some return null and one
 * returns an empty string. parseDtoDate, isAtLeastTwoDaysApart, hasYearsSince and formatDayMonth
 * throw instead.
 */
package com.prirevio.universalassistance.util;

import android.content.Context;

import com.prirevio.universalassistance.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Reads the string with inputFormat, shifts it by whole days through a Calendar and writes it
     * with outputFormat. Adding 3 days to the 30th of a 31-day month gives the 2nd of the
     * following month, and a negative count moves the date back.
     */
    public static String addDaysToDate(String fechaStr, String inputFormat, String outputFormat, int numberOfDays) {
        DateFormat inputFormatter = new SimpleDateFormat(inputFormat, Locale.getDefault());
        DateFormat outputFormatter = new SimpleDateFormat(outputFormat, Locale.getDefault());
        Date fecha = null;
        try {
            fecha = inputFormatter.parse(fechaStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(fecha);
            cal.add(Calendar.DAY_OF_YEAR, numberOfDays);
            return outputFormatter.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is reached only after a ParseException, so unreadable input comes back exactly as
        // given.
        return fechaStr;
    }

    /**
     * Turns yyyy-MM-dd into dd/MM/yyyy, or returns null. SimpleDateFormat is lenient by default,
     * so an out-of-range month such as 13 rolls into the next year instead of failing.
     */
    public static String isoDateToDmy(String fechaStr) {
        DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateFormat outputFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date fecha = null;
        try {
            fecha = inputFormatter.parse(fechaStr);
            return outputFormatter.format(fecha);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LocalDate parseIsoLocalDate(String isoDate) {
        try {
            // The time part must be present for the pattern to match, but it is then dropped.
            // Because Z is a quoted literal, it is not read as a zone, so the day is the one
            // written and is not converted.
            return LocalDate.parse(isoDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        } catch(Exception e) {
            return null;
        }
    }

    public static Date toJavaDate(com.prirevio.universalassistance.dto.Date date) {
        return Utils.stringToDate(date.toString());
    }

    /**
     * Expects exactly three slash-separated numbers. Anything else throws NumberFormatException or
     * ArrayIndexOutOfBoundsException.
     */
    public static com.prirevio.universalassistance.dto.Date parseDtoDate(String dateDDMMYYYY) {
        com.prirevio.universalassistance.dto.Date date = new com.prirevio.universalassistance.dto.Date();
        String[] parts = dateDDMMYYYY.split("/");
        date.day = Integer.parseInt(parts[0]);
        // The month is stored zero-based, as Calendar months are, so "05" becomes 4.
        date.month = Integer.parseInt(parts[1]) - 1;
        date.year = Integer.parseInt(parts[2]);
        return date;
    }

    public static boolean isAtLeastTwoDaysApart(String date1, String date2) {
        // The deprecated Date(String) constructor throws IllegalArgumentException when it cannot
        // read the text.
        Date startDate = new Date(date1);
        Date endDate = new Date(date2);

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // The difference is truncated to whole hours, so a gap of 47 h 59 min counts as 47 and
        // gives false. If date2 is earlier than date1, the difference is negative and the result
        // is always false.
        long hours = TimeUnit.HOURS.convert(different, TimeUnit.MILLISECONDS);

        return hours >= 48;
    }

    public static Boolean hasYearsSince(String bornDate, int years) {
        LocalDate currentDate = LocalDate.now();

        LocalDate dateOfBirth = LocalDate.parse(bornDate, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        Period period = Period.between(dateOfBirth, currentDate);

        int yearsDiff = period.getYears();

        // This tests for an exact match, not a minimum. A birth date 19 full years ago returns
        // false when years is 18.
        return yearsDiff == years;
    }

    public static String formatIsoTimestamp(String dateStr, String output) {
        // The Z is literal, so the timestamp is read in the device's default time zone rather than
        // as UTC.
        DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        DateFormat outputFormatter = new SimpleDateFormat(output, Locale.getDefault());
        try {
            return outputFormatter.format(inputFormatter.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String spanishDateToIso(String dateStr) {
        // Dots are removed so that abbreviated month names written with a trailing dot match MMM.
        // Month names are read in the device locale.
        String parsedDateStr = dateStr.replace(".", "").trim();
        DateFormat inputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // This formatter has no locale or zone of its own. The output is therefore local midnight
        // labelled with a literal Z, and an empty string is returned on failure.
        DateFormat outputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            return outputFormatter.format(inputFormatter.parse(parsedDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Rewrites a date from currentFormat into "dd MMM yyyy", using month names in the device
     * locale. Returns null if it cannot be read.
     */
    public static String toDayMonthYearText(String date, String currentFormat) {
        DateFormat inputFormatter = new SimpleDateFormat(currentFormat, Locale.getDefault());
        DateFormat outputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        try {
            return outputFormatter.format(inputFormatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String formatDayMonth(String date) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("d MMM");
        // Requires an ISO timestamp with an offset and throws DateTimeParseException otherwise.
        // The "d MMM" pattern writes the day without a leading zero.
        OffsetDateTime tstamp = OffsetDateTime.parse(date);
        return tstamp.format(f);
    }

    public static String formatLocalizedDate(String date, String localizedFormat) {
        String[] splitDate = date.split("/");
        String day = "dia";
        String month = "mes";
        String year = "anio";

        // Input is read as month/day/year. A part that is missing keeps its placeholder word in
        // the output.
        for (int i = 0; i < splitDate.length; i++) {
            if (i == 0) {
                month = splitDate[0];
            } else if (i == 1) {
                day = splitDate[1];
            } else if (i == 2) {
                year = splitDate[2];
            }
        }

        // The format keys spell the year as "aaaa" or "aa". For example, "a/b/cccc" with
        // "dd/mm/aaaa" becomes "b/a/cccc".
        if (localizedFormat.equalsIgnoreCase("dd/mm/aaaa")) {
            return day + "/" + month + "/" + year;
        } else if (localizedFormat.equalsIgnoreCase("mm/dd/aaaa")) {
            return month + "/" + day + "/" + year;
        } else if (localizedFormat.equalsIgnoreCase("dd/mm/aa")) {
            // The two-digit forms keep the third and fourth characters of the year, so "2024"
            // becomes "24". A year shorter than four characters throws
            // StringIndexOutOfBoundsException.
            return day + "/" + month + "/" + year.substring(2, 4);
        } else if (localizedFormat.equalsIgnoreCase("mm/dd/aa")) {
            return month + "/" + day + "/" + year.substring(2, 4);
        } else {
            // Any unrecognised format key returns the input untouched.
            return date;
        }
    }

    public static Date parseDateWithPattern(String date, String pattern) {
        // Uses the default locale and is lenient, and it returns null on failure instead of
        // throwing.
        DateFormat formatter = new SimpleDateFormat(pattern);
        try {
            return formatter.parse(date);
        } catch (ParseException ignored) {
        }
        return null;
    }

    public static String localizeDateString(Context context, String date) {

        // Input must be month/day/year. The output pattern comes from the R.string.date_format
        // resource, and unreadable input is returned as given.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            Locale locale = Locale.getDefault();
            Date osDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat(context.getString(R.string.date_format));
            date = outputFormat.format(osDate);
        } catch (ParseException e) {
        }

        return date;
    }
    public static String getCurrentTimestamp() {
        Date date = new Date();
        // hh is the 12-hour clock (01–12) with no AM/PM marker. The leading yyyy/MM/dd matches
        // what isBefore reads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * True when the day of the first date comes before the day of the second; both are read as
     * yyyy/MM/dd, any time after it is left aside. A date that does not read gives false.
     */
    public static boolean isBefore(String date, String other) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        try {
            return dayFormat.parse(date).before(dayFormat.parse(other));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The date at the start of its day, so that two times of one day compare equal. */
    public static Date normalizeDate(Date date) {
        // The calendar uses the default time zone, so "start of day" means local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** A day/month/year date as the date picker writes it, or a date as Date.toString writes it; null otherwise. */
    public static Date parseDate(String date) {
        // The day/month/year form is tried first, and only text that fails it reaches the
        // Date.toString pattern. Locale.US makes the English day and month names match.
        Date parsed = parseDateWithPattern(date, "dd/MM/yyyy");
        if (parsed == null) {
            try {
                parsed = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return parsed;
    }
}
