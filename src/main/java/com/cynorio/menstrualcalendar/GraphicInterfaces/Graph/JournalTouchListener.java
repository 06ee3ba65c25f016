/*
 * Drives the graph screen's journal button. A press paints it with the highlight colour, and a
 * release opens the journal and restores the main colour. Returning true consumes the press, so
 * the release is delivered too.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import android.view.MotionEvent;
import android.view.View;

class JournalTouchListener implements View.OnTouchListener {

	final Aty_Graphs graphs;
	
	JournalTouchListener(Aty_Graphs parent) {
		graphs = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			graphs.journalButton.setBackgroundColor(graphs.highlightColor);
			break;
		
		case MotionEvent.ACTION_UP:
			graphs.openJournal();
			graphs.journalButton.setBackgroundColor(graphs.mainColor);
			break;
		}
		return true;
	}
}
