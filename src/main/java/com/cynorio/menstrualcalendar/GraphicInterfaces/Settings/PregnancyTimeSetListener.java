/*
 * Applies the time picked for the pregnancy notification. It writes the hour and minute into the
 * shared config array and shows them, joined by a colon, as the pregnancy checkbox's summary. It
 * then reschedules the pregnancy alarms and tells the settings screen that its data changed.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.app.TimePickerDialog;
import android.preference.CheckBoxPreference;
import android.widget.TimePicker;

import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;

class PregnancyTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final Aty_AppSettings settings;

	PregnancyTimeSetListener(final Aty_AppSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		CycleCalculator calculator = new CycleCalculator();
		DailyRecordStore.config.configElements[ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()] = (short) hourOfDay;
		DailyRecordStore.config.configElements[ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()] = (short) minute;
		// findPreference takes a key, so the title stored for PREGNANCY_NOTIF must equal that
		// preference's key.
		CheckBoxPreference preg = (CheckBoxPreference) settings.findPreference(settings.checkBoxItems[SettingsItem.PREGNANCY_NOTIF.ordinal()].title);
		preg.setSummary(String.valueOf(calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()])) + ":" + calculator.twoDigits(DailyRecordStore.config.configElements[ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()]));
		// The alarms are refreshed only after the new hour and minute are stored, so they use the
		// new time.
		settings.pregnancyUpdater.refreshAlarms();
		settings.notifyDataChanged();
	}
}
