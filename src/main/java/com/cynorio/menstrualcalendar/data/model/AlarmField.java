package com.cynorio.menstrualcalendar.data.model;

/**
 * AlarmField defines the indices of the Integer array of alarm data
 *
 */
public enum AlarmField
{
    ALARM_ID,
    ALARM_HOUR,
    ALARM_MINUTE,
    ALARM_SECOND,
    ALARM_TYPE,
    ALARM_ICON,
    ALARM_REPETITION_COUNTER,
    ALARM_COUNTER,
    /**
     * Must stay last: its ordinal, 8, sizes AlarmData.values, so add fields above it.
     */
    NUMBER_OF_ALARM_ELEMENTS,
}
