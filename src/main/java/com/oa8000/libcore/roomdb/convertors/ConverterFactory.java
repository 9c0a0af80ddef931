package com.oa8000.libcore.roomdb.convertors;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Room type converters: dates are stored as text "yyyy-MM-dd HH:mm:ss.SSS", which sorts in time
 * order.
 */
public class ConverterFactory {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    public static Date fromStringToDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String fromDateToString(Date date) {
        return date == null ? null : new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }
}
