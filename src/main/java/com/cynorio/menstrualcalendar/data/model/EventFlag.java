package com.cynorio.menstrualcalendar.data.model;

/**
 * EventFlag defines the indices of the Boolean array of event flags in DayRecord
 */
public enum EventFlag
{
    START_OF_PERIOD,
    STOP_OF_PERIOD,
    ESTIMATE_NEXT_PERIOD,
    ESTIMATE_NEXT_OVULATION,
    ESTIMATE_NEXT_FERTILITY,
    ESTIMATE_IS_BIRTH_DATE,
    /**
     * Must stay last: its ordinal, 6, sizes DayRecord.eventFlags.
     */
    NUMBER_OF_FLAGS,
}
