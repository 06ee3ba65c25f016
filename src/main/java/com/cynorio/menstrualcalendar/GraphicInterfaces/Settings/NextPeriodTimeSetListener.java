/*
 * When the user picks a next-period reminder time, it is stored in the shared config, the period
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

class NextPeriodTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final  Aty_AppSettings settings;

	NextPeriodTimeSetListener(Aty_AppSettings appSettingsActivity) {
		this.settings = appSettingsActivity;
	}
	@Override
	
	public void onTimeSet(TimePicker view, int hour, int minute){
		CycleCalculator calculator = new CycleCalculator();
		
		//Change the notification time for next period date to the chosen time
		DailyRecordStore.config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()] = (short) hour;
		DailyRecordStore.config.configElements[ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()] = (short) minute;
		
		// The preference is found by the period checkbox item's title, so that title must match
		// the preference key.
		CheckBoxPreference  preference =  (CheckBoxPreference) settings.findPreference(settings.checkBoxItems[SettingsItem.PERIOD_NOTIF.ordinal()].title);
		preference.setSummary(String.valueOf(calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()])) + ":" + calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()]));
		// Rescheduling comes after the config writes, so it runs with the new time already stored.
		settings.calendarUpdater.scheduleAlarms();
		
		settings.notifyDataChanged();
	}
}
