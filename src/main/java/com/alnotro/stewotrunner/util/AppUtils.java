package com.alnotro.stewotrunner.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * The number in the text, or 0 when it is null, empty or not a number.
     */
    public static float getFloatValue(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A short display date, e.g. "05 Mar 2021".
     */
    public static String getFormatDate(Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Days left in the week after the given day, e.g. 6 for the first day of the week and 0 for
     * the last.
     */
    public static int remainingDaysOfWeek(long dateMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        int daysPassed = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        return 6 - daysPassed;
    }

    /**
     * Days in the month; month is 0-based as in Calendar.MONTH.
     */
    public static int daysOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
