/*
 * On finger-down, highlights the save button and calls saveAlarm, which stores the alarm and
 * closes the screen; on finger-up, it restores the normal colour.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.MotionEvent;
import android.view.View;

class SaveTouchListener implements View.OnTouchListener {

	final Alm_Entry entry;
	

	SaveTouchListener(Alm_Entry entryIn) {
		entry=entryIn;
	}


	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			entry.saveButton.setBackgroundColor(entry.highlightColor);
			entry.saveAlarm();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			entry.saveButton.setBackgroundColor(entry.normalColor);
		}
		return false;
	}
}
