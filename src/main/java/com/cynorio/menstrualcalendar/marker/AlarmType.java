/*
 * Alarm types indexed by ordinal, with TYPE_DEFAULT at zero.
 */
package com.cynorio.menstrualcalendar.marker;

/**
 * Alarm type ordering index
 */
public enum AlarmType    {

    TYPE_DEFAULT,
    TYPE_NEXT_PERIOD_ESTIM,
    TYPE_FIRST_FERTILITY_DAY_ALARM,
    TYPE_LAST_FERTILITY_DAY_ALARM,
    TYPE_OVULATION_ESTIM,
    TYPE_BABY_BIRTH_DAY_ALARM,
    TYPE_NEW_PREGNANCY_WEEK,
    /**
     * Sentinel whose ordinal, seven, counts the alarm types.
     */
    NUMBER_OF_TYPES
}
