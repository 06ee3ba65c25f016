/*
 * Opens the note-type chooser for calendar cell 3, labelled "3", when a touch on it ends; the
 * press itself does nothing.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;

class CellThreeTouchListener implements View.OnTouchListener
{
	final Aty_CalendarConfiguration configuration;

	CellThreeTouchListener(final Aty_CalendarConfiguration configuration)
	{
		this.configuration = configuration;
	}

	@Override
	public boolean onTouch(final View arg0, final MotionEvent arg1)
	{
		switch (arg1.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				configuration.showTypeChooser(CalendarCell.CELL_3, "3");
				break;
		}
		// Consuming ACTION_DOWN here is what lets the ACTION_UP that opens the chooser arrive.
		return true; // Intercepted.
	}
}
