/*
 * On the pregnancy mode screen, a press on this view selects save mode 1 and enables and shows the
 * save button. It hides the date picker, since this mode needs no picked date.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;

class FromLastPeriodTouchListener implements View.OnTouchListener
{
	final Aty_PregnancyMode mode;

	FromLastPeriodTouchListener(final Aty_PregnancyMode mode)
	{
		this.mode = mode;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mode.saveMode = 1;
			mode.saveButton.setEnabled(true);
			mode.saveButton.setVisibility(View.VISIBLE);
			// INVISIBLE hides the picker but keeps its layout space, so the screen does not shift.
			mode.datePicker.setVisibility(View.INVISIBLE);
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
