/*
 * Reads and writes per-day records (flags, notes, pregnancy week ids, facts, symptoms) in the
 * inherited pendingItems list, finding a day through CycleCalculator's containsDate and
 * indexOfDate. Getters return a neutral value for a day with no record, while setters append a new
 * DayRecord for such a day, so a record only comes into being by writing to it. Persistence goes
 * through a DataUpdater built from the context; the no-argument constructor leaves storage null,
 * so only an instance made with a Context can save, reload or clear data.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;
import android.util.Log;

import com.cynorio.menstrualcalendar.marker.MemoryType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.NoteKind;
import com.cynorio.menstrualcalendar.service.DataUpdater;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;

public class DailyRecordStore extends AppState {

	public Context context;
	private DataUpdater storage;


	public DailyRecordStore() {
	}

	public DailyRecordStore(Context context) {
		this.context = context;
		this.storage = new DataUpdater(this.context);
	}

	public boolean getDayFlag(ShortTriplet targetDate, int flag) {
		CycleCalculator lcycle = new CycleCalculator();
		// A day with no record reads as false for every flag.
		if (lcycle.containsDate(targetDate)) {
			int index = lcycle.indexOfDate(targetDate);
			// The index from indexOfDate is used directly on pendingItems, so both must list the
			// days in the same order.
			return pendingItems.get(index).eventFlags[flag];
		} else
			return false;
	}

	public String getNote(ShortTriplet targetDate, int key) {
		CycleCalculator lcycle = new CycleCalculator();
		// Without a record the result is a single space, not null.
		if (lcycle.containsDate(targetDate)) {
			int index = lcycle.indexOfDate(targetDate);
			return pendingItems.get(index).notes[key];
		} else
			return " ";
	}

	/**
	 * A date without a record gets a new DayRecord whose year, month and day
	 * hold the date's first, second and third parts.
	 */
	public boolean setNote(ShortTriplet targetDate, String note) {
		CycleCalculator lcycle = new CycleCalculator();
		if (lcycle.containsDate(targetDate)) {
			int index = lcycle.indexOfDate(targetDate);
			// Only the USER_NOTE slot is written, so the record's other notes are left as they
			// were.
			pendingItems.get(index).notes[NoteKind.USER_NOTE.ordinal()] = note;
		} else {
			DayRecord data = new DayRecord();
			data.year = targetDate.first;
			data.month = targetDate.second;
			data.day = targetDate.third;
			data.notes[NoteKind.USER_NOTE.ordinal()] = note;
			pendingItems.add(data);
		}
		return true;
	}

	public int getPregnancyWeekId(ShortTriplet targetDate, int pregnancyWeekId) {
		CycleCalculator lCycle = new CycleCalculator();

		// Zero means no week; a day with no record also gives 0, and AlarmListManager treats only
		// values above 0 as a pregnancy week.
		short mweek = 0;
		if (lCycle.containsDate(targetDate)) {
			int index = lCycle.indexOfDate(targetDate);
			mweek = pendingItems.get(index).pregnancyWeekIds[pregnancyWeekId];
		}
		return mweek;
	}

	public Short getFact(ShortTriplet targetDate, int idx) {
		CycleCalculator lCycle = new CycleCalculator();

		// As with getSymptom, a day with no record reads as 0.
		Short fact = 0;
		if (lCycle.containsDate(targetDate)) {
			int index = lCycle.indexOfDate(targetDate);
			fact = pendingItems.get(index).facts[idx];
		}
		return fact;
	}

	public Short getSymptom(ShortTriplet targetDate, int idx) {
		CycleCalculator lCycle = new CycleCalculator();

		Short symptom = 0;
		if (lCycle.containsDate(targetDate)) {
			int index = lCycle.indexOfDate(targetDate);
			symptom = pendingItems.get(index).symptoms[idx];
		}
		return symptom;
	}

	/**
	 * Writes symptoms, read back by getSymptom, while setFact writes facts, read back by
	 * getFact.
	 */
	public boolean setSymptom(ShortTriplet targetDate, short idx, short value) {
		CycleCalculator lcycle = new CycleCalculator();
		if (lcycle.containsDate(targetDate)) {
			int index = lcycle.indexOfDate(targetDate);
			// idx is not range-checked here, so an index beyond the symptoms array throws
			// ArrayIndexOutOfBoundsException.
			pendingItems.get(index).symptoms[idx] = value;
		} else {
			DayRecord data = new DayRecord();
			data.year = targetDate.first;
			data.month = targetDate.second;
			data.day = targetDate.third;
			data.symptoms[idx] = value;
			pendingItems.add(data);
		}
		return true;
	}

	public boolean setFact(ShortTriplet targetDate, short key, short value) {
		CycleCalculator lcycle = new CycleCalculator();
		if (lcycle.containsDate(targetDate)) {
			int index = lcycle.indexOfDate(targetDate);
			pendingItems.get(index).facts[key] = value;
		} else {
			DayRecord data = new DayRecord();
			data.year = targetDate.first;
			data.month = targetDate.second;
			data.day = targetDate.third;
			data.facts[key] = value;
			pendingItems.add(data);
		}
		return true;
	}

	/**
	 * Empties both lists and the stored days and alarms through the updater; settings stay.
	 */
	public void clearAllData() {
		this.storage.clearAllData();
	}

	public void reset() {
	}

	public void saveAllData() {
		this.storage.saveData(this.context, MemoryType.ALL_INFORMATIONS);
	}

	public void updateAllData() {
		// Counterpart of saveAllData: reloads every kind of information through the updater rather
		// than only the day records.
		this.storage.updateData(this.context, MemoryType.ALL_INFORMATIONS);
		Log.d("Alarme", "G_UpdateAllData");
	}
}
