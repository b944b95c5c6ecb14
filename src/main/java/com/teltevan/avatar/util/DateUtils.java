package com.teltevan.avatar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String BIRTHDAY_PATTERN = "yyyy-MM-dd";

    /**
     * @param millis  epoch milliseconds
     * @param pattern a SimpleDateFormat pattern such as "yyyy-MM-dd"
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * @param birthday "yyyy-MM-dd"
     * @return the epoch milliseconds of that day, or now when it can't be read
     */
    public static long toMillis(String birthday) {
        try {
            return new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.CHINA).parse(birthday).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * @param birthday "yyyy-MM-dd"
     * @return the age in whole years today, "0" when the birthday can't be read
     */
    public static String getAge(String birthday) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(toMillis(birthday));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }
}
