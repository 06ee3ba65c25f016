/*
 * Acts as the return control of the cell configuration screen and works from raw touch events on
 * an image.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Highlights the image while pressed and closes the screen on release.
 */
class CellConfigReturnTouchListener implements View.OnTouchListener
{
	final Aty_CalendarConfiguration configuration;

	private final ImageView view;

	CellConfigReturnTouchListener(final Aty_CalendarConfiguration configuration, final ImageView view)
	{
		this.configuration = configuration;
		this.view = view;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				view.setBackgroundColor(configuration.clickedColor);
				break;
			case MotionEvent.ACTION_UP:
				configuration.closeScreen();
				view.setBackgroundColor(configuration.mainColor);
				break;
		}
		// Returning true consumes the gesture, so the view goes on to receive ACTION_UP. Other
		// actions, such as a cancel, leave the pressed color in place.
		return true;
	}
}
