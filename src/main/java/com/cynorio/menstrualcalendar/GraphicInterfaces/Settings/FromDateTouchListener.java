/*
 * On the pregnancy mode screen, a press on this view selects save mode 2 and enables and shows the
 * save button. It also shows the date picker so a date can be chosen.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;

class FromDateTouchListener implements View.OnTouchListener
{
	final Aty_PregnancyMode mode;

	FromDateTouchListener(final Aty_PregnancyMode mode)
	{
		this.mode = mode;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mode.saveMode = 2;
			mode.saveButton.setEnabled(true);
			mode.saveButton.setVisibility(View.VISIBLE);
			mode.datePicker.setVisibility(View.VISIBLE);
		}
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
		}
		// Returning false leaves the event to the view's own handling, so its normal click
		// behavior still runs.
		return false;
	}
}
