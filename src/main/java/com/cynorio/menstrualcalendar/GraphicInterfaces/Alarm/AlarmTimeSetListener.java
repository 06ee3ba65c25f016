/*
 * Time-picker callback for the alarm entry screen: it writes the chosen hour and minute into the
 * entry's alarmData, zeroes the seconds, and shows the time on the hour button.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.AlarmField;

class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final Alm_Entry entry;
		
	AlarmTimeSetListener(Alm_Entry entryIn) {
		entry=entryIn;
	}


	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minuteIn) {
		CycleCalculator calculator = new CycleCalculator();
		entry.alarmData.values[AlarmField.ALARM_HOUR.ordinal()]=hourOfDay;
		entry.alarmData.values[AlarmField.ALARM_MINUTE.ordinal()]=minuteIn;
		entry.alarmData.values[AlarmField.ALARM_SECOND.ordinal()]=0;
		// The entry's hour and minute fields aren't changed here, so reopening the picker starts
		// from the time loaded in onCreate.
		entry.hourButton.setText(calculator.twoDigits(hourOfDay) + ":" + calculator.twoDigits(minuteIn));
	}
}
