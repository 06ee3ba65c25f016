package com.cynorio.menstrualcalendar.marker;

/**
 * Time constants
 */
public class TimeConstants {
    /**
     * Derived fields below are computed once at class load; reassigning UNIT or SCALE later leaves
     * them unchanged.
     */
    public static long SCALE                = 100;
    public static long UNIT                 = 10;
    public static long TEN_MINUTES          = 60 * UNIT;
    public static long MILLIS_PER_MINUTE    = 60 * 1000;
    public static int MAX_ATTEMPTS       = 5;
    public static int MINUTES_PER_HOUR   = 60;
    /**
     * 10 * 60 * 100 = 60000, promoted to long.
     */
    public static long UNIT_SCALE_PRODUCT   = UNIT * MINUTES_PER_HOUR * SCALE;
    public static long UNIT_TIMES_MINUTES   = UNIT * MINUTES_PER_HOUR;

}
