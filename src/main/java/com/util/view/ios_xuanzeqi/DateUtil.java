/*
 * Static helpers that split a year-month-day string into numbers and read today's date and year
 * from the device clock.
 */
package com.util.view.ios_xuanzeqi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    /** "2020-3-5" (year-month-day, any digits) to [2020, 3, 5] */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<Integer>();
        for (String part : date.split("-")) {
            // A part that is not a number after trimming throws NumberFormatException.
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    /** today as "yyyy-MM-dd" */
    public static String getToday() {
        // Formats in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** the current year */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
