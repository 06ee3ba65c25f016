/*
 * Activity with no title bar that is opened when an alarm notification is tapped. It applies the
 * same reset as the cancel entry point to the alarm at index ALARM_ID: repetition off, counters
 * zeroed, RING_STATUS set. It saves, opens EntryPt_Boot and finishes, leaving the sync to
 * EntryPt_Boot.
 */
package com.cynorio.menstrualcalendar.EntryPoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;

public class EntryPt_AlarmNotifClicked extends Activity {
	private final String alarmIdExtra="ALARM_ID";
	

	private void launchBoot() {
		Intent intent= new Intent(this, EntryPt_Boot.class);
		// onActivityResult isn't overridden here, and the activity finishes right after, so
		// request code 0 is never used.
		startActivityForResult(intent, 0);
	}

	private void finishActivity() {	
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent= this.getIntent();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AlarmListManager oData = new AlarmListManager(this);
		int alarmId = intent.getIntExtra(alarmIdExtra, 0);
		if (AlarmListManager.isPaused == false) {
			oData.loadAlarmData();
		}
		// Unlike the cancel path, isPaused is set before the edit and save, and isInitialized is
		// left as it was.
		AlarmListManager.isPaused = true;
		AlarmListManager.loadedItems.get(alarmId).flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
		AlarmListManager.loadedItems.get(alarmId).values[AlarmField.ALARM_COUNTER.ordinal()]= 0;
		AlarmListManager.loadedItems.get(alarmId).values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]= 0;
		AlarmListManager.loadedItems.get(alarmId).flags[AlarmFlag.RING_STATUS.ordinal()]=true;
		oData.saveAlarmData();
		
		launchBoot();
		finishActivity();
	}
	
}
