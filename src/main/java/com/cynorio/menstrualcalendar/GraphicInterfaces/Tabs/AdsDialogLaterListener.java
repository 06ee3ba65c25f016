/*
 * Handles the "Later" button of the ad prompt in Tabs_Main. It stamps today's date and the LATER
 * response into the shared ad configuration, then asks the activity to refresh its data.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs;

import android.content.DialogInterface;

import com.cynorio.menstrualcalendar.alarm.AdDisplayChooser;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.marker.UserResponse;

class AdsDialogLaterListener implements DialogInterface.OnClickListener{
	final Tabs_Main activity;
	AdsDialogLaterListener(Tabs_Main activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		CycleCalculator cycleCalculator = new CycleCalculator();
		ShortTriplet todayDate = new ShortTriplet();
		// USER CLICKED ON LATER
		todayDate = cycleCalculator.today();
		Config config = AdDisplayChooser.config;
		// Dates and elements are stored in separate arrays indexed by enum ordinal, so the date
		// goes into configDates and the response code into configElements.
		config.configDates[(ConfigDate.USER_CLICKED_LATER_DATE.ordinal())] = todayDate;
		// The response is stored as the short ordinal of UserResponse, so reordering that enum
		// changes what stored values mean.
		config.configElements[(ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal())] = (short) UserResponse.LATER.ordinal();
		activity.runStartupTask();
	}
}
