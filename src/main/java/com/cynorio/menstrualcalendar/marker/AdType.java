/*
 * Ad types, indexed by ordinal from zero.
 */
package com.cynorio.menstrualcalendar.marker;

/**
 * AdType ordering index
 */
public enum AdType {
    TYPE_NONE,
    TYPE_CLICK_ON_ADS,
    TYPE_DOWNLOAD_PRO_VERSION,
    /**
     * Sentinel whose ordinal, three, counts the types above.
     */
    NUMBER_OF_TYPES
}
