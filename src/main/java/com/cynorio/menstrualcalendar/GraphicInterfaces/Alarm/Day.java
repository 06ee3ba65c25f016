/*
 * Indexes into the entry screen's dayChecks array; NUMBER_OF_ELTS serves as a loop bound.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

enum Day {
    ALL_DAYS,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    NUMBER_OF_ELTS
}
