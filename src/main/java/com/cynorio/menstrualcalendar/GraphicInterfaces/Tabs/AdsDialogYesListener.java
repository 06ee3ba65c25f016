/*
 * Handles the "Yes" button of the ad prompt in Tabs_Main by storing the YES response code in the
 * shared ad configuration and triggering the activity's data refresh.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs;

import android.content.DialogInterface;

import com.cynorio.menstrualcalendar.alarm.AdDisplayChooser;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.marker.UserResponse;

class AdsDialogYesListener implements DialogInterface.OnClickListener{
	final Tabs_Main activity;
	AdsDialogYesListener(Tabs_Main activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Config config = AdDisplayChooser.config;
		// Unlike the Later handler, no date is stored here; only the short ordinal of
		// UserResponse.YES is written.
		config.configElements[(ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal())] = (short) UserResponse.YES.ordinal();
		activity.runStartupTask();
	}
}
