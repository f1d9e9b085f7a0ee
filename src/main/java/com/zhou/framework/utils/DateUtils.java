package com.zhou.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Days from start to end, both "yyyy-MM-dd"; negative when end is earlier.
     */
    public static int daysBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long millis = format.parse(end).getTime() - format.parse(start).getTime();
            return (int) TimeUnit.MILLISECONDS.toDays(millis);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
