package com.cynorio.menstrualcalendar.marker;

/**
 * Time constants
 */
public class TimeConstants {
    /**
     * Derived fields below are computed once at class load; reassigning TICKS_PER_SECOND or
     * TICK_MILLIS later leaves them unchanged.
     */
    public static long TICK_MILLIS          = 100;
    public static long TICKS_PER_SECOND     = 10;
    public static long TEN_MINUTES          = 60 * TICKS_PER_SECOND;
    public static long MILLIS_PER_MINUTE    = 60 * 1000;
    public static int MAX_ATTEMPTS       = 5;
    public static int SECONDS_PER_MINUTE = 60;
    /**
     * 10 * 60 * 100 = 60000, promoted to long.
     */
    public static long REPEAT_INTERVAL_MILLIS = TICKS_PER_SECOND * SECONDS_PER_MINUTE * TICK_MILLIS;
    public static long REPEAT_INTERVAL_TICKS  = TICKS_PER_SECOND * SECONDS_PER_MINUTE;

}
