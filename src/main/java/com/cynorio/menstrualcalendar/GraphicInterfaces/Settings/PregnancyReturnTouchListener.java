package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;

/**
 * Return button. On release it turns pregnancy mode off whatever was picked on the screen,
 * reschedules alarms and closes the screen.
 */
class PregnancyReturnTouchListener implements View.OnTouchListener {

	final Aty_PregnancyMode mode;
	
	PregnancyReturnTouchListener (Aty_PregnancyMode mode)
	{
		this.mode = mode;
	}
	@Override
	public boolean onTouch (View v, MotionEvent event)
	{
		// Turn Pregnancy Mode off, schedule notifications
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN: // Set ImageView of of button to "clicked state"
			mode.returnButton.setBackgroundColor(mode.clickedColor);
			break;

		case MotionEvent.ACTION_UP:   // Set ImageView of button to "Not Clicked state"
			mode.returnButton.setBackgroundColor(mode.mainColor);
			mode.pregnancyStore.setPregnancyMode(false);
			//schedule notifications
			mode.scheduler.scheduleAlarms();

			mode.saveData();

			mode.closeScreen();
		break;
		default:
		break;
		}
		// Returns true so the event is consumed and the matching ACTION_UP also comes here.
		return true;	
		
	}
	
}
