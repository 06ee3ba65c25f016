/*
 * When the user picks the fertility reminder time, it is stored as both the first-day and last-day
 * fertility alarm time in the shared config. The checkbox summary is then rewritten from the
 * stored values, alarms are rescheduled through the settings activity's calendarUpdater, and the
 * activity is told its data changed.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.app.TimePickerDialog;
import android.preference.CheckBoxPreference;
import android.widget.TimePicker;

import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;

class FertilityTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final Aty_AppSettings settings;
	
	FertilityTimeSetListener(Aty_AppSettings settings)
	{
		this.settings = settings;
	}
	@Override
	public void onTimeSet(TimePicker view, int hour, int minute){
 
		CycleCalculator calculator = new CycleCalculator();
		
	   //Change the notification time for fertility to the chosen time
	   DailyRecordStore.config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_HOUR.ordinal()] = (short) hour;
	   DailyRecordStore.config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_MINUTE.ordinal()] = (short) minute;
	   DailyRecordStore.config.configElements[ConfigElement.ALARM_LAST_DAY_FERTILITY_HOUR.ordinal()] = (short) hour;
	   DailyRecordStore.config.configElements[ConfigElement.ALARM_LAST_DAY_FERTILITY_MINUTE.ordinal()] = (short) minute;
	   // The preference is looked up by the fertility checkbox item's title, so that title must
	   // match the preference key.
	   CheckBoxPreference  preference =  (CheckBoxPreference) settings.findPreference(settings.checkBoxItems[SettingsItem.FERTILITY_NOTIF.ordinal()].title);
	   // Reads the values just stored, so the summary shows the saved time, each part passed
	   // through twoDigits.
	   preference.setSummary(String.valueOf(calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_HOUR.ordinal()])) + ":" + calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_MINUTE.ordinal()]));
	   // Rescheduling comes after the config writes, so it runs with the new time already stored.
	   settings.calendarUpdater.scheduleAlarms();
	  
		settings.notifyDataChanged();
	}
   
   
}
