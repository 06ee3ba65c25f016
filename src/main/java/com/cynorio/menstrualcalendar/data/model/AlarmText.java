/*
 * Gives the indices into AlarmData.texts; NUMBER_OF_ALARM_TEXTS sets its length of three.
 */
package com.cynorio.menstrualcalendar.data.model;

public enum AlarmText
{
    ALARM_TICKET,
    ALARM_TITLE,
    ALARM_CONTENT,
    NUMBER_OF_ALARM_TEXTS,
}
