/*
 * Manages pregnancy mode on top of the shared AppState, keeping the mode and start date in the
 * inherited config and writing week numbers and one estimated birth-date flag into the inherited
 * pendingItems day records. It also replaces cycle alarms with pregnancy alarms through
 * AlarmListManager. The start methods and setPregnancyMode set config flags and then call
 * refreshAlarms. refreshAlarms picks the start date (the last period start in amenorrhoea mode,
 * else the stored user date), clears old marks with resetWeekData and re-marks weeks through
 * markPregnancyWeeks. The query methods read back the marks it wrote.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.data.model.PregnancyWeek;
import com.cynorio.menstrualcalendar.service.DataUpdater;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

public class PregnancyManager extends AppState {
	private Context context;
	private AlarmListManager alarmScheduler;
	private DataUpdater estimator;
	private final short daysInWeek= 7;
	/**
	 * Weeks marked when the start date is the one the user gave; 39 weeks puts the birth flag 273
	 * days after that date.
	 */
	private final short fullTermWeeks=39;
	/**
	 * Weeks marked when the start is the last period start, so the birth flag lands 41 × 7 = 287
	 * days after it.
	 */
	private final short overdueWeeks= 41;
	

	public PregnancyManager(Context ctx)
	{
		context=ctx;
		estimator=new DataUpdater(ctx);
		alarmScheduler= new AlarmListManager(context);		
		
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	
	private void markPregnancyWeeks(ShortTriplet date, int numberOfWeeks)
	{
		// The start date itself gets no mark: week 1 goes on the date 7 days later and week
		// numberOfWeeks, with the birth flag, on date + 7 × numberOfWeeks; with 39 weeks from a
		// start D, the flag ends on D + 273.
		ShortTriplet nextDate=new ShortTriplet();		
		CycleCalculator cc2= new CycleCalculator();
		
		for(short weekNumber=0; weekNumber<numberOfWeeks; weekNumber=(short)(weekNumber+1))
		{
			//each step moves one week further from the previous one
			nextDate=cc2.addDays(date, daysInWeek);
			date=nextDate;
			setPregnancyWeek(nextDate,(short)(weekNumber+1));
			// Each week date first has its birth flag cleared, so only the last one is left set.
			setBirthDateFlag(nextDate,false);
			if(weekNumber+1==numberOfWeeks)
			{
				setBirthDateFlag(nextDate,true);
			}

		}
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	
	private void setPregnancyWeek(ShortTriplet date,short week)
	{
		CycleCalculator cc2= new CycleCalculator();

		// An existing record for the date only has its week number changed; otherwise a new
		// DayRecord holding just the date and week is appended at the end of pendingItems, which
		// is why refreshAlarms sorts again afterwards.
		if(cc2.containsDate(date))
		{
			int index = cc2.indexOfDate(date);
			pendingItems.get(index).pregnancyWeekIds[PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()]=week;
		}
		else
		{
			DayRecord dr=new DayRecord();
			dr.year=date.first;
			dr.month=date.second;
			dr.day=date.third;
			dr.pregnancyWeekIds[PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()]=week;
			pendingItems.add(dr);
		}
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	private void setBirthDateFlag(ShortTriplet date, boolean flagStatus)
	{
		CycleCalculator cc2= new CycleCalculator();
		// Same update-or-append pattern as setPregnancyWeek, touching only the
		// ESTIMATE_IS_BIRTH_DATE flag.
		if(cc2.containsDate(date))
		{
			int index = cc2.indexOfDate(date);
			pendingItems.get(index).eventFlags[EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()]=flagStatus;

		}
		else
		{
			DayRecord dr=new DayRecord();
			dr.year=date.first;
			dr.month=date.second;
			dr.day=date.third;
			dr.eventFlags[EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()]=flagStatus;
			pendingItems.add(dr);
		}
	}


	//---------------------------------------------------------------
	//---------------------------------------------------------------

	//rebuilds the pregnancy week marks and the pregnancy alarms.
	public void refreshAlarms()
	{
		CycleCalculator cc=new CycleCalculator();
		AlarmData alarmData1= new AlarmData();
		AlarmData alarmData2= new AlarmData();


		// With no day records nothing is cleared or scheduled, even if pregnancy mode is on, so
		// the mode flag stays as the caller set it.
		if(pendingItems.size()==0)
		{return;}
		else
		{
			if(config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]==true)
			{
				// Dates are sorted before lastPeriodStart is asked for the latest period start.
				cc.sortDates();
				ShortTriplet ltData = cc.lastPeriodStart();
				boolean lastPeriodPresence=cc.containsDate(ltData);
				

				// The fertility, ovulation and next-period estimate alarms go too, and they are
				// removed before the branch below runs, so they stay removed even when data is
				// insufficient and the mode is switched off.
				alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM);
				alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_NEW_PREGNANCY_WEEK);
				alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM);
				alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM);
				alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_OVULATION_ESTIM);
				alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM);
				//if amenorrhoea mode
				if(config.configFlags[ConfigFlag.AMENORRHOEA_WEEKS.ordinal()]==true&&cc.isValidDate(ltData)&&lastPeriodPresence==true)
				{
					// Marks from an earlier start and the estimate flags are cleared first, so
					// switching between the two start rules leaves no stale week numbers or second
					// birth flag.
					resetWeekData();
					// The config now refers to the same ShortTriplet object that lastPeriodStart
					// returned.
					config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()]=ltData;
					markPregnancyWeeks(config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()],overdueWeeks);

				}
				//if user given startDate
				else if (config.configFlags[ConfigFlag.AMENORRHOEA_WEEKS.ordinal()]==false&&cc.isValidDate(config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()]))
				{
					resetWeekData();
					markPregnancyWeeks(config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()],fullTermWeeks);
				}
				//user data insufficient
				else
				{
					// Without a valid start, pregnancy mode is turned off; the alarm block below
					// is then skipped and no week marks are rewritten.
					config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]=false;
				}
				// Pregnancy alarms are scheduled only if the mode survived the checks above and
				// pregnancy notifications are enabled.
				if(config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]==true&&config.configFlags[ConfigFlag.PREGNANCY_NOTIF_ACTIVATION.ordinal()]==true)
				{
					// Both alarms fire at the configured pregnancy hour, minute and second on
					// every weekday, are active, do not repeat and start with zeroed counters;
					// they differ only in type and title.
					alarmData1.values[AlarmField.ALARM_HOUR.ordinal()]= (int)config.configElements[ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()];
					alarmData1.values[AlarmField.ALARM_MINUTE.ordinal()]= (int)config.configElements[ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()];
					alarmData1.values[AlarmField.ALARM_SECOND.ordinal()]= (int)config.configElements[ConfigElement.ALARM_PREGNANCY_SECOND.ordinal()];
					alarmData1.values[AlarmField.ALARM_TYPE.ordinal()]= AlarmType.TYPE_BABY_BIRTH_DAY_ALARM.ordinal();
					alarmData1.texts[AlarmText.ALARM_TITLE.ordinal()] = context.getString(R.string.BirthDay);

					alarmData1.flags[AlarmFlag.MONDAY.ordinal()]= true;
					alarmData1.flags[AlarmFlag.TUESDAY.ordinal()]= true;
					alarmData1.flags[AlarmFlag.WEDNESDAY.ordinal()]= true;
					alarmData1.flags[AlarmFlag.THURSDAY.ordinal()]= true;
					alarmData1.flags[AlarmFlag.FRIDAY.ordinal()]= true;
					alarmData1.flags[AlarmFlag.SATURDAY.ordinal()]= true;
					alarmData1.flags[AlarmFlag.SUNDAY.ordinal()]= true;

					alarmData1.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]= true;
					alarmData1.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]= false;
					alarmData1.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;


					alarmData1.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					alarmData1.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					alarmScheduler.addAlarm(alarmData1);

					alarmData2.values[AlarmField.ALARM_HOUR.ordinal()]= (int)config.configElements[ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()];
					alarmData2.values[AlarmField.ALARM_MINUTE.ordinal()]= (int)config.configElements[ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()];
					alarmData2.values[AlarmField.ALARM_SECOND.ordinal()]= (int)config.configElements[ConfigElement.ALARM_PREGNANCY_SECOND.ordinal()];
					alarmData2.values[AlarmField.ALARM_TYPE.ordinal()]= AlarmType.TYPE_NEW_PREGNANCY_WEEK.ordinal();
					alarmData2.texts[AlarmText.ALARM_TITLE.ordinal()] = context.getString(R.string.NewWeek);

					alarmData2.flags[AlarmFlag.MONDAY.ordinal()]= true;
					alarmData2.flags[AlarmFlag.TUESDAY.ordinal()]= true;
					alarmData2.flags[AlarmFlag.WEDNESDAY.ordinal()]= true;
					alarmData2.flags[AlarmFlag.THURSDAY.ordinal()]= true;
					alarmData2.flags[AlarmFlag.FRIDAY.ordinal()]= true;
					alarmData2.flags[AlarmFlag.SATURDAY.ordinal()]= true;
					alarmData2.flags[AlarmFlag.SUNDAY.ordinal()]= true;

					alarmData2.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]= true;
					alarmData2.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]= false;
					alarmData2.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;


					alarmData2.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					alarmData2.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					alarmScheduler.addAlarm(alarmData2);

				}
				// Sorting again puts the records appended by markPregnancyWeeks into order.
				cc.sortDates();
			}
		}
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	
	//for normal pregnancy with start date set by user.
	public void startPregnancyByDate(ShortTriplet pregnancyDate)
	{
		
		// The fields are copied into the triplet already held in config, so the caller's
		// pregnancyDate object itself is not stored.
		config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].first= pregnancyDate.first;
		config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].second= pregnancyDate.second;
		config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].third= pregnancyDate.third;
		config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]=true;
		// Clearing the amenorrhoea flag makes refreshAlarms use this date and mark 39 weeks.
		config.configFlags[ConfigFlag.AMENORRHOEA_WEEKS.ordinal()]=false;

		refreshAlarms();
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	public void setPregnancyMode(boolean mode)
	{
		config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]=mode;
		// refreshAlarms leaves everything as it is when the mode is off, so turning it off drops
		// the week marks, the birth flag and the two pregnancy alarms here.
		if(!mode)
		{
			resetWeekData();
			alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM);
			alarmScheduler.removeAlarmsOfType(AlarmType.TYPE_NEW_PREGNANCY_WEEK);
		}
		// When mode is true this rebuilds from whichever start rule AMENORRHOEA_WEEKS currently
		// selects.
		refreshAlarms();
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	public int getPregnancyWeek(ShortTriplet date) 
	{
		// Returns 0 for dates without a record or without a mark; marked weeks start at 1, and
		// resetWeekData writes 0.
		short pregnancyWeek=0;
		CycleCalculator cc2= new CycleCalculator();

		if(cc2.containsDate(date))
		{
			int index = cc2.indexOfDate(date);
			pregnancyWeek=pendingItems.get(index).pregnancyWeekIds[PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()];
		}

		return pregnancyWeek;
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	//pregnancy start is taken from the last period start.

	public void startPregnancyByAmenorrhoea()
	{
		// No date is stored here; refreshAlarms takes the last period start and turns the mode
		// back off if that date is not valid or not among the records, except when pendingItems is
		// empty, in which case both flags stay set.
		config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]=true;
		config.configFlags[ConfigFlag.AMENORRHOEA_WEEKS.ordinal()]=true;

		refreshAlarms();
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	public boolean isPregnancyMode()
	{
		return config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()];
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------


	public boolean isBirthDate(ShortTriplet date)
	{

		CycleCalculator cc2= new CycleCalculator();
		// Dates with no record report false.
		boolean flagValue=false;
		if(cc2.containsDate(date))
		{
			int index = cc2.indexOfDate(date);
			flagValue= pendingItems.get(index).eventFlags[EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()];
		}
		

		return flagValue;

	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------


	public boolean resetWeekData()
	{
		
		
		// Records are kept, but every one loses its week number and five event flags, including
		// STOP_OF_PERIOD and the period, ovulation and fertility estimates; the method always
		// returns true.
		for(int i=0; i<pendingItems.size(); i++)
		{
			pendingItems.get(i).pregnancyWeekIds[PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()]=0;
			pendingItems.get(i).eventFlags[EventFlag.STOP_OF_PERIOD.ordinal()]=false;
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()]=false;
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()]=false;
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()]=false;
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()]=false;
		}

		return true;
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------
	public ShortTriplet getBirthDate()
	{
		// The first flagged record in list order wins; later flagged records are skipped through
		// flagAlreadyFound.
		boolean flagAlreadyFound=false;
		// If no record is flagged, this freshly constructed ShortTriplet is returned unchanged.
		ShortTriplet date= new ShortTriplet();
		if(pendingItems.size()!=0)
		{
			for(int i=0; i<pendingItems.size(); i++)
			{
				if(pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()]==true&&flagAlreadyFound==false)
				{
					date.first=pendingItems.get(i).year;
					date.second=pendingItems.get(i).month;
					date.third=pendingItems.get(i).day;
					flagAlreadyFound=true;
				}

			}
		}
		return date;
	}
	//---------------------------------------------------------------
	//---------------------------------------------------------------




}
