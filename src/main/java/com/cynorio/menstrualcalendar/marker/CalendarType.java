package com.cynorio.menstrualcalendar.marker;

/**
 * Calendar type ordering index
 */
public enum CalendarType {

    PERIOD,
    BABY,
    /**
     * Count sentinel: its ordinal equals the number of calendar types, so it stays last.
     */
    NBR_OF_TYPES
}
