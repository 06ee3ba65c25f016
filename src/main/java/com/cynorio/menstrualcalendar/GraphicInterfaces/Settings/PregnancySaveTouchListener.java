package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.view.MotionEvent;
import android.view.View;

import com.cynorio.menstrualcalendar.marker.ShortTriplet;

/**
 * Save button. On release it applies the choice held in saveMode and then closes the screen.
 */
class PregnancySaveTouchListener implements View.OnTouchListener {

	final Aty_PregnancyMode mode;
	
	PregnancySaveTouchListener (Aty_PregnancyMode mode)
	{
		this.mode = mode;
	}
	@Override
	public boolean onTouch (View v, MotionEvent event)
	{
		
		// turn Pregnancy mode on and set Start Date
		ShortTriplet date = new ShortTriplet();
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN: // Set ImageView of of button to "clicked state"
			mode.saveButton.setBackgroundColor(mode.clickedColor);
			break;

		case MotionEvent.ACTION_UP:   // Set ImageView of button to "Not Clicked state"
			// 1 starts by amenorrhoea, 2 starts on the picked date, and any other value turns the
			// mode off.
			if (mode.saveMode == 1) {
				mode.pregnancyStore.startPregnancyByAmenorrhoea();
			} else if (mode.saveMode == 2) {
				// Take the start date from the picker
				date.third = (short) mode.datePicker.getDayOfMonth();
				// getMonth counts from 0, the same as the value passed to updateDate.
				date.second = (short) mode.datePicker.getMonth();
				date.first = (short) mode.datePicker.getYear();
				mode.pregnancyStore.startPregnancyByDate(date);
				// set notifications to pregnancy mode
				mode.scheduler.scheduleAlarms();
			} else {
				//turn off pregnancy mode
				mode.pregnancyStore.setPregnancyMode(false);
				mode.scheduler.scheduleAlarms();			
			}

			// save all data
			mode.saveData();

			// return to main calendar screen
			mode.closeScreen();
		break;
		default:
		break;
		}

		// Returns true so the release after the press also reaches this listener.
		return true;	
	}
}
