/*
 * Months in calendar order, so JANUARY has ordinal zero.
 */
package com.cynorio.menstrualcalendar.marker;

/**
 * Months ordering index
 */
 public enum        Month {

    JANUARY,
    FEBRUARY,
    MARCH,
    APRIL,
    MAY,
    JUNE,
    JULY,
    AUGUST,
    SEPTEMBER,
    OCTOBER,
    NOVEMBER,
    DECEMBER,
    /**
     * Sentinel with ordinal twelve.
     */
    NBR_OF_MONTHS

}
