/*
 * Holds one alarm as three parallel arrays of numbers, flags and texts, each indexed by the
 * ordinals of AlarmField, AlarmFlag and AlarmText. The constructor sizes each array from its
 * enum's final count constant and fills every slot, so no entry is null afterwards.
 */
package com.cynorio.menstrualcalendar.data.model;

import com.cynorio.menstrualcalendar.marker.AlarmType;

public class AlarmData
{
    public Integer[] values;
    public Boolean[] flags;
    public String[] texts;

    public AlarmData()
    {
        // The count constant's ordinal is the array length: NUMBER_OF_ALARM_ELEMENTS has ordinal
        // 8, which gives 8 Integer slots.
        this.values = new Integer[(int) AlarmField.NUMBER_OF_ALARM_ELEMENTS.ordinal()];
        this.flags = new Boolean[(int) AlarmFlag.NUMBER_OF_FLAGS.ordinal()];
        this.texts = new String[(int) AlarmText.NUMBER_OF_ALARM_TEXTS.ordinal()];
        for(short i = 0; i  < this.values.length; i++) values[i] = 0;
        for(short i = 0; i  < this.flags.length;  i++) flags[i] = false;
        for(short i = 0; i  < this.texts.length;  i++) texts[i] = "";
        // After the loops set every flag false, only the repetition flag is turned on by default.
        flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()] = true;
        values[AlarmField.ALARM_TYPE.ordinal()] = AlarmType.TYPE_DEFAULT.ordinal();
    }
}
