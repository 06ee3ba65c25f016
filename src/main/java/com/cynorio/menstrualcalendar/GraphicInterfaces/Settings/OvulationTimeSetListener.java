/*
 * When the user picks an ovulation reminder time, it is stored in the shared config, the ovulation
 * checkbox summary is rewritten from the stored values, alarms are rescheduled through
 * calendarUpdater, and the settings activity is told its data changed.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.app.TimePickerDialog;
import android.preference.CheckBoxPreference;
import android.widget.TimePicker;

import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;

class OvulationTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	
	   final Aty_AppSettings settings;
		  OvulationTimeSetListener(Aty_AppSettings settings)
	   {
	   this.settings = settings;
	   }
	   @Override
	   public void onTimeSet(TimePicker view, int hour, int minute){
	  //Change the notification time for ovulation date to the chosen time
		   CycleCalculator calculator = new CycleCalculator();
		   
	   // The picker's hour (0 to 23) and minute (0 to 59) fit in a short without loss.
	   DailyRecordStore.config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()] = (short) hour;
	   DailyRecordStore.config.configElements[ConfigElement.ALARM_OVULATION_MINUTE.ordinal()] = (short) minute;
	   // The preference is found by the ovulation checkbox item's title, so that title must match
	   // the preference key.
	   CheckBoxPreference  preference =  (CheckBoxPreference) settings.findPreference(settings.checkBoxItems[SettingsItem.OVULATION_NOTIF.ordinal()].title);
	   preference.setSummary(String.valueOf(calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()])) + ":" + calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_OVULATION_MINUTE.ordinal()]));
	   // Rescheduling comes after the config writes, so it runs with the new time already stored.
	   settings.calendarUpdater.scheduleAlarms();
		settings.notifyDataChanged();
	}
}
