/*
 * Loads and saves the shared state inherited from AppState (config, loadedItems, pendingItems)
 * through a CalendarPrefs store, picking the parts by a MemoryType value. Each load or save sets
 * isInitialized to true for its duration, recomputes the app dates with DateInitializer and resets
 * the flag to false at the end. Loading replaces the lists with what the store returns and then
 * sorts them.
 */
package com.cynorio.menstrualcalendar.service;

import android.content.Context;
import android.util.Log;

import com.cynorio.menstrualcalendar.alarms.CalendarPrefs;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.MemoryType;

/**
 * Utility class to provide application memory access
 */
public class DataUpdater extends AppState {

    public CycleCalculator dateHelper;
    public com.cynorio.menstrualcalendar.alarms.CalendarPrefs calendarPrefs;
    public Context context;
    private final int maxDays = 150;
    private DateInitializer initializer;

    public DataUpdater(Context context) {
        this.context = context;
        calendarPrefs = new CalendarPrefs(this.context);
        dateHelper = new CycleCalculator();
        initializer = new DateInitializer();
    }

    /**
     * isInitialized is true while the dates are recomputed and both lists and the stored prefs are
     * cleared, then reset to false.
     */
    public void clearAllData() {
        isInitialized = true;
        initializer.initDates();
        loadedItems.clear();
        pendingItems.clear();
        this.calendarPrefs.clearAll();
        isInitialized = false;
    }


    /**
     * UpdateData function
     * fill the selected app informations from the application memories or saved files
     *
     * @param context        Context of the app
     * @param memoryItemType type of application  memory zone used
     */
    public boolean updateData(Context context, MemoryType memoryItemType) {
        CycleCalculator dateH = new CycleCalculator();
        boolean loadingSucceeded = false;
        if (isRunning)  Log.d("Mem", "update" + " " + memoryItemType.ordinal());
        isInitialized = true;
        dateH.sleepMillis(150);
        if (memoryItemType == MemoryType.DAYS_INFORMATIONS) {
            pendingItems.clear();
            // Settings are loaded before initDates because initDates reads config's flags and
            // dates, filling the first-install date only while it is 0/0/0 and deriving the stop
            // date from it.
            config = calendarPrefs.loadSettings();
            initializer.initDates();
            // The field is replaced by the list loadDays returns; sorting is called only after
            // this assignment.
            pendingItems = calendarPrefs.loadDays();
            dateHelper.sortDates();
        } else if (memoryItemType == MemoryType.ALARM_INFORMATIONS) {
            loadedItems.clear();
            config = calendarPrefs.loadSettings();
            initializer.initDates();
            loadedItems = calendarPrefs.loadAlarms();
            dateH.sortAlarms();
        } else if (memoryItemType == MemoryType.ALL_INFORMATIONS) {
            loadedItems.clear();
            pendingItems.clear();
            config = calendarPrefs.loadSettings();
            initializer.initDates();
            loadedItems = calendarPrefs.loadAlarms();
            pendingItems = calendarPrefs.loadDays();
            dateHelper.sortDates();
            dateH.sortAlarms();
        }
        isInitialized = false;
        // A type matching no branch, such as OPTIONS_INFORMATIONS, loads nothing, yet true is
        // still returned.
        loadingSucceeded = true;
        return loadingSucceeded;
    }


    /**
     * SaveData function
     * save to the selected app informations from the application memories or saved files
     *
     * @param context        Context of the app
     * @param memoryItemType type of application  memory zone used
     */
    public boolean saveData(Context context, MemoryType memoryItemType) {
        boolean savingSucceeded = false;
        isInitialized = true;
        // initDates runs before any save so the stored settings carry the freshly computed start
        // and stop dates.
        initializer.initDates();
        if (memoryItemType == MemoryType.DAYS_INFORMATIONS) {
            calendarPrefs.saveSettings(config);
            calendarPrefs.saveDays(pendingItems);
        } else if (memoryItemType == MemoryType.ALARM_INFORMATIONS) {
            calendarPrefs.saveSettings(config);
            calendarPrefs.saveAlarms(loadedItems);
        } else if (memoryItemType == MemoryType.ALL_INFORMATIONS) {
            if (isRunning)    Log.d("Mem2", "memo" + " " + memoryItemType.ordinal());
            calendarPrefs.saveSettings(config);
            calendarPrefs.saveDays(pendingItems);
            calendarPrefs.saveAlarms(loadedItems);
        } else if (memoryItemType == MemoryType.OPTIONS_INFORMATIONS) {
            if (isRunning)   Log.d("Mem2", "memo" + " " + memoryItemType.ordinal());
            calendarPrefs.saveSettings(config);
        }

        isInitialized = false;
        // Always true; no save result is checked.
        savingSucceeded = true;
        return savingSucceeded;
    }





}
