package com.cynorio.menstrualcalendar.data.model;

/**
 * ConfigText defines the indices of a String list of config data
 */
public enum ConfigText
{
    USER_PASSWORD,
    SECURE_PASSWORD,
    /**
     * Must stay last: its ordinal, 2, sizes Config.configTexts.
     */
    NUMBER_OF_CONFIG_TEXTS,
}
