/*
 * Builds one background SyncThread named Algo from a Context and starts it when asked. The thread
 * lives in a static field, so a new launcher replaces it.
 */
package com.cynorio.menstrualcalendar.sync;

import android.content.Context;

import com.cynorio.menstrualcalendar.data.model.AppState;

public class SyncLauncher extends AppState {
	private static SyncThread thread;
	public SyncLauncher(Context appContext){
		thread = new SyncThread(appContext, "Algo");
	}
	public void startSync(){
		thread.start();
	}
}
