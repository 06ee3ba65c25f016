package com.cynorio.menstrualcalendar.marker;

/**
 * Week days ordering index
 */
public enum WeekDay {

    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    /**
     * Count sentinel: ordinal 7 equals the number of days, so it stays after SUNDAY.
     */
    NBR_OF_DAYS
}
