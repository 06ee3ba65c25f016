/*
 * Marks in the shared ad configuration that the user opened a banner ad, then hands control back
 * to the main tab activity so it reruns its startup refresh.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs;

import com.google.android.gms.ads.AdListener;
import com.cynorio.menstrualcalendar.alarm.AdDisplayChooser;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.Config;

class AdClickListener extends AdListener{
	final Tabs_Main activity;
	AdClickListener(Tabs_Main activity){
		this.activity=activity;
	}
	@Override
	public void onAdOpened(){
		// USER CLICKED ON ADS
		Config config = AdDisplayChooser.config;
		// The flag array is indexed by enum ordinal, so it must have a slot for every ConfigFlag
		// value; the change goes into the static AdDisplayChooser config seen by the rest of the
		// app.
		config.configFlags[(ConfigFlag.USER_CLICKED_ON_AD.ordinal())]=true;
		activity.runStartupTask();
	}
}
