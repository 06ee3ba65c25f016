/*
 * Activity with no title bar that is opened when an alarm notification is dismissed. If the alarm
 * list isn't paused it loads alarm data into the static loadedItems, then edits the alarm at index
 * ALARM_ID. It turns repetition off, zeroes both counters and sets RING_STATUS, saves, starts a
 * sync, marks the store paused and uninitialized, and finishes.
 */
package com.cynorio.menstrualcalendar.EntryPoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.sync.SyncLauncher;

public class EntryPt_AlarmNotifCanceled extends Activity {
	private SyncLauncher syncLauncher;
	private final String alarmIdExtra="ALARM_ID";

	
	private void closeActivity() {	
	finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent= this.getIntent();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AlarmListManager oData = new AlarmListManager(this);
		// A missing ALARM_ID extra gives 0, so that entry is the one reset.
		int alarmId = intent.getIntExtra(alarmIdExtra, 0);
		if (AlarmListManager.isPaused == false) {
			oData.loadAlarmData();
		}

		AlarmListManager.loadedItems.get(alarmId).flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
		AlarmListManager.loadedItems.get(alarmId).values[AlarmField.ALARM_COUNTER.ordinal()]= 0;
		AlarmListManager.loadedItems.get(alarmId).values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]= 0;
		AlarmListManager.loadedItems.get(alarmId).flags[AlarmFlag.RING_STATUS.ordinal()]=true;
		oData.saveAlarmData();
		
		syncLauncher = new SyncLauncher(this);
		syncLauncher.startSync();

		// With isPaused true, later entry points in this process skip loadAlarmData and use
		// loadedItems as it now stands.
		AlarmListManager.isPaused = true;
		AlarmListManager.isInitialized = false;
		closeActivity();
	}
	
}
