package com.cynorio.menstrualcalendar.startup;

import android.content.Context;

import com.cynorio.menstrualcalendar.marker.MemoryType;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.service.DataUpdater;

public class DataInitializer extends AppState {
	
	/**
	 * Constructing this object is its whole job: it saves all data, as DataRefresher does.
	 */
	public DataInitializer(Context context) {
		DataUpdater tmpUpDater = new DataUpdater(context);
		tmpUpDater.saveData(context, MemoryType.ALL_INFORMATIONS);
	}
}
