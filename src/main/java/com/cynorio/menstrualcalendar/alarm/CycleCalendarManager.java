/*
 * Keeps cycle data on the inherited day records. It marks or clears period days, projects future
 * period, ovulation and fertility days onto those records, and registers matching alarms.
 * addPeriod, removePeriod and removePeriodToday each edit the record for one date and then call
 * scheduleAlarms. scheduleAlarms sorts the records, takes the last period start, clears old
 * estimate flags, projects 25 cycles forward through estimateCycles and the three estimate
 * setters, and adds each enabled alarm type not yet listed. Every lookup uses a fresh
 * CycleCalculator, and its returned index is applied directly to pendingItems, so both must
 * address the same list.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;
import android.util.Log;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.service.DataUpdater;

/**
 * config, pendingItems and loadedItems are not declared here; every method reads or writes them as
 * inherited from AppState.
 */
public class CycleCalendarManager extends AppState {



    /**
     * Used only to fetch the localized alarm titles; it stays null when the no-argument
     * constructor is used.
     */
    private Context context;

    DataUpdater store;
    /**
     * Receives every alarm removal and addition made by scheduleAlarms. With the no-argument
     * constructor it stays null, so scheduleAlarms would throw once it got past its early returns.
     */
    AlarmListManager scheduler;

    /**
     * Number of future cycles projected on each rescheduling; at a 28-day cycle, 25 cycles reach
     * 700 days past the last period start.
     */
    private final short cyclesToEstimate = 25;

    /**
     * Constructeur
     */
    public CycleCalendarManager() {
    }

    /**
     * The only constructor that creates the store and the alarm list manager, so scheduling
     * requires this one.
     */
    public CycleCalendarManager(Context context) {
        this.context = context;
        store = new DataUpdater(this.context);
        scheduler = new AlarmListManager(this.context);
    }

