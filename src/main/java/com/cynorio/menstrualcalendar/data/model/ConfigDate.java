package com.cynorio.menstrualcalendar.data.model;

/**
 * ConfigDate defines the indices of the date array of Config
 */
public enum ConfigDate
{
    START_APP_DATE,
    STOP_APP_DATE,
    FIRST_INSTALL_DATE,
    START_OF_PREGNANCY_DATE,
    STOP_OF_PREGNANCY_DATE,
    USER_CLICKED_LATER_DATE,
    /**
     * Must stay last: its ordinal, 6, sizes Config.configDates.
     */
    NUMBER_OF_CONFIG_DATES,
}
