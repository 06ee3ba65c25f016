/*
 * Holds a day's display fields and three raw ArrayLists of alarms, events and facts. The
 * constructor creates all three lists empty and sets the strings to "" and isSelected to false, so
 * callers can append to the lists at once. The raw lists do not check the types of their elements.
 */
package com.cynorio.menstrualcalendar.data.model;

import java.util.ArrayList;

public class DayData
{
    public String name;
    public String description;
    public String note;
    public boolean isSelected;
    public ArrayList alarms;
    public ArrayList events;
    public ArrayList facts;

    public DayData()
    {
        this.name = "";
        this.description = "";
        this.note = "";
        this.isSelected = false;
        this.alarms=new ArrayList();
        this.events=new ArrayList();
        this.facts=new ArrayList();
    }
}
