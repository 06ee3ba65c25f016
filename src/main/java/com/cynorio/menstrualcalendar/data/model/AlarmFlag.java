/*
 * Gives the indices into AlarmData.flags; NUMBER_OF_FLAGS (11) is the array length, not a flag.
 */
package com.cynorio.menstrualcalendar.data.model;

public enum AlarmFlag
{
    ALARM_ACTIVATION_FLAG,
    ALARM_REPETITION_FLAG,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    RING_STATUS,
    REPEAT_ALARM,
    NUMBER_OF_FLAGS,
}
