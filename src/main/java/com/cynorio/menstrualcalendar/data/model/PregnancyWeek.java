package com.cynorio.menstrualcalendar.data.model;

/**
 * PregnancyWeek defines the indices of the Short array of pregnancy week ids in DayRecord
 */
public enum PregnancyWeek
{
    PREGNANCY_WEEK_IDS,
    /**
     * Its ordinal, 1, gives DayRecord.pregnancyWeekIds a single slot.
     */
    NUMBER_OF_ELEMENTS,
}
