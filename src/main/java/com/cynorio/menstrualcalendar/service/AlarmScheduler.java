/*
 * Schedules, cancels and fires alarms for the items in the inherited loadedItems list. The
 * platform work goes to an AlarmNotifier and a VibrationHelper, both built in the constructor from
 * the same context. rescheduleAll cancels by position, then renumbers and schedules every item.
 * ringAlarm is the firing path: it acts only when the item's flag for today's weekday is set.
 */
package com.cynorio.menstrualcalendar.service;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;

import java.util.Calendar;

/**
 * Utility class to manage alarms
 */
public class AlarmScheduler extends AppState {
    private Context context;
    public com.cynorio.menstrualcalendar.alarms.AlarmNotifier alarmNotifier;
    public com.cynorio.menstrualcalendar.alarms.VibrationHelper vibrationHelper;

    public AlarmScheduler(Context context) {
        this.context= context;
        alarmNotifier = new com.cynorio.menstrualcalendar.alarms.AlarmNotifier(this.context);
        vibrationHelper = new com.cynorio.menstrualcalendar.alarms.VibrationHelper(this.context);
    }

    /**
     * Cancels first, then writes each item's list position into its ALARM_ID field before
     * scheduling it; with three items the ids become 0, 1 and 2, the same ids cancelAlarms walks
     * on the next call.
     */
    public void rescheduleAll (){
// maintain a unique counter value for each schedule
        cancelAlarms();
        int alarmCount = 0;
        while (alarmCount < loadedItems.size())  {
            loadedItems.get(alarmCount).values[AlarmField.ALARM_ID.ordinal()] = alarmCount;
            alarmNotifier.scheduleAlarm(context, loadedItems.get(alarmCount));
            alarmCount++;
        }
    }

    /**
     * alarmIndex is used as the notification id and shows up in the log. An icon value of 0 is
     * replaced with the calendar drawable directly in data, so the caller's item keeps the new
     * icon.
     */
    public void ringAlarm(AlarmData data, int alarmIndex ){
        // get the current Weekday

        CycleCalculator oHelper = new CycleCalculator();
        int today = oHelper.todayWeekday();
        // Stays 0 if today matches none of the cases, so flags[0] is the one checked then.
        int dayAlarmId = 0;
        // map the weekday number (1 = Sunday ... 7 = Saturday) to its flag index
        switch(today) {
            case Calendar.SUNDAY: {
                dayAlarmId = AlarmFlag.SUNDAY.ordinal();
                  } break;
            case Calendar.MONDAY: {
               dayAlarmId = AlarmFlag.MONDAY.ordinal();
                  } break;
            case Calendar.TUESDAY: {
                dayAlarmId = AlarmFlag.TUESDAY.ordinal();
                 } break;
            case Calendar.WEDNESDAY: {
               dayAlarmId = AlarmFlag.WEDNESDAY.ordinal();
                 } break;
            case Calendar.THURSDAY: {
                dayAlarmId = AlarmFlag.THURSDAY.ordinal();
                  } break;
            case Calendar.FRIDAY: {
                dayAlarmId = AlarmFlag.FRIDAY.ordinal();
                 } break;
            case Calendar.SATURDAY: {
                dayAlarmId = AlarmFlag.SATURDAY.ordinal();
                  } break;
        }
        if (data.flags[dayAlarmId])  {
            if (data.values[AlarmField.ALARM_ICON.ordinal()]==0) {
                data.values[AlarmField.ALARM_ICON.ordinal()] =  R.drawable.ic_calendar_blk;
            }

            // HONEYCOMB is API level 11: that level and above get the compat notification, older
            // ones the plain one; logging happens only while isRunning is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                alarmNotifier.showCompatNotification(context, alarmIndex, data);
                if (com.cynorio.menstrualcalendar.data.model.AppState.isRunning) {
                    Log.d("Alarm", "New  Notify id: " + (alarmIndex) + " for verion: " + Build.VERSION.SDK_INT);
                }
            } else {
                alarmNotifier.showNotification(context, alarmIndex, data);
                if (com.cynorio.menstrualcalendar.data.model.AppState.isRunning) {
                    Log.d("Alarm", " Notify id: " + (alarmIndex) + " for verion: " + Build.VERSION.SDK_INT);
                }
            }

            // The default ringtone plays after either notification path.
            alarmNotifier.playDefaultRingtone(context);
        }
    }


    /**
     * Method to cancel all alarms
     */
    public void cancelAlarms() {
        // Cancels ids 0 up to loadedItems.size() minus one, by position, without reading each
        // item's ALARM_ID.
        int counter = 0 ;
        while (counter < loadedItems.size() )       {
            alarmNotifier.cancelAlarm(context,counter++);
        }
    }

    /**
     * Method to clear all alarms by cancelling each of them
     */
    public void clearAlarms() {
        int counter = 0 ;
        while (counter < loadedItems.size() )  {
            alarmNotifier.cancelAlarm(context,counter++);
        }
    }
    public void vibrateShort()  {
        vibrationHelper.vibrate( 30);

    }

}
