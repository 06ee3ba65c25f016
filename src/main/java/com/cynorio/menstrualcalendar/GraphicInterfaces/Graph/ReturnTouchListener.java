/*
 * Drives the journal's return button. A press paints it with the highlight colour, and a release
 * closes the journal and restores the main colour. Returning true consumes the press, so the
 * release is delivered.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import android.view.MotionEvent;
import android.view.View;

class ReturnTouchListener implements View.OnTouchListener {

	final Aty_Journal journal;
	
	ReturnTouchListener(Aty_Journal parent) {
		journal = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			journal.returnButton.setBackgroundColor(journal.highlightColor);
			break;
		
		case MotionEvent.ACTION_UP:
			journal.closeJournal();
			journal.returnButton.setBackgroundColor(journal.mainColor);
			break;
		}
		return true;
	}
}
