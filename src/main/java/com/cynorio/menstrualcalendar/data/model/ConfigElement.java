/*
 * Gives the indices into Config.configElements, and NUMBER_OF_CONFIG_ELEMENTS (32) sets that
 * array's length. Inserting or reordering constants shifts the index of every later constant, so
 * the constructor's defaults and any stored values would land in different slots.
 */
package com.cynorio.menstrualcalendar.data.model;

/**
 * ConfigElement defines the indices of a Short list of config data
 */
public enum ConfigElement
{
    MAX_NUMBER_OF_DAY_LIMITED_VERSION,
    MAX_NUMBER_OF_DAY_UNLIMITED_VERSION,
    AVERAGE_CYCLE_DURATION,
    DEFAULT_CYCLE_DURATION,
    DEFAULT_LUTEAL_DURATION,
    CELL_A3_ID,
    CELL_A4_ID,
    CELL_A5_ID,
    CELL_A6_ID,
    CELL_A3_TYPE,
    CELL_A4_TYPE,
    CELL_A5_TYPE,
    CELL_A6_TYPE,
    DEFAULT_AMENORRHOEA_DURATION,
    DEFAULT_PREGNANCY_DURATION,
    ALARM_MAX_REPETTTION,
    /**
     * Each alarm kind takes three consecutive constants for its hour, minute and second.
     */
    ALARM_FIRST_DAY_FERTILITY_HOUR,
    ALARM_FIRST_DAY_FERTILITY_MINUTE,
    ALARM_FIRST_DAY_FERTILITY_SECOND,
    ALARM_NEXT_PERIOD_HOUR,
    ALARM_NEXT_PERIOD_MINUTE,
    ALARM_NEXT_PERIOD_SECOND,
    ALARM_OVULATION_HOUR,
    ALARM_OVULATION_MINUTE,
    ALARM_OVULATION_SECOND,
    ALARM_LAST_DAY_FERTILITY_HOUR,
    ALARM_LAST_DAY_FERTILITY_MINUTE,
    ALARM_LAST_DAY_FERTILITY_SECOND,
    ALARM_PREGNANCY_HOUR,
    ALARM_PREGNANCY_MINUTE,
    ALARM_PREGNANCY_SECOND,
    USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS,
    NUMBER_OF_CONFIG_ELEMENTS,
}