    /**
     * Estime les prochains jours de règles
     */
    private void estimateCycles(ShortTriplet currentDate, short cycleCount) {
        ShortTriplet beginCycleDate = new ShortTriplet();
        ShortTriplet nextCycleDate = new ShortTriplet();

        CycleCalculator cc = new CycleCalculator();
        // The luteal length is counted backwards from each projected period start to place
        // ovulation. These config entries are unboxed, so a null entry would throw a
        // NullPointerException here.
        short lutealDuration = config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()];
        short cycleDuration;
        // Smart mode projects with the stored average cycle length; otherwise the fixed default
        // length is used.
        if(config.configFlags[ConfigFlag.SMART_ESTIMATION_MODE.ordinal()])
            cycleDuration = config.configElements[ConfigElement.AVERAGE_CYCLE_DURATION.ordinal()];
        else
            cycleDuration = config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()];

        // Each pass advances from the previous projected start, not from the original date.
        // Example: a start on day D, cycle 28, luteal 14 gives periods at D+28, D+56 and so on,
        // with ovulation at D+14 and D+42.
        for  (short i=0; i <cycleCount; i++) {
            nextCycleDate = cc.addDays(currentDate, cycleDuration);
            currentDate = nextCycleDate;
            // The loop variable currentDate is reassigned, so the caller's reference is not reused
            // after the first step.
            setPeriodEstimate(currentDate, true);

            // Ovulation falls lutealDuration days before the projected period. With the numbers
            // above, that is D+14 for the first cycle.
            setOvulationEstimate(cc.addDays(currentDate, -lutealDuration), true);
            // Five fertile days surround ovulation: three before and two after, and the ovulation
            // day itself is not flagged fertile. With ovulation at D+14 these are D+11, D+12,
            // D+13, D+15 and D+16.
            setFertilityEstimate(cc.addDays(currentDate, -lutealDuration - 3), true);
            setFertilityEstimate(cc.addDays(currentDate, -lutealDuration -2), true);
            setFertilityEstimate(cc.addDays(currentDate, -lutealDuration -1), true);
            setFertilityEstimate(cc.addDays(currentDate, -lutealDuration +1), true);
            setFertilityEstimate(cc.addDays(currentDate, -lutealDuration + 2), true);
        }
    }

    /**
     * Sets or clears the next-period estimate flag on the record for this date. When no record
     * exists, a new one is appended, even when flag is false, so a call can grow pendingItems
     * without marking anything.
     */
    private void setPeriodEstimate(ShortTriplet currentDate, boolean flag) {
        CycleCalculator cc = new CycleCalculator();
        if(cc.containsDate(currentDate)) {
            int i = cc.indexOfDate(currentDate);
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] = flag;
        }
        else {
            // Create a dummy day in order to insert estimation
            DayRecord dr = new DayRecord();
            // The three parts of the date go into year, month and day, the
            // same layout addPeriod and the other two setters use. Keep all of them in step. The
            // record is appended, not inserted in date order.
            dr.year = currentDate.first;
            dr.month = currentDate.second;
            dr.day = currentDate.third;
            dr.eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] = flag;
            pendingItems.add(dr);
        }
    }

    /**
     * Same update-or-append pattern as the period setter, but for the ovulation estimate flag;
     * other flags on an existing record are left untouched.
     */
    private void setOvulationEstimate(ShortTriplet currentDate, boolean flag) {
        CycleCalculator cc = new CycleCalculator();
        if (cc.containsDate(currentDate)) {
            int i = cc.indexOfDate(currentDate);
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] = flag;
        }
        else
        {
            // Create a dummy day in order to insert estimation
            DayRecord dr = new DayRecord();
            dr.year = currentDate.first;
            dr.month = currentDate.second;
            dr.day = currentDate.third;
            dr.eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] = flag;
            pendingItems.add(dr);
        }

    }

    /**
     * Same update-or-append pattern, for the fertility estimate flag. Called five times per
     * projected cycle, so a cycle can append up to five new records here.
     */
    private void setFertilityEstimate(ShortTriplet currentDate, boolean flag) {
        CycleCalculator cc = new CycleCalculator();
        if (cc.containsDate(currentDate)) {
            int i = cc.indexOfDate(currentDate);
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] = flag;
        }
        else {
            // Create a dummy day in order to insert estimation
            DayRecord dr = new DayRecord();
            dr.year = currentDate.first;
            dr.month = currentDate.second;
            dr.day = currentDate.third;
            dr.eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] = flag;
            pendingItems.add(dr);
        }

    }

    /**
     * Supprime les estimations associés comme les jours de fertilités, puis les recalcule
     */
    private void resetEstimates(ShortTriplet currentDate)
    {
        // Only the three estimate flags are cleared. Records appended by an earlier projection
        // stay in the list with those flags false.
        for(int i=0; i<pendingItems.size(); i++) {
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] = false;
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] = false;
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] = false;
        }

        // Projection starts from the last period start that scheduleAlarms passes in, so estimates
        // always restart from the most recent real period.
        estimateCycles(currentDate, cyclesToEstimate);
    }

    /**
     * Rebuilds estimates and cycle alarms from the current records. Alarms of the listed types are
     * removed first, then re-added only when their notification flag is on and loadedItems holds
     * no alarm of that type.
     */
    public void scheduleAlarms() {
        CycleCalculator cc = new CycleCalculator();

        AlarmData alarmNextPeriod = new AlarmData();
        AlarmData alarmOvuly = new AlarmData();
        AlarmData alarmStartFertility = new AlarmData();
        AlarmData alarmEndFertility = new AlarmData();

        // Returns before any alarm is removed, so with no records, or in pregnancy mode, existing
        // alarms and estimate flags stay as they were.
        if (pendingItems.size() == 0)
            return;

        if (config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()])
            return;


        // The setters and addPeriod append records out of date order, so sorting runs before
        // lastPeriodStart is asked for the most recent start.
        cc.sortDates();

        ShortTriplet currentDate = cc.lastPeriodStart();

        // When the calculator does not hold the returned date, the else branch below wipes all
        // period marks instead of estimating.
        boolean dateIsValid = cc.containsDate(currentDate);




        // All six types are cleared, including the two pregnancy types, even though this path only
        // re-adds the four cycle alarm types.
        scheduler.removeAlarmsOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM);
        scheduler.removeAlarmsOfType(AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM);
        scheduler.removeAlarmsOfType(AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM);
        scheduler.removeAlarmsOfType(AlarmType.TYPE_OVULATION_ESTIM);

        scheduler.removeAlarmsOfType(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM);
        scheduler.removeAlarmsOfType(AlarmType.TYPE_NEW_PREGNANCY_WEEK);

        // Debug output of how many alarms loadedItems holds before re-adding.
        Log.d("plop", "a-alarm"+loadedItems.size());

        if (dateIsValid) {

            // Set period estimations
            resetEstimates(currentDate);

            // Each scan compares the stored ALARM_TYPE value with the enum ordinal, so the
            // AlarmType declaration order must match what stored alarms hold.
            boolean alarmNextPeriodEstimIsRegistered = false;
            for (int i=0; i<loadedItems.size(); i++) {
                if(loadedItems.get(i).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_NEXT_PERIOD_ESTIM.ordinal())
                    alarmNextPeriodEstimIsRegistered = true;
            }

            boolean alarmOvuIsRegistered = false;
            for (int i=0; i<loadedItems.size(); i++) {
                if(loadedItems.get(i).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_OVULATION_ESTIM.ordinal())
                    alarmOvuIsRegistered = true;
            }

            // Either fertility alarm being registered counts as both being registered
            boolean alarmFirstFertIsRegistered = false;
            for (int i=0; i<loadedItems.size(); i++) {
                if(loadedItems.get(i).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM.ordinal())
                    alarmFirstFertIsRegistered = true;

            }
            for (int i=0; i<loadedItems.size(); i++) {
                if(loadedItems.get(i).values[AlarmField.ALARM_TYPE.ordinal()] == AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM.ordinal())
                    alarmFirstFertIsRegistered = true;

            }

            // Let's set the first fertility alarm
            if(config.configFlags[ConfigFlag.FERTILITY_NOTIF_ACTIVATION.ordinal()] && !alarmFirstFertIsRegistered){
                // Alarm time comes from the three config entries for the first fertile day, each
                // widened from short to int.
                alarmStartFertility.values[AlarmField.ALARM_HOUR.ordinal()] = (int) config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_HOUR.ordinal()].shortValue();
                alarmStartFertility.values[AlarmField.ALARM_MINUTE.ordinal()] = (int) config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_MINUTE.ordinal()].shortValue();
                alarmStartFertility.values[AlarmField.ALARM_SECOND.ordinal()] = (int) config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_SECOND.ordinal()].shortValue();
                alarmStartFertility.values[AlarmField.ALARM_TYPE.ordinal()] = AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM.ordinal();
                alarmStartFertility.texts[AlarmText.ALARM_TITLE.ordinal()] = context.getString(R.string.StartOfFertility);
                // All seven weekday flags are set, so no day of the week is excluded. The alarm is
                // active, repetition is off and both counters start at zero; the other three
                // alarms use the same settings.
                alarmStartFertility.flags[AlarmFlag.MONDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.TUESDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.WEDNESDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.THURSDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.FRIDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.SATURDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.SUNDAY.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = true;
                alarmStartFertility.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()] = false;
                alarmStartFertility.flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
                alarmStartFertility.values[AlarmField.ALARM_COUNTER.ordinal()] = 0;
                alarmStartFertility.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()] = 0;
                // Added together with the end-of-fertility alarm below, so the two are always
                // created as a pair.
                scheduler.addAlarm(alarmStartFertility);

                // Uses the last-fertile-day time entries and title; otherwise the same settings as
                // the start alarm.
                alarmEndFertility.values[AlarmField.ALARM_HOUR.ordinal()] = (int) config.configElements[ConfigElement.ALARM_LAST_DAY_FERTILITY_HOUR.ordinal()].shortValue();
                alarmEndFertility.values[AlarmField.ALARM_MINUTE.ordinal()] = (int) config.configElements[ConfigElement.ALARM_LAST_DAY_FERTILITY_MINUTE.ordinal()].shortValue();
                alarmEndFertility.values[AlarmField.ALARM_SECOND.ordinal()] = (int) config.configElements[ConfigElement.ALARM_LAST_DAY_FERTILITY_SECOND.ordinal()].shortValue();
                alarmEndFertility.values[AlarmField.ALARM_TYPE.ordinal()] = AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM.ordinal();
                alarmEndFertility.texts[AlarmText.ALARM_TITLE.ordinal()] = context.getString(R.string.EndOfFertility);
                alarmEndFertility.flags[AlarmFlag.MONDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.TUESDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.WEDNESDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.THURSDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.FRIDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.SATURDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.SUNDAY.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = true;
                alarmEndFertility.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()] = false;
                alarmEndFertility.flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
                alarmEndFertility.values[AlarmField.ALARM_COUNTER.ordinal()] = 0;
                alarmEndFertility.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()] = 0;
                scheduler.addAlarm(alarmEndFertility);
            }


            // Let's set the ovulation alarm
            if(config.configFlags[ConfigFlag.OVULATION_NOTIF_ACTIVATION.ordinal()] && !alarmOvuIsRegistered){
                // The ovulation alarm takes its time from the ovulation config entries and is
                // created only when no ovulation alarm is listed.
                alarmOvuly.values[AlarmField.ALARM_HOUR.ordinal()] = (int) config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()].shortValue();
                alarmOvuly.values[AlarmField.ALARM_MINUTE.ordinal()] = (int) config.configElements[ConfigElement.ALARM_OVULATION_MINUTE.ordinal()].shortValue();
                alarmOvuly.values[AlarmField.ALARM_SECOND.ordinal()] = (int) config.configElements[ConfigElement.ALARM_OVULATION_SECOND.ordinal()].shortValue();
                alarmOvuly.values[AlarmField.ALARM_TYPE.ordinal()] = AlarmType.TYPE_OVULATION_ESTIM.ordinal();
                alarmOvuly.texts[AlarmText.ALARM_TITLE.ordinal()] = context.getString(R.string.OvulationDay);
                alarmOvuly.flags[AlarmFlag.MONDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.TUESDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.WEDNESDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.THURSDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.FRIDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.SATURDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.SUNDAY.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = true;
                alarmOvuly.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()] = false;
                alarmOvuly.flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
                alarmOvuly.values[AlarmField.ALARM_COUNTER.ordinal()] = 0;
                alarmOvuly.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()] = 0;
                scheduler.addAlarm(alarmOvuly);
            }



            if(config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()] && !alarmNextPeriodEstimIsRegistered) {
                // Let's set the estimated next period date alarm
                alarmNextPeriod.values[AlarmField.ALARM_HOUR.ordinal()] = (int) config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()].shortValue();
                // The next-period alarm time comes from the three next-period config entries.
                alarmNextPeriod.values[AlarmField.ALARM_MINUTE.ordinal()] = (int) config.configElements[ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()].shortValue();
                alarmNextPeriod.values[AlarmField.ALARM_SECOND.ordinal()] = (int) config.configElements[ConfigElement.ALARM_NEXT_PERIOD_SECOND.ordinal()].shortValue();
                alarmNextPeriod.values[AlarmField.ALARM_TYPE.ordinal()] = AlarmType.TYPE_NEXT_PERIOD_ESTIM.ordinal();
                alarmNextPeriod.texts[AlarmText.ALARM_TITLE.ordinal()] = context.getString(R.string.StartOfPeriod);
                alarmNextPeriod.flags[AlarmFlag.MONDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.TUESDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.WEDNESDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.THURSDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.FRIDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.SATURDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.SUNDAY.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = true;
                alarmNextPeriod.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()] = false;
                alarmNextPeriod.flags[AlarmFlag.REPEAT_ALARM.ordinal()] = false;
                alarmNextPeriod.values[AlarmField.ALARM_COUNTER.ordinal()] = 0;
                alarmNextPeriod.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()] = 0;
                scheduler.addAlarm(alarmNextPeriod);
            }
            // Debug output of the alarm count after the additions.
            Log.d("plop", "b-alarm"+loadedItems.size());
        }
        else {
            // Alarms removed above stay removed; this clears every period mark and estimate flag
            // on all records.
            clearAllPeriodData();
        }

    }

    /**
     * Removes the start of period mark from the specified date.
     * @param date The date to remove
     * @return True if the operation was valid, false otherwise
     */
    public boolean removePeriod(ShortTriplet date)
    {
        // When no record exists for the date, it returns false without clearing estimates or
        // rescheduling.
        CycleCalculator cc = new CycleCalculator();
        if (cc.containsDate(date)) {
            // Estimates are cleared before the edit, then rebuilt by scheduleAlarms from whatever
            // period start remains.
            cc.clearEstimates();
            int i = cc.indexOfDate(date);
            pendingItems.get(i).eventFlags[EventFlag.START_OF_PERIOD.ordinal()] = false;
            // The period amount is reset to zero together with the start mark, so the day no
            // longer counts as a period day.
            pendingItems.get(i).facts[DailyFact.PERIOD.ordinal()] = 0;

            // With no start left, scheduleAlarms may find no valid date and clear all period data.
            scheduleAlarms();


            return true;
        }
        return false;
    }


    /**
     * Adds the specified date as a start of period date.
     * @param date The date to add
     * @return True if the operation was valid, false otherwise
     */
    public boolean addPeriod(ShortTriplet date, short size, boolean startOfPeriod) {
        // size is stored as the day's period amount, and startOfPeriod sets or clears the start
        // mark. The method always returns true.
        CycleCalculator cc = new CycleCalculator();
        // Estimates are cleared whether or not a record exists, before the lookup.
        cc.clearEstimates();
        if (cc.containsDate(date)) {
            int i = cc.indexOfDate(date);
            pendingItems.get(i).eventFlags[EventFlag.START_OF_PERIOD.ordinal()] = startOfPeriod;
            pendingItems.get(i).facts[DailyFact.PERIOD.ordinal()] = size;
        }
        else {
            // Create a day record for this date
            DayRecord dr = new DayRecord();
            // A new record gets the same year, month and day layout as the estimate setters.
            dr.year = date.first;
            dr.month = date.second;
            dr.day = date.third;
            dr.eventFlags[EventFlag.START_OF_PERIOD.ordinal()] = startOfPeriod;
            dr.facts[DailyFact.PERIOD.ordinal()] = size;
            pendingItems.add(dr);

        }

        // Rescheduling uses the newest period start, which may be this date if it is now the
        // latest.
        scheduleAlarms();

        return true;
    }


    /**
     * Removes the start of period mark from the last period start date.
     * @return True if the operation was valid, false otherwise
     */
    public boolean removePeriodToday() {
        // Acts on the last recorded period start, not on the current calendar date.
        CycleCalculator cc = new CycleCalculator();

        ShortTriplet date = cc.lastPeriodStart();


        if (cc.containsDate(date)) {
            int i = cc.indexOfDate(date);
            pendingItems.get(i).eventFlags[EventFlag.START_OF_PERIOD.ordinal()] = false;
            pendingItems.get(i).facts[DailyFact.PERIOD.ordinal()] = 0;

            // Here estimates are cleared after the edit, just before rescheduling.
            cc.clearEstimates();
            scheduleAlarms();

            return true;

        }

        return false;
    }


    /**
     * Return true if the date provided if the date of the next period estimated
     * @param date Date to check
     * @return True if an estimation of the next period is on this date
     */
    public boolean isNextPeriodEstimated(ShortTriplet date)
    {
        // A date with no record returns false. The flag reflects only the last scheduleAlarms
        // pass.
        CycleCalculator cc = new CycleCalculator();

        if (cc.containsDate(date)) {
            int i = cc.indexOfDate(date);
            return pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] == true;
        }
        return false;
    }

    /**
     * Clears the recorded start and stop marks and the period amount on every record, as well
     * as the three estimate flags. Always returns true.
     */
    public boolean clearAllPeriodData() {
        // Records are kept in the list; alarms are not touched here.
        int i;
        for (i=0; i<pendingItems.size(); i++) {
            pendingItems.get(i).eventFlags[EventFlag.START_OF_PERIOD.ordinal()] = false;
            pendingItems.get(i).eventFlags[EventFlag.STOP_OF_PERIOD.ordinal()] = false;
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] = false;
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] = false;
            pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] = false;
            pendingItems.get(i).facts[DailyFact.PERIOD.ordinal()] = 0;
        }

        return true;
    }
    /**
     * Return true if the day provided if a fertility day
     * @param date Date to check
     * @return True if an estimation of the some fertility days contains the provided date
     */
    public boolean isFertilityEstimated(ShortTriplet date) {
        // Reads the fertility flag set by the last projection; dates with no record return false.
        CycleCalculator cc = new CycleCalculator();

        if (cc.containsDate(date)) {
            int i = cc.indexOfDate(date);
            return pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] == true;
        }
        return false;
    }

    /**
     * Return true if the day provided if a ovulation day
     * @param date Date to check
     * @return True if an estimation of next ovulation that contains the provided date
     */
    public boolean isOvulationEstimated(ShortTriplet date) {
        // Reads the ovulation flag from the last projection; only the single ovulation day per
        // cycle returns true, not the five fertile days around it.
        CycleCalculator cc = new CycleCalculator();

        if (cc.containsDate(date)) {
            int i = cc.indexOfDate(date);
            return pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] == true;
        }
        return false;
    }








}
