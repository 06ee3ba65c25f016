/*
 * A background loop that runs only while DailyRecordStore.isInitialized is false. In that state it
 * refreshes the average cycle, resets the record store, checks alarms and releases the context
 * holder, then sleeps for TimeConstants.TICK_MILLIS before the next round. The constructor builds
 * each helper from the given Context. It keeps those helpers and the Context in static fields, so
 * a second thread replaces what the first one uses.
 */
package com.cynorio.menstrualcalendar.sync;

import android.content.Context;

import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.ContextHolder;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.CycleStatistics;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.marker.TimeConstants;

public class SyncThread extends Thread {

	public static Context appContext;
	private static AlarmListManager alarmListManager;
	private static CycleCalendarManager cycleCalendarManager;
	private static DailyRecordStore recordStore;
	private static CycleStatistics cycleStatistics;
	private	static ContextHolder contextHolder;
	public final long sleepInterval = TimeConstants.TICK_MILLIS;
	public SyncThread(Context appContext, String name) {
		super(name);
		SyncThread.appContext = appContext;
		alarmListManager = new AlarmListManager(appContext);
		cycleCalendarManager = new CycleCalendarManager(appContext);
		recordStore = new DailyRecordStore(appContext);
		cycleStatistics = new CycleStatistics(appContext);
		contextHolder = new ContextHolder(appContext);
	}

	public void run(){
		while (!isInterrupted()){
			// The flag is re-checked before each step so the work stops as soon as it is set.
			if (!DailyRecordStore.isInitialized){
				try { 					
					if (!DailyRecordStore.isInitialized){
						cycleStatistics.updateAverageCycle();
					}					
					if (!DailyRecordStore.isInitialized){
						recordStore.reset();
					}					
					if (!DailyRecordStore.isInitialized){
						alarmListManager.checkAlarms();
					}					
					if (!DailyRecordStore.isInitialized){
						contextHolder.release();
					}	
					// Sleeping after each round of work paces the loop at one round per tick.
					Thread.sleep(sleepInterval);
				} catch(InterruptedException e) {
					// Catching the exception clears the interrupt status. Setting it again lets
					// the while test see it, and the loop ends.
					Thread.currentThread().interrupt();
				}

			}
		}
	}
}
