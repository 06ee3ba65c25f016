/*
 * Display data for one alarm row: background colour, title text and hour text.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

public class AlarmItem {
    public int color = 0;
    public String title = "";
    public String hour = "";
}
