package com.cynorio.menstrualcalendar.startup;

import android.content.Context;

import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.service.DataUpdater;

public class DataInitializer extends AppState {
	
	/**
	 * Constructing this object is its whole job; it keeps no reference to the updater and holds
	 * only what AppState provides.
	 */
	public DataInitializer(Context context) {
		// the DataUpdater is created only for what its constructor does
		DataUpdater tmpUpDater = new DataUpdater(context);
	}
}
