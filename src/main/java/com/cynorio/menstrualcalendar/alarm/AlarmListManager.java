package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;
import android.util.Log;

import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.IntTriplet;
import com.cynorio.menstrualcalendar.marker.MemoryType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.marker.TimeConstants;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.data.model.PregnancyWeek;
import com.cynorio.menstrualcalendar.service.AlarmScheduler;
import com.cynorio.menstrualcalendar.service.DataUpdater;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;

/**
 * Keeps the alarm list in the inherited loadedItems; each add, remove or modify reschedules every
 * alarm.
 */
public class AlarmListManager extends AppState {

	private Context context;

	private DailyRecordStore records;
	private DataUpdater storage;
	public AlarmScheduler scheduler;

	public AlarmListManager() {}

	public AlarmListManager(Context context) {
		this.context = context;
		scheduler = new AlarmScheduler(this.context);
		storage = new DataUpdater(this.context);
		records = new DailyRecordStore(this.context);
	}

	/**
	 * Rebuilds the whole schedule from the current list, so a change to one alarm reschedules all
	 * of them.
	 */
	private void saveAlarms() {
		new AlarmScheduler(this.context).rescheduleAll();
	}

	// checks every alarm against the current time, rings it or handles its repetition
	public void checkAlarms() {
		CycleCalculator lCycle = new CycleCalculator();
		IntTriplet time = new IntTriplet();
		ShortTriplet today = new ShortTriplet(), periodDate = new ShortTriplet(), nextFertileDate = new ShortTriplet(),
				nextOvulationDate = new ShortTriplet(), fifthFertileDate = new ShortTriplet(), birthDate = new ShortTriplet();

		// Matching is on hour and minute only, so this must run at least once per minute; the
		// cycle dates below are computed only when an alarm matches.
		time = lCycle.currentTime();
		for (int k = 0; k < loadedItems.size(); k++) {
			// if the k alarm is active, current hour is the hour of the k alarm
			// and current minute is the minute of the k alarm
			if (loadedItems.get(k).flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]
					&& loadedItems.get(k).values[AlarmField.ALARM_HOUR.ordinal()] == time.first
					&& loadedItems.get(k).values[AlarmField.ALARM_MINUTE.ordinal()] == time.second) {
				today = lCycle.today();
				periodDate = lCycle.nextPeriodDate();
				nextOvulationDate = lCycle.nextOvulationDate();
				nextFertileDate = lCycle.nextFertileDate();
				fifthFertileDate = lCycle.fifthFertileDate();
				birthDate = lCycle.birthDate();

				// Default alarms ring every day at their time; dated types ring only when today
				// equals their estimated date. A pregnancy-week alarm needs no date match: it
				// rings on any day whose record has a pregnancy week id above 0 and is not flagged
				// as the birth date estimate.
				if (loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_DEFAULT.ordinal()
						|| (loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_NEXT_PERIOD_ESTIM.ordinal() && lCycle
								.isSameDate(today, periodDate))
					 || (loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM.ordinal() 
							&& (lCycle.isSameDate(today, nextFertileDate)))
					 || (loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM.ordinal() 
							 && (lCycle.isSameDate(today, fifthFertileDate)))
					 || (loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_OVULATION_ESTIM.ordinal() && (lCycle
						.isSameDate(today, nextOvulationDate)))
					|| (loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_BABY_BIRTH_DAY_ALARM.ordinal() 
						&& (lCycle.isSameDate(today, birthDate)))
					|| (records.getPregnancyWeekId(today, PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()) > 0 
						&& !records.getDayFlag(today, EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()) 
						&& 
						loadedItems.get(k).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_NEW_PREGNANCY_WEEK.ordinal() ) ){
					// RING_STATUS keeps an alarm from ringing again on later checks within
					// the same matching minute; it is cleared once that minute has passed.
					if (loadedItems.get(k).flags[AlarmFlag.RING_STATUS.ordinal()] == false) {
						loadedItems.get(k).flags[AlarmFlag.RING_STATUS.ordinal()] = true;
						scheduler.ringAlarm(loadedItems.get(k), k);
						
						// Repetition is armed only for alarms whose repetition flag is set.
						if(loadedItems.get(k).flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]){
							loadedItems.get(k).flags[AlarmFlag.REPEAT_ALARM.ordinal()] = true;
						}else{
							loadedItems.get(k).flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
						}
					}
				}
			}else if(loadedItems.get(k).flags[AlarmFlag.REPEAT_ALARM.ordinal()] 
			      && loadedItems.get(k).flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]){
					
				// Each call adds one, so a repeat rings once every REPEAT_INTERVAL_TICKS + 1 calls
				// after the counter restarts at 0.
				if(loadedItems.get(k).values[AlarmField.ALARM_COUNTER.ordinal()] < TimeConstants.REPEAT_INTERVAL_TICKS  ){
					loadedItems.get(k).values[AlarmField.ALARM_COUNTER.ordinal()]++;
				}else{
					scheduler.ringAlarm(loadedItems.get(k), k);
					loadedItems.get(k).values[AlarmField.ALARM_COUNTER.ordinal()] = 0;
					
					// The re-ring above happens before this check, so with a maximum of 3 an alarm
					// re-rings four times before repetition stops and the counter returns to 0.
					if(loadedItems.get(k).values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()] < config.configElements[ConfigElement.ALARM_MAX_REPETTTION.ordinal()]){
						loadedItems.get(k).values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]++;
					}else{
						loadedItems.get(k).values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()] = 0;
						loadedItems.get(k).flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
					}
				}
				loadedItems.get(k).flags[AlarmFlag.RING_STATUS.ordinal()] = false;
			}else {
				
				loadedItems.get(k).flags[AlarmFlag.RING_STATUS.ordinal()] = false;
			}
		}
	}

	// this will remove the alarm with the id param
	// this wil compact the alarm list
	public boolean removeAlarm(int id) {
		for (int i = 0; i < loadedItems.size(); i++) {
			if (loadedItems.get(i).values[AlarmField.ALARM_ID.ordinal()] == id) {
				// Stepping back keeps the next alarm, which moves into this index, from being skipped.
				loadedItems.remove(i--);
			}
		}
		saveAlarms();
		if (isRunning) {
			Log.d("Alarme", "Remove alarm");
		}
		return true;
	}

	// this will replace the alarm by a new one
	public boolean modifyAlarm(int id, AlarmData alarm) {
		alarm.values[AlarmField.ALARM_ID.ordinal()] = id;
		// The alarm that holds this id is replaced, wherever it stands in the list.
		for (int i = 0; i < loadedItems.size(); i++) {
			if (loadedItems.get(i).values[AlarmField.ALARM_ID.ordinal()] == id) {
				loadedItems.set(i, alarm);
			}
		}
		saveAlarms();
		if (isRunning) {
			Log.d("Alarme", "Modify alarm");
		}
		return true;
	}

	// this will add a new alarm to the list
	public boolean addAlarm(AlarmData alarm) {
		alarm.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = (true);
		// New ids are the list size at insertion; remaining alarms keep their ids after a removal.
		alarm.values[AlarmField.ALARM_ID.ordinal()] = (loadedItems.size());
		loadedItems.add(alarm);
		saveAlarms();
		if (isRunning) {
			Log.d("Alarme", "Set New alarm");
		}
		return true;
	}

	// this will remove the alarms of the given type, repeating the pass
	// until no alarm of that type is found
	public boolean removeAlarmsOfType(AlarmType alarmType) {
		// Returns true when at least one alarm of the type was removed; passes repeat until one
		// pass finds none.
		boolean mquit = false;
		boolean jump = false;
		do {
			jump = false;
			for (int i = 0; i < loadedItems.size(); i++) {
				if (loadedItems.get(i).values[AlarmField.ALARM_TYPE.ordinal()] == alarmType
						.ordinal()) {
					// Each call also reschedules every alarm, once per removed entry.
					removeAlarm(loadedItems.get(i).values[AlarmField.ALARM_ID.ordinal()]);

					jump = true;
					mquit = true;
				}
			}
		} while (jump);
		return mquit;
	}

	// this return the alarm in the list with the id param
	public AlarmData getAlarm(int id) {
		int mloop = 0;
		for (int i = 0; i < loadedItems.size(); i++) {
			if (loadedItems.get(i).values[AlarmField.ALARM_ID.ordinal()] == id) {
				mloop = i;
			}
		}
		// The last alarm with a matching id wins; with no match the first alarm is returned, and
		// an empty list throws IndexOutOfBoundsException.
		return loadedItems.get(mloop);
	}

	// this will clear the list of alarms
	public boolean clearAlarms() {
		// Scheduled alarms are cancelled before the list is emptied; the emptied list is not saved
		// here.
		AlarmScheduler lAlrm = new AlarmScheduler(this.context);
		lAlrm.clearAlarms();
		loadedItems.clear();
		return true;
	}

	public int getAlarmCount() {
		return loadedItems.size();
	}

	public void saveAlarmData() {
		// Limited to alarm information; other stored data is left as is.
		this.storage.saveData(this.context, MemoryType.ALARM_INFORMATIONS);
	}
	public void loadAlarmData() {
		this.storage.updateData(this.context, MemoryType.ALARM_INFORMATIONS);
	}

}
