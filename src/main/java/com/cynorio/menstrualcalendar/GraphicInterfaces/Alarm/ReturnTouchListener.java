/*
 * On finger-down, highlights the return button and closes the entry screen without saving; on
 * finger-up, it restores the normal colour. It returns false.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.MotionEvent;
import android.view.View;

class ReturnTouchListener implements View.OnTouchListener {

	final Alm_Entry entry;
	

	ReturnTouchListener(Alm_Entry entryIn) {
		entry=entryIn;
	}


	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			entry.returnButton.setBackgroundColor(entry.highlightColor);
			entry.closeActivity();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			entry.returnButton.setBackgroundColor(entry.normalColor);
		}
		return false;
	}
}
