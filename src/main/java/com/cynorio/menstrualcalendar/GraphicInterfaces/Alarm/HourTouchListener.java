/*
 * On finger-down, opens a 24-hour TimePickerDialog on the entry screen, starting from its hour and
 * minute fields and reporting to its timeSetListener. It returns false, so the touch isn't
 * consumed.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.app.TimePickerDialog;
import android.view.MotionEvent;
import android.view.View;

class HourTouchListener implements View.OnTouchListener {
final Alm_Entry entry;
	

	HourTouchListener(Alm_Entry entryIn) {
		entry=entryIn;
	}


	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
    		TimePickerDialog timePicker = new TimePickerDialog(entry, entry.timeSetListener,   entry.hour, entry.minute,
			    true);
			timePicker.show();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
		}
		return false;
	}
}
