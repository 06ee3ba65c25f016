/*
 * Broadcast receiver that, on each alarm broadcast, holds a partial wake lock and clears the daily
 * store's isInitialized flag. While the static isPaused flag is false it refreshes all daily data
 * and starts a sync, then it sets isPaused.
 */
package com.cynorio.menstrualcalendar.EntryPoints;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

import com.cynorio.menstrualcalendar.marker.TimeConstants;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.sync.SyncLauncher;

@SuppressLint("Wakelock")
public class EntryPt_Alarm extends BroadcastReceiver {

	
	public SyncLauncher syncLauncher;
	@Override
	public void onReceive(Context context, Intent intent) {
		PowerManager pM = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		WakeLock wL = pM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
	        // The timeout is one minute plus REPEAT_INTERVAL_MILLIS for MAX_ATTEMPTS+2 intervals,
	        // so the lock ends on its own even though nothing here releases it.
	        wL.acquire((TimeConstants.MILLIS_PER_MINUTE + TimeConstants.REPEAT_INTERVAL_MILLIS*(TimeConstants.MAX_ATTEMPTS+2))); 
		
		DailyRecordStore oD = new DailyRecordStore(context);
		Log.d("Alarme", " Alarm received");
		Log.d("mem", " Alarm received");
		syncLauncher = new SyncLauncher(context);
		
		DailyRecordStore.isInitialized = false;
		// Because isPaused is set afterwards, a later broadcast in the same process skips the
		// update and sync while the flag stays true.
		if (DailyRecordStore.isPaused == false) {
			oD.updateAllData();
			 syncLauncher.startSync();
		}
		
		DailyRecordStore.isPaused = true;
	}

}
