package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touch events without reacting to them.
 */
class IdleTouchListener implements View.OnTouchListener
{
	final Aty_CalendarConfiguration configuration;

	IdleTouchListener(final Aty_CalendarConfiguration configuration)
	{
		this.configuration = configuration;
	}

	@Override
	public boolean onTouch(final View arg0, final MotionEvent arg1)
	{
		// Returning true still swallows every event, so this view's click handling never runs.
		switch (arg1.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Nothing to do.
				break;
			case MotionEvent.ACTION_UP:
				// Nothing to do.
				break;
		}
		return true; // Intercepted.
	}
}
