package com.cynorio.menstrualcalendar.startup;

import android.content.Context;

import com.cynorio.menstrualcalendar.marker.MemoryType;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.service.DataUpdater;

public class DataRefresher extends AppState{
	
	public DataRefresher(Context context) {
		// we create an instance of DataUpdater to save all informations
		DataUpdater tmpUpDater = new DataUpdater(context);
		
		// Writes every kind of stored information, not only alarms, each time a DataRefresher is
		// built.
		tmpUpDater.saveData(context, MemoryType.ALL_INFORMATIONS);
		
	}

}
