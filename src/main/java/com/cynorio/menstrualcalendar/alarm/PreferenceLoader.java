/*
 * Loads settings and per-day records from the app's older preference stores into shared app state
 * and into helper managers. Each of the two entry points, loadPreferences and loadPeriodData,
 * first opens the five block stores (A, B, D, E, F) into fields, and the small read helpers depend
 * on those fields, so the helpers only work after one of the entry points has run. loadPreferences
 * fills the static Config arrays from the pro or standard settings store and from blocks A, B and
 * F. It also turns each checked alarm slot in block B, together with its weekday flags and title
 * from block E, into an AlarmData handed to the alarm list manager. loadPeriodData copies one
 * date's period length, daily facts, symptoms and note from block D into the matching DayRecord in
 * the inherited pendingItems list, and it appends that record when the date is not yet known.
 * Checks on whether each store's XML file exists decide which of these sections run.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.ConfigText;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.NoteKind;
import com.cynorio.menstrualcalendar.data.model.Symptom;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.service.DataUpdater;

import java.io.File;

/**
 * Uses the pendingItems list inherited from AppState and writes the static Config arrays directly,
 * so its effects are visible app-wide rather than held in the instance.
 */
public class PreferenceLoader extends AppState{

	  //Datas
	  static String PREFS_NAME ="com.cynorio.menstrualcalendar_preferences";
	  /**
	   * Names of the two general settings stores; loadPreferences reads the pro store when its XML
	   * file exists and the standard one otherwise, and hasPrefsFile and hasProPrefsFile build
	   * file paths from these exact names.
	   */
	  static String PRO_PREFS_NAME ="com.cynorio.menstrualcalendar_pro_preferences";
	  
	  /**
	   * Block A holds notification times and cycle values; this class reads only the four
	   * notification keys and CYCLE_DURATION_KEY from it.
	   */
	  static String BLOCK_A_NAME = "BLOCK_A";
	  static String PERIOD_NOTIF_HOUR_KEY = "int_Period_Notification_Hour";
	  static String PERIOD_NOTIF_MINUTE_KEY ="int_Period_Notification_Minute";
	  static String OVULATION_NOTIF_HOUR_KEY = "int_Ovulation_Notification_Hour";
	  /**
	   * The trailing space is part of the stored key, so removing it would no longer find the
	   * saved minute and the read would fall back to 0.
	   */
	  static String OVULATION_NOTIF_MINUTE_KEY = "int_Ovulation_Notification_Minute ";
	  static String SYMPTOM_PRESENT_1_KEY = "bSymptomsPresent_1";
	  static String SYMPTOM_PRESENT_2_KEY = "bSymptomsPresent_2";
	  static String SYMPTOM_PRESENT_3_KEY = "bSymptomsPresent_3";
	  static String SYMPTOM_PRESENT_4_KEY = "bSymptomsPresent_4";
	  static String SYMPTOM_PRESENT_5_KEY = "bSymptomsPresent_5";
	  static String START_YEAR_KEY = "int_StartYear";
	  static String START_MONTH_KEY = "int_StartMonth";
	  static String STOP_YEAR_KEY = "int_StopYear";
	  static String STOP_MONTH_KEY = "int_StopMonth";
	  static String LAST_YEAR_KEY = "int_LastYear";
	  static String LAST_MONTH_KEY = "int_LastMonth";
	  static String LAST_DAY_KEY = "int_LastDay";
	  static String CYCLE_DURATION_KEY = "int_CycleDuration";
	  static String LUTEAL_DURATION_KEY = "int_LutealDuration";
	  static String SYMPTOM_FOR_POP3_KEY = "int_SymptomForPop3";
	  static String SYMPTOM_FOR_POP4_KEY = "int_SymptomForPop4";
	  static String SYMPTOM_FOR_POP5_KEY = "int_SymptomForPop5";
	  static String SYMPTOM_FOR_POP6_KEY = "int_SymptomForPop6";
	  static String HIDE_FERTILITY_ICONS_KEY ="bHideIcons_Fertility_And_Ovulation";
	  
	  /**
	   * Block B holds six numbered alarm slots (checkbox, hour, minute) plus the pregnancy start
	   * date; a slot is imported only when its checkbox key reads true.
	   */
	  static String BLOCK_B_NAME = "BLOCK_B";
	  static String ITEM_COUNT_KEY = "sNumberOfItem";
	  static String CHECKBOX_1_KEY = "bCheckBoxState_1";
	  static String CHECKBOX_2_KEY = "bCheckBoxState_2";
	  static String CHECKBOX_3_KEY = "bCheckBoxState_3";
	  static String CHECKBOX_4_KEY = "bCheckBoxState_4";
	  static String CHECKBOX_5_KEY = "bCheckBoxState_5";
	  static String CHECKBOX_6_KEY = "bCheckBoxState_6";
	  static String ALARM_HOUR_1_KEY = "sHour_1";
	  static String ALARM_HOUR_2_KEY = "sHour_2";
	  static String ALARM_HOUR_3_KEY = "sHour_3";
	  static String ALARM_HOUR_4_KEY = "sHour_4";
	  static String ALARM_HOUR_5_KEY = "sHour_5";
	  static String ALARM_HOUR_6_KEY = "sHour_6";
	  static String ALARM_MINUTE_1_KEY = "sMinute_1";
	  static String ALARM_MINUTE_2_KEY = "sMinute_2";
	  static String ALARM_MINUTE_3_KEY = "sMinute_3";
	  static String ALARM_MINUTE_4_KEY = "sMinute_4";
	  static String ALARM_MINUTE_5_KEY = "sMinute_5";
	  static String ALARM_MINUTE_6_KEY = "sMinute_6";
	  static String ALARM_TITLE_4_KEY ="StringTitle_4";
	  static String ALARM_TITLE_5_KEY ="StringTitle_5";
	  static String ALARM_TITLE_6_KEY ="StringTitle_6";
	  static String LAST_PERIOD_YEAR_KEY ="LastPeriod_Year";
	  static String LAST_PERIOD_MONTH_KEY ="LastPeriod_Month";
	  static String LAST_PERIOD_DAY_KEY ="LastPeriod_Day";
	  static String PREGNANCY_DAY_KEY="PREGNANCY_MODE_Day";
	  static String PREGNANCY_MONTH_KEY="PREGNANCY_MODE_Month";
	  static String PREGNANCY_YEAR_KEY="PREGNANCY_MODE_Year";
	  static String PREGNANCY_CHOICE1_STATUS_KEY="PREGNANCY_MODE_Choice1Status";
	  
	  static String BLOCK_C_NAME = "BLOCK_C";
	  static String ARRAY_SIZE_KEY="SizeOFArray";
	  
	  /**
	   * Block D stores per-day values under keys composed at read time by readIntValue,
	   * readFloatValue and readStringValue, so no fixed key constants are declared for it.
	   */
	  static String BLOCK_D_NAME = "BLOCK_D";
	  
	  /**
	   * Block E stores per-alarm weekday flags and titles under keys of the form index_CHK_n and
	   * index_Title, built by the isCheck*Enabled methods and getAlarmTitle.
	   */
	  static String BLOCK_E_NAME = "BLOCK_E";
	  
	  /**
	   * Block F holds app-level settings; of these keys only APP_PASSWORD_KEY is read in this
	   * class.
	   */
	  static String BLOCK_F_NAME = "BLOCK_F";
	 	static String APP_PASSWORD_KEY = "APP_PASSWORD";
	 	static String APP_STARTUP_POPUP_KEY = "APP_STARTUP_POPUP";
		static String APP_CALENDAR_SCREEN_COUNT_KEY = "APP_NUMBER_OF_CALENDAR_SCREEN";
		static String APP_PASSWORD_FLAG_KEY = "APP_PASSWORD_FLAG";
		static String APP_STOP_DATE_SET_KEY = "APP_IS_STOP_DATE_SET" ;
		static String APP_STOP_MONTH_KEY = "APP_STOP_MONTH" ;
		static String APP_STOP_YEAR_KEY = "APP_STOP_YEAR" ;
	  
	  //Editor
	private SharedPreferences blockAPrefs,blockBPrefs,blockDPrefs,blockEPrefs,blockFPrefs;
	/**
	 * These stay null until loadPeriodData or loadPreferences assigns them; every per-day and
	 * per-alarm read helper below relies on that having happened first.
	 */
	private SharedPreferences.Editor blockAEditor,blockBEditor,blockDEditor,blockEEditor,blockFEditor;
	
	/**
	 * Used for store lookups, for the package name in file paths and for building the helper
	 * managers.
	 */
	private Context context;
	//Database
	private DataUpdater calendarDb;
	//Update calendar
	private CycleCalendarManager cycleUpdater;
	//Alarm manager
	private AlarmListManager alarmScheduler;
	//Note Database
	private DailyRecordStore noteStore;
	
	/**
	 * Builds the helper managers from the given Context but opens no preference store, so a load
	 * method must run before any read helper.
	 */
	public PreferenceLoader(Context contexte)
	{
		this.context=contexte;
		
		//Init Classes	
		calendarDb = new DataUpdater(context);
		alarmScheduler = new AlarmListManager(context);
		cycleUpdater=new CycleCalendarManager(context);
		noteStore = new DailyRecordStore(context);
	}
	
	/**
	 * Composes the block D key as day, then month+1, then year, then the field key; for example
	 * day 5, month 0, year Y and key "F1" read "5/1/Y_F1". A missing key yields 0, which
	 * loadPeriodData treats as no value.
	 */
	public int readIntValue(int year,int month,int day,String key)
	{
		String finalkey=Integer.toString(day)+"/"+Integer.toString(month+1)+"/"+Integer.toString(year)+"_"+key;
		int value=blockDPrefs.getInt(finalkey, 0);
		return value;
	}
	
	/**
	 * Returns true when at least one of the five block files exists; the standard and pro settings
	 * files are not part of this check, and since it only checks files it can run before any store
	 * is opened.
	 */
	public boolean hasAnyPrefsFile()
	{
		boolean a_result,b_result,d_result,e_result,f_result;
		
		a_result=hasBlockAFile();
		b_result=hasBlockBFile();
		d_result=hasBlockDFile();
		e_result=hasBlockEFile();
		f_result=hasBlockFFile();
		
		return (a_result || b_result || d_result || e_result || f_result);
	}
	
	/**
	 * Reads block E key "i_CHK_1", so slot 3 reads "3_CHK_1"; the default true makes a slot with
	 * no saved flag count as set for that day, and loadPreferences maps this flag to Monday.
	 */
	public boolean isCheck1Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_1";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;
	}
	
	/**
	 * Reads one date's stored values from block D into pendingItems; the triplet's first, second
	 * and third fields are passed as year, month and day. Every path returns true, so the result
	 * does not tell whether any data was found.
	 */
	public boolean loadPeriodData(ShortTriplet date)
	{
		// Opening all stores here lets this method run on its own, without loadPreferences having
		// been called first.
		blockAPrefs=context.getSharedPreferences(BLOCK_A_NAME, Context.MODE_PRIVATE);
		blockAEditor=blockAPrefs.edit();
		blockBPrefs=context.getSharedPreferences(BLOCK_B_NAME, Context.MODE_PRIVATE);
		blockBEditor=blockBPrefs.edit();
		blockDPrefs=context.getSharedPreferences(BLOCK_D_NAME, Context.MODE_PRIVATE);
		blockDEditor=blockDPrefs.edit();
		blockEPrefs=context.getSharedPreferences(BLOCK_E_NAME, Context.MODE_PRIVATE);
		blockEEditor=blockEPrefs.edit();
		blockFPrefs=context.getSharedPreferences(BLOCK_F_NAME, Context.MODE_PRIVATE);
		blockFEditor=blockFPrefs.edit();
		

				hasPrefsFile();
				hasProPrefsFile();
				hasBlockAFile();
				hasBlockBFile();
				
				// Only the block D file decides whether day data is read; without it pendingItems
				// is left untouched.
				if(hasBlockDFile())
				{ 
					CycleCalculator cycleDetector=new CycleCalculator();
					
					// A fresh CycleCalculator decides whether the date already has a record, and
					// the index it returns is used directly as a position in pendingItems.
					if(cycleDetector.containsDate(date))
					{
						int index=cycleDetector.indexOfDate(date);
						
							//Period Length
							int value=readIntValue(date.first,date.second, date.third, "F1");
							// F1 is the period length; 0, which is also what a missing key
							// returns, skips addPeriod. The value is narrowed to short before the
							// test, so only a nonzero short reaches addPeriod.
							if((short)value !=0)
							{
								cycleUpdater.addPeriod(date, (short)value, true);
							}
							
							//Temperature
							value=Math.round(readFloatValue(date.first,date.second, date.third, "F2") * 100);
							// F2 is stored as a float and scaled by 100 then rounded, so 36.75
							// becomes 3675; a missing key gives 0, and values beyond about 327.67
							// in magnitude wrap when cast to short.
							short temperature=(short) value;
							pendingItems.get(index).facts[DailyFact.TEMPERATURE.ordinal()]=temperature;
							
							//Weight
							value=Math.round(readFloatValue(date.first,date.second, date.third, "F3") * 100);
							// Weight uses the same x100 scaling, so 62.4 becomes 6240, with the
							// same short range limit.
							short weight=(short) value;
							pendingItems.get(index).facts[DailyFact.WEIGHT.ordinal()]=weight;
							
							//Sexual Activity
							value=readIntValue(date.first,date.second, date.third, "F4");
							// Keys F4 to F11 are plain integers copied into the facts array slot
							// named on each line, each narrowed to short and 0 when missing.
							short sexual_activity=(short) value;
							pendingItems.get(index).facts[DailyFact.SEXUAL_ACT.ordinal()]=sexual_activity;
							
							//Pregnancy Test
							value=readIntValue(date.first,date.second, date.third, "F5");
							short pregnancy_test=(short) value;
							pendingItems.get(index).facts[DailyFact.TEST_PREGNANCY.ordinal()]=pregnancy_test;
							
							//Ovulation Test
							value=readIntValue(date.first,date.second, date.third, "F6");
							short ovulation_test=(short) value;
							pendingItems.get(index).facts[DailyFact.TEST_OVULATION.ordinal()]=ovulation_test;
							
							//Sexual Desire
							value=readIntValue(date.first,date.second, date.third, "F7");
							short sexual_desire=(short) value;
							pendingItems.get(index).facts[DailyFact.SEXUAL_DESIRE.ordinal()]=sexual_desire;
							
							//Pharmaceutical
							value=readIntValue(date.first,date.second, date.third, "F8");
							short pharmaceutical=(short) value;
							pendingItems.get(index).facts[DailyFact.PHARMACETICALS_TAKE.ordinal()]=pharmaceutical;
							
							//MPA
							value=readIntValue(date.first,date.second, date.third, "F9");
							short mpa=(short) value;
							pendingItems.get(index).facts[DailyFact.MORNING_AFTER_PILL.ordinal()]=mpa;
							
							//Fertility Test
							value=readIntValue(date.first,date.second, date.third, "F10");
							short fertility_test=(short) value;
							pendingItems.get(index).facts[DailyFact.TEST_FERTILITY.ordinal()]=fertility_test;
							
							//Humor
							value=readIntValue(date.first,date.second, date.third, "F11");
							short humor=(short) value;
							pendingItems.get(index).facts[DailyFact.HUMOR.ordinal()]=humor;
							
							//Appetite
							value=readIntValue(date.first,date.second, date.third, "S23");
							// Appetite comes from key S23 even though it is stored among the
							// facts, not the symptoms.
							short appetite=(short) value;
							pendingItems.get(index).facts[DailyFact.APPETITE.ordinal()]=appetite;
							
							//Symptoms
							//1
							value=readIntValue(date.first,date.second, date.third, "S1");
							// Each symptom key is tied to its Symptom constant by name rather than
							// by position, so a key and its target must be moved together if
							// either list changes.
							short symptom1=(short) value;
							pendingItems.get(index).symptoms[Symptom.MAL_DE_CRANE.ordinal()]=symptom1;
							//2
							value=readIntValue(date.first,date.second, date.third, "S2");
							short symptom2=(short) value;
							pendingItems.get(index).symptoms[Symptom.INSOMNIE.ordinal()]=symptom2;
							//3
							value=readIntValue(date.first,date.second, date.third, "S3");
							short symptom3=(short) value;
							pendingItems.get(index).symptoms[Symptom.ACNE.ordinal()]=symptom3;
							//4
							value=readIntValue(date.first,date.second, date.third, "S4");
							short symptom4=(short) value;
							pendingItems.get(index).symptoms[Symptom.GLAIRE_CERVICALE.ordinal()]=symptom4;
							//5
							value=readIntValue(date.first,date.second, date.third, "S5");
							short symptom5=(short) value;
							pendingItems.get(index).symptoms[Symptom.POSITION_CERVICALE.ordinal()]=symptom5;
							//6
							value=readIntValue(date.first,date.second, date.third, "S6");
							short symptom6=(short) value;
							pendingItems.get(index).symptoms[Symptom.MAUX_DE_DOS.ordinal()]=symptom6;
							//7
							value=readIntValue(date.first,date.second, date.third, "S7");
							short symptom7=(short) value;
							pendingItems.get(index).symptoms[Symptom.OUVERTURE_CERVICALE.ordinal()]=symptom7;
							//8
							value=readIntValue(date.first,date.second, date.third, "S8");
							short symptom8=(short) value;
							pendingItems.get(index).symptoms[Symptom.SEINS_DOULOUREUX.ordinal()]=symptom8;
							//9
							value=readIntValue(date.first,date.second, date.third, "S9");
							short symptom9=(short) value;
							pendingItems.get(index).symptoms[Symptom.SEIN_SENSIBLE.ordinal()]=symptom9;
							//11
							value=readIntValue(date.first,date.second, date.third, "S11");
							short symptom11=(short) value;
							pendingItems.get(index).symptoms[Symptom.BALLONEMENT.ordinal()]=symptom11;
							//12
							value=readIntValue(date.first,date.second, date.third, "S12");
							short symptom12=(short) value;
							pendingItems.get(index).symptoms[Symptom.VOMISSEMENT.ordinal()]=symptom12;
							//13
							value=readIntValue(date.first,date.second, date.third, "S13");
							short symptom13=(short) value;
							pendingItems.get(index).symptoms[Symptom.CRAMPES.ordinal()]=symptom13;
							//14
							value=readIntValue(date.first,date.second, date.third, "S14");
							short symptom14=(short) value;
							pendingItems.get(index).symptoms[Symptom.MAUX_DE_VENTRE.ordinal()]=symptom14;
							//15
							value=readIntValue(date.first,date.second, date.third, "S15");
							short symptom15=(short) value;
							// S15 fills the BLEEDING_VOLUME slot of the symptoms array, read the
							// same way as the other symptom keys.
							pendingItems.get(index).symptoms[Symptom.BLEEDING_VOLUME.ordinal()]=symptom15;
							//16
							value=readIntValue(date.first,date.second, date.third, "S16");
							short symptom16=(short) value;
							pendingItems.get(index).symptoms[Symptom.DOULEUR_OVULATOIRE.ordinal()]=symptom16;
							//17
							value=readIntValue(date.first,date.second, date.third, "S17");
							short symptom17=(short) value;
							pendingItems.get(index).symptoms[Symptom.TEXTURE_COL.ordinal()]=symptom17;
							//18
							value=readIntValue(date.first,date.second, date.third, "S18");
							short symptom18=(short) value;
							pendingItems.get(index).symptoms[Symptom.DOULEUR_MUSCULAIRE.ordinal()]=symptom18;
							//19
							value=readIntValue(date.first,date.second, date.third, "S19");
							short symptom19=(short) value;
							pendingItems.get(index).symptoms[Symptom.DOULEUR_ARTIULAIRE.ordinal()]=symptom19;
							//21
							value=readIntValue(date.first,date.second, date.third, "S21");
							short symptom21=(short) value;
							pendingItems.get(index).symptoms[Symptom.NAUSEE.ordinal()]=symptom21;
							//22
							value=readIntValue(date.first,date.second, date.third, "S22");
							short symptom22=(short) value;
							pendingItems.get(index).symptoms[Symptom.CONSTIPATION.ordinal()]=symptom22;
							
						//Read note
						String note=readStringValue(date.first,date.second, date.third, "Note");
						// A missing note yields the newline-run default from readStringValue
						// rather than null, so this slot always receives a String.
						pendingItems.get(index).notes[NoteKind.USER_NOTE.ordinal()]=note;
					}
				else
				{
					// No entry exists for this date yet, so a new record is appended to pendingItems
					// before addPeriod, which then marks it instead of adding a second one, and is
					// filled from the same keys as the branch above.
					DayRecord cycleInfos=new DayRecord();
					
					// The new record takes year, month and day from the triplet's first, second
					// and third fields, the same order the read helpers use.
					cycleInfos.year=date.first;
					cycleInfos.month=date.second;
					cycleInfos.day=date.third;
					// cycleInfos and the list entry are the same object, so every write below
					// lands in pendingItems.
					pendingItems.add(cycleInfos);
										
					//Period Length
					int value=readIntValue(date.first,date.second, date.third, "F1");
					// Same rule as the branch above: a zero or missing period length does not call
					// addPeriod.
					if((short)value !=0)
					{
						cycleUpdater.addPeriod(date, (short)value, true);
					}
					
					//Temperature
					value=Math.round(readFloatValue(date.first,date.second, date.third, "F2") * 100);
					// Same x100 scaling as the existing-record branch, so 36.75 stores 3675.
					short temperature=(short) value;
					cycleInfos.facts[DailyFact.TEMPERATURE.ordinal()]=temperature;
					
					//Weight
					value=Math.round(readFloatValue(date.first,date.second, date.third, "F3") * 100);
					// Weight again scaled by 100 and narrowed to short.
					short weight=(short) value;
					cycleInfos.facts[DailyFact.WEIGHT.ordinal()]=weight;
					
					//Sexual Activity
					value=readIntValue(date.first,date.second, date.third, "F4");
					short sexual_activity=(short) value;
					// F4 to F11 follow in the same order and to the same facts slots as the branch
					// above, so changes must be mirrored in both branches.
					cycleInfos.facts[DailyFact.SEXUAL_ACT.ordinal()]=sexual_activity;
					
					//Pregnancy Test
					value=readIntValue(date.first,date.second, date.third, "F5");
					short pregnancy_test=(short) value;
					cycleInfos.facts[DailyFact.TEST_PREGNANCY.ordinal()]=pregnancy_test;
					
					//Ovulation Test
					value=readIntValue(date.first,date.second, date.third, "F6");
					short ovulation_test=(short) value;
					cycleInfos.facts[DailyFact.TEST_OVULATION.ordinal()]=ovulation_test;
					
					//Sexual Desire
					value=readIntValue(date.first,date.second, date.third, "F7");
					short sexual_desire=(short) value;
					cycleInfos.facts[DailyFact.SEXUAL_DESIRE.ordinal()]=sexual_desire;
					
					//Pharmaceutical
					value=readIntValue(date.first,date.second, date.third, "F8");
					short pharmaceutical=(short) value;
					cycleInfos.facts[DailyFact.PHARMACETICALS_TAKE.ordinal()]=pharmaceutical;
					
					//MPA
					value=readIntValue(date.first,date.second, date.third, "F9");
					short mpa=(short) value;
					cycleInfos.facts[DailyFact.MORNING_AFTER_PILL.ordinal()]=mpa;
					
					//Fertility Test
					value=readIntValue(date.first,date.second, date.third, "F10");
					short fertility_test=(short) value;
					cycleInfos.facts[DailyFact.TEST_FERTILITY.ordinal()]=fertility_test;
					
					//Humor
					value=readIntValue(date.first,date.second, date.third, "F11");
					short humor=(short) value;
					cycleInfos.facts[DailyFact.HUMOR.ordinal()]=humor;
					
					//Appetite
					value=readIntValue(date.first,date.second, date.third, "S23");
					short appetite=(short) value;
					// Appetite again comes from S23 into facts.
					cycleInfos.facts[DailyFact.APPETITE.ordinal()]=appetite;
					
					//Symptoms
					//1
					value=readIntValue(date.first,date.second, date.third, "S1");
					short symptom1=(short) value;
					// Symptom keys map to the same constants as in the branch above; keep both
					// lists identical.
					cycleInfos.symptoms[Symptom.MAL_DE_CRANE.ordinal()]=symptom1;
					//2
					value=readIntValue(date.first,date.second, date.third, "S2");
					short symptom2=(short) value;
					cycleInfos.symptoms[Symptom.INSOMNIE.ordinal()]=symptom2;
					//3
					value=readIntValue(date.first,date.second, date.third, "S3");
					short symptom3=(short) value;
					cycleInfos.symptoms[Symptom.ACNE.ordinal()]=symptom3;
					//4
					value=readIntValue(date.first,date.second, date.third, "S4");
					short symptom4=(short) value;
					cycleInfos.symptoms[Symptom.GLAIRE_CERVICALE.ordinal()]=symptom4;
					//5
					value=readIntValue(date.first,date.second, date.third, "S5");
					short symptom5=(short) value;
					cycleInfos.symptoms[Symptom.POSITION_CERVICALE.ordinal()]=symptom5;
					//6
					value=readIntValue(date.first,date.second, date.third, "S6");
					short symptom6=(short) value;
					cycleInfos.symptoms[Symptom.MAUX_DE_DOS.ordinal()]=symptom6;
					//7
					value=readIntValue(date.first,date.second, date.third, "S7");
					short symptom7=(short) value;
					cycleInfos.symptoms[Symptom.OUVERTURE_CERVICALE.ordinal()]=symptom7;
					//8
					value=readIntValue(date.first,date.second, date.third, "S8");
					short symptom8=(short) value;
					cycleInfos.symptoms[Symptom.SEINS_DOULOUREUX.ordinal()]=symptom8;
					//9
					value=readIntValue(date.first,date.second, date.third, "S9");
					short symptom9=(short) value;
					cycleInfos.symptoms[Symptom.SEIN_SENSIBLE.ordinal()]=symptom9;
					//11
					value=readIntValue(date.first,date.second, date.third, "S11");
					short symptom11=(short) value;
					cycleInfos.symptoms[Symptom.BALLONEMENT.ordinal()]=symptom11;
					//12
					value=readIntValue(date.first,date.second, date.third, "S12");
					short symptom12=(short) value;
					cycleInfos.symptoms[Symptom.VOMISSEMENT.ordinal()]=symptom12;
					//13
					value=readIntValue(date.first,date.second, date.third, "S13");
					short symptom13=(short) value;
					cycleInfos.symptoms[Symptom.CRAMPES.ordinal()]=symptom13;
					//14
					value=readIntValue(date.first,date.second, date.third, "S14");
					short symptom14=(short) value;
					cycleInfos.symptoms[Symptom.MAUX_DE_VENTRE.ordinal()]=symptom14;
					//15
					value=readIntValue(date.first,date.second, date.third, "S15");
					short symptom15=(short) value;
					cycleInfos.symptoms[Symptom.BLEEDING_VOLUME.ordinal()]=symptom15;
					//16
					value=readIntValue(date.first,date.second, date.third, "S16");
					short symptom16=(short) value;
					cycleInfos.symptoms[Symptom.DOULEUR_OVULATOIRE.ordinal()]=symptom16;
					//17
					value=readIntValue(date.first,date.second, date.third, "S17");
					short symptom17=(short) value;
					cycleInfos.symptoms[Symptom.TEXTURE_COL.ordinal()]=symptom17;
					//18
					value=readIntValue(date.first,date.second, date.third, "S18");
					short symptom18=(short) value;
					cycleInfos.symptoms[Symptom.DOULEUR_MUSCULAIRE.ordinal()]=symptom18;
					//19
					value=readIntValue(date.first,date.second, date.third, "S19");
					short symptom19=(short) value;
					cycleInfos.symptoms[Symptom.DOULEUR_ARTIULAIRE.ordinal()]=symptom19;
					//21
					value=readIntValue(date.first,date.second, date.third, "S21");
					short symptom21=(short) value;
					cycleInfos.symptoms[Symptom.NAUSEE.ordinal()]=symptom21;
					//22
					value=readIntValue(date.first,date.second, date.third, "S22");
					short symptom22=(short) value;
					cycleInfos.symptoms[Symptom.CONSTIPATION.ordinal()]=symptom22;
					
					//Read note
					String note=readStringValue(date.first,date.second, date.third, "Note");
					// Note falls back to readStringValue's default when absent.
					cycleInfos.notes[NoteKind.USER_NOTE.ordinal()]=note;
				}
			}
	
		// Returned regardless of whether block D existed or the date was found.
		return true;
	}
	
	/**
	 * Same key format as readIntValue; a missing key returns a fixed run of newline characters
	 * instead of null.
	 */
	public String readStringValue(int year,int month,int day,String key)
	{
		String finalkey=Integer.toString(day)+"/"+Integer.toString(month+1)+"/"+Integer.toString(year)+"_"+key;
		String value=blockDPrefs.getString(finalkey, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
		return value;
	}
	
	/**
	 * Checks for the standard settings XML under the data directory's data/<package>/shared_prefs
	 * folder; java.io.File collapses the doubled slashes, and nothing is opened or created.
	 */
	public boolean hasPrefsFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + PREFS_NAME + ".xml").exists();
	}
	
	/**
	 * Block E key "i_CHK_2", default true; mapped to Tuesday in loadPreferences.
	 */
	public boolean isCheck2Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_2";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;
	}

	/**
	 * Same key format; a missing key gives 0.0, which the callers scale to 0.
	 */
	public float readFloatValue(int year,int month,int day,String key)
	{
		String finalkey=Integer.toString(day)+"/"+Integer.toString(month+1)+"/"+Integer.toString(year)+"_"+key;
		float value=blockDPrefs.getFloat(finalkey, 0);
		return value;
	}
	
	/**
	 * Same path rule as hasPrefsFile, for the pro settings store; loadPreferences uses its result
	 * to pick which store to read.
	 */
	public boolean hasProPrefsFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + PRO_PREFS_NAME + ".xml").exists();
	}
	
	/**
	 * Block E key "i_CHK_3", default true; mapped to Wednesday.
	 */
	public boolean isCheck3Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_3";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;
	}

	/**
	 * Existence of block A's file gates the notification-time and cycle-duration reads in
	 * loadPreferences.
	 */
	public boolean hasBlockAFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + BLOCK_A_NAME + ".xml").exists();
	}
	
	/**
	 * Block E key "i_CHK_4", default true; mapped to Thursday.
	 */
	public boolean isCheck4Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_4";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;
	}

	/**
	 * Existence of block B's file gates the pregnancy date and alarm import in loadPreferences.
	 */
	public boolean hasBlockBFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + BLOCK_B_NAME + ".xml").exists();
	}

	/**
	 * Block E key "i_CHK_5", default true; mapped to Friday.
	 */
	public boolean isCheck5Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_5";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;
	}

	/**
	 * The only existence check loadPeriodData acts on.
	 */
	public boolean hasBlockDFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + BLOCK_D_NAME + ".xml").exists();
	}

	/**
	 * Block E key "i_CHK_6", default true; mapped to Saturday.
	 */
	public boolean isCheck6Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_6";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;
	}


	
	/**
	 * Counted by hasAnyPrefsFile; block E itself is read through getAlarmTitle and the
	 * isCheck*Enabled helpers.
	 */
	public boolean hasBlockEFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + BLOCK_E_NAME + ".xml").exists();
	}

	/**
	 * Block E key "i_CHK_7", default true; mapped to Sunday.
	 */
	public boolean isCheck7Enabled(int i)
	{
		boolean isChecked;
		
		String key=Integer.toString(i)+"_"+"CHK_7";
		isChecked=blockEPrefs.getBoolean(key, true);
		
		return isChecked;	
	}
	
	
	/**
	 * Reads block E key "i_Title", so slot 4 reads "4_Title"; a missing title gives an empty
	 * string. The StringTitle keys of block B are not used for this.
	 */
	public String getAlarmTitle(int i)
	{
		String title;
		
		String key=Integer.toString(i)+"_"+"Title";
		title=blockEPrefs.getString(key, "");
		
		return title;	
	}
	

	/**
	 * Same path rule as the other existence checks, for block F.
	 */
	public boolean hasBlockFFile() {
		String PACKAGE_NAME;
		PACKAGE_NAME = context.getPackageName();
		return new File(Environment.getDataDirectory(), "//data//" + PACKAGE_NAME
		+ "//shared_prefs//" + BLOCK_F_NAME + ".xml").exists();
	}
	
	@SuppressLint("NewApi")
	public boolean loadPreferences(){
		
		ShortTriplet startDate=new ShortTriplet(),stopDate=new ShortTriplet(),lastTrigramDate=new ShortTriplet();
		CycleCalculator cycleDetector=new CycleCalculator();
		AlarmData data=new AlarmData();
		ShortTriplet triplet=new ShortTriplet();
		
		SharedPreferences preferences=null;
		// The pro store wins when present; the standard store is opened only when the pro file is
		// absent.
		boolean proPreferencesFound=hasProPrefsFile();
		
		if(proPreferencesFound)
		{
			preferences=context.getSharedPreferences(PRO_PREFS_NAME,Context.MODE_PRIVATE);
		}
		else
		{
			preferences=context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		
		// Opens the same five stores as loadPeriodData so the read helpers work after this method
		// alone.
		blockAPrefs=context.getSharedPreferences(BLOCK_A_NAME, Context.MODE_PRIVATE);
		blockAEditor=blockAPrefs.edit();
		blockBPrefs=context.getSharedPreferences(BLOCK_B_NAME, Context.MODE_PRIVATE);
		blockBEditor=blockBPrefs.edit();
		blockDPrefs=context.getSharedPreferences(BLOCK_D_NAME, Context.MODE_PRIVATE);
		blockDEditor=blockDPrefs.edit();
		blockEPrefs=context.getSharedPreferences(BLOCK_E_NAME, Context.MODE_PRIVATE);
		blockEEditor=blockEPrefs.edit();
		blockFPrefs=context.getSharedPreferences(BLOCK_F_NAME, Context.MODE_PRIVATE);
		blockFEditor=blockFPrefs.edit();
		

			boolean prefsFound,blockAFound,blockBFound;
			// These existence results are kept in locals and drive the gates below.
			prefsFound		=hasPrefsFile();
			proPreferencesFound=hasProPrefsFile();
			blockAFound		=hasBlockAFile();
			blockBFound		=hasBlockBFile();
			hasBlockDFile();
			
			// Runs when either settings file exists, reading from whichever store was opened
			// above; when neither exists, these Config entries keep whatever values they already
			// held.
			if((prefsFound || proPreferencesFound))
			{
				//Menu Choice
				Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()]=preferences.getBoolean("Password", false);
				Config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()]=preferences.getBoolean("Period_Notification", false);
				Config.configFlags[ConfigFlag.OVULATION_NOTIF_ACTIVATION.ordinal()]=preferences.getBoolean("Ovulation_Notification", false);
				Config.configFlags[ConfigFlag.SMART_ESTIMATION_MODE.ordinal()]=preferences.getBoolean("Intelligent_Prevision", false);
				
				String defaultLutealDuration="14";
				// Stored as text; an empty or single-space value falls back to "14". Short.valueOf
				// then parses it, so "" becomes 14, while other non-numeric text or out-of-range
				// numbers throw NumberFormatException.
				String lutealDuration=preferences.getString("Luteal_Duration", defaultLutealDuration);
				
				if(lutealDuration.equals(""))
					lutealDuration=defaultLutealDuration;
				else if(lutealDuration.equals(" "))
					lutealDuration=defaultLutealDuration;
				
				Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()]=Short.valueOf(lutealDuration);
				
				String defaultCycleDuration="28";
				// Same handling with a default of "28"; a blank value becomes 28.
				String cycleDuration=preferences.getString("Cycle_Duration", defaultCycleDuration);
				
				if(cycleDuration.equals(""))
					cycleDuration=defaultCycleDuration;
				else if(cycleDuration.equals(" "))
					cycleDuration=defaultCycleDuration;
				
				Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()]=Short.valueOf(cycleDuration);
				
				// Read before the block B section, which uses this flag to decide whether to load
				// the pregnancy start date.
				Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]=preferences.getBoolean("Pregnancy_Mode", false);
			}
			
			if(blockAFound)
			{
				// Defaults are 20:00 for both notifications and 28 days for the average cycle;
				// stored ints are narrowed to short.
				Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()]=(short)blockAPrefs.getInt(PERIOD_NOTIF_HOUR_KEY, 20);
				Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()]=(short)blockAPrefs.getInt(PERIOD_NOTIF_MINUTE_KEY, 0);
				Config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()]=(short)blockAPrefs.getInt(OVULATION_NOTIF_HOUR_KEY, 20);
				Config.configElements[ConfigElement.ALARM_OVULATION_MINUTE.ordinal()]=(short)blockAPrefs.getInt(OVULATION_NOTIF_MINUTE_KEY, 0);
				Config.configElements[ConfigElement.AVERAGE_CYCLE_DURATION.ordinal()]=(short)blockAPrefs.getInt(CYCLE_DURATION_KEY, 28);
			}
			
			// This check runs even when no settings file was found, acting on whatever
			// PASSWORD_ACTIVATION holds at this point.
			if(Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()]){
				
				//Saved as plaintext in preferences store
				String legacyPasswordString=blockFPrefs.getString(APP_PASSWORD_KEY, "");
				
				// A missing or empty stored password switches activation off; otherwise the stored
				// text becomes USER_PASSWORD.
				if(legacyPasswordString.isEmpty())
					Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()]=false;
				else
					Config.configTexts[ConfigText.USER_PASSWORD.ordinal()]=legacyPasswordString;
			}
			
			if(blockBFound)
			{
				// Debug markers under the "Boot" tag trace the block B steps.
				Log.d("Boot","Pregnancy Data");

				//Pregnancy mode
				if(Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()])
				{
					// Loaded only in pregnancy mode; day, month and year go into the triplet's
					// third, second and first fields, and missing keys give 0.
					Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].third=(short)blockBPrefs.getInt(PREGNANCY_DAY_KEY,0);
					Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].second=(short)blockBPrefs.getInt(PREGNANCY_MONTH_KEY,0);
					Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].first=(short)blockBPrefs.getInt(PREGNANCY_YEAR_KEY,0);
				}
				
				// Six fixed slots, 1 to 6, are checked in order; an unchecked or missing checkbox
				// skips the slot entirely, so those alarms are not recreated.
				Log.d("Boot","Retrieve Alarm Data");

				//Retrieve Alarms Data
				if(blockBPrefs.getBoolean(CHECKBOX_1_KEY, false))
				{
					// A new AlarmData per slot keeps slots from sharing one object after it is
					// handed to addAlarm.
					data=new AlarmData();
					
					//Store Alarm values
					data.values[AlarmField.ALARM_HOUR.ordinal()]=blockBPrefs.getInt(ALARM_HOUR_1_KEY,0);
					// Hour and minute default to 0 when missing; seconds are always set to 0.
					data.values[AlarmField.ALARM_MINUTE.ordinal()]=blockBPrefs.getInt(ALARM_MINUTE_1_KEY,0);
					data.values[AlarmField.ALARM_SECOND.ordinal()]=0;
					// Every imported alarm gets the default alarm type.
					data.values[AlarmField.ALARM_TYPE.ordinal()]=AlarmType.TYPE_DEFAULT.ordinal();
					
					// Title and weekday flags come from block E using the slot number; CHK_1 to
					// CHK_7 map to Monday through Sunday.
					data.texts[AlarmText.ALARM_TITLE.ordinal()]=getAlarmTitle(1);
					data.flags[AlarmFlag.MONDAY.ordinal()]=isCheck1Enabled(1);
					data.flags[AlarmFlag.TUESDAY.ordinal()]=isCheck2Enabled(1);
					data.flags[AlarmFlag.WEDNESDAY.ordinal()]=isCheck3Enabled(1);
					data.flags[AlarmFlag.THURSDAY.ordinal()]=isCheck4Enabled(1);
					data.flags[AlarmFlag.FRIDAY.ordinal()]=isCheck5Enabled(1);
					data.flags[AlarmFlag.SATURDAY.ordinal()]=isCheck6Enabled(1);
					data.flags[AlarmFlag.SUNDAY.ordinal()]=isCheck7Enabled(1);
					// The checkbox is re-read here, and since it was true to enter this branch,
					// imported alarms start activated.
					data.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=blockBPrefs.getBoolean(CHECKBOX_1_KEY, false);
					// Repetition flags and both counters start cleared for every imported alarm.
					data.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=false;
					data.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;
					data.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					data.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					
					// Each enabled slot is passed to the alarm list manager in slot order.
					alarmScheduler.addAlarm(data);
				}
				
				if(blockBPrefs.getBoolean(CHECKBOX_2_KEY, false))
				{
					// Slot 2 repeats the slot 1 steps with the _2 keys and index 2.
					data=new AlarmData();
					
					//Store Alarm values
					data.values[AlarmField.ALARM_HOUR.ordinal()]=blockBPrefs.getInt(ALARM_HOUR_2_KEY,0);
					data.values[AlarmField.ALARM_MINUTE.ordinal()]=blockBPrefs.getInt(ALARM_MINUTE_2_KEY,0);
					data.values[AlarmField.ALARM_SECOND.ordinal()]=0;
					data.values[AlarmField.ALARM_TYPE.ordinal()]=AlarmType.TYPE_DEFAULT.ordinal();
					
					data.texts[AlarmText.ALARM_TITLE.ordinal()]=getAlarmTitle(2);
					data.flags[AlarmFlag.MONDAY.ordinal()]=isCheck1Enabled(2);
					data.flags[AlarmFlag.TUESDAY.ordinal()]=isCheck2Enabled(2);
					data.flags[AlarmFlag.WEDNESDAY.ordinal()]=isCheck3Enabled(2);
					data.flags[AlarmFlag.THURSDAY.ordinal()]=isCheck4Enabled(2);
					data.flags[AlarmFlag.FRIDAY.ordinal()]=isCheck5Enabled(2);
					data.flags[AlarmFlag.SATURDAY.ordinal()]=isCheck6Enabled(2);
					data.flags[AlarmFlag.SUNDAY.ordinal()]=isCheck7Enabled(2);
					data.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=blockBPrefs.getBoolean(CHECKBOX_2_KEY, false);
					data.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=false;
					data.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;
					data.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					data.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					
					// Slot 2 alarm handed on after slot 1.
					alarmScheduler.addAlarm(data);
				}
				
				if(blockBPrefs.getBoolean(CHECKBOX_3_KEY, false))
				{
					// Slot 3 repeats the same steps with the _3 keys and index 3.
					data=new AlarmData();
					
					//Store Alarm values
					data.values[AlarmField.ALARM_HOUR.ordinal()]=blockBPrefs.getInt(ALARM_HOUR_3_KEY,0);
					data.values[AlarmField.ALARM_MINUTE.ordinal()]=blockBPrefs.getInt(ALARM_MINUTE_3_KEY,0);
					data.values[AlarmField.ALARM_SECOND.ordinal()]=0;
					data.values[AlarmField.ALARM_TYPE.ordinal()]=AlarmType.TYPE_DEFAULT.ordinal();
					
					data.texts[AlarmText.ALARM_TITLE.ordinal()]=getAlarmTitle(3);
					data.flags[AlarmFlag.MONDAY.ordinal()]=isCheck1Enabled(3);
					data.flags[AlarmFlag.TUESDAY.ordinal()]=isCheck2Enabled(3);
					data.flags[AlarmFlag.WEDNESDAY.ordinal()]=isCheck3Enabled(3);
					data.flags[AlarmFlag.THURSDAY.ordinal()]=isCheck4Enabled(3);
					data.flags[AlarmFlag.FRIDAY.ordinal()]=isCheck5Enabled(3);
					data.flags[AlarmFlag.SATURDAY.ordinal()]=isCheck6Enabled(3);
					data.flags[AlarmFlag.SUNDAY.ordinal()]=isCheck7Enabled(3);
					data.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=blockBPrefs.getBoolean(CHECKBOX_3_KEY, false);
					data.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=false;
					data.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;
					data.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					data.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					
					alarmScheduler.addAlarm(data);
				}
				
				if(blockBPrefs.getBoolean(CHECKBOX_4_KEY, false))
				{
					// Slot 4 repeats the same steps with the _4 keys and index 4.
					data=new AlarmData();
					
					//Store Alarm values
					data.values[AlarmField.ALARM_HOUR.ordinal()]=blockBPrefs.getInt(ALARM_HOUR_4_KEY,0);
					data.values[AlarmField.ALARM_MINUTE.ordinal()]=blockBPrefs.getInt(ALARM_MINUTE_4_KEY,0);
					data.values[AlarmField.ALARM_SECOND.ordinal()]=0;
					data.values[AlarmField.ALARM_TYPE.ordinal()]=AlarmType.TYPE_DEFAULT.ordinal();
					
					data.texts[AlarmText.ALARM_TITLE.ordinal()]=getAlarmTitle(4);
					data.flags[AlarmFlag.MONDAY.ordinal()]=isCheck1Enabled(4);
					data.flags[AlarmFlag.TUESDAY.ordinal()]=isCheck2Enabled(4);
					data.flags[AlarmFlag.WEDNESDAY.ordinal()]=isCheck3Enabled(4);
					data.flags[AlarmFlag.THURSDAY.ordinal()]=isCheck4Enabled(4);
					data.flags[AlarmFlag.FRIDAY.ordinal()]=isCheck5Enabled(4);
					data.flags[AlarmFlag.SATURDAY.ordinal()]=isCheck6Enabled(4);
					data.flags[AlarmFlag.SUNDAY.ordinal()]=isCheck7Enabled(4);
					data.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=blockBPrefs.getBoolean(CHECKBOX_4_KEY, false);
					data.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=false;
					data.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;
					data.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					data.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					
					alarmScheduler.addAlarm(data);
				}
				
				if(blockBPrefs.getBoolean(CHECKBOX_5_KEY, false))
				{
					// Slot 5 repeats the same steps with the _5 keys and index 5.
					data=new AlarmData();
					
					//Store Alarm values
					data.values[AlarmField.ALARM_HOUR.ordinal()]=blockBPrefs.getInt(ALARM_HOUR_5_KEY,0);
					data.values[AlarmField.ALARM_MINUTE.ordinal()]=blockBPrefs.getInt(ALARM_MINUTE_5_KEY,0);
					data.values[AlarmField.ALARM_SECOND.ordinal()]=0;
					data.values[AlarmField.ALARM_TYPE.ordinal()]=AlarmType.TYPE_DEFAULT.ordinal();
					
					data.texts[AlarmText.ALARM_TITLE.ordinal()]=getAlarmTitle(5);
					data.flags[AlarmFlag.MONDAY.ordinal()]=isCheck1Enabled(5);
					data.flags[AlarmFlag.TUESDAY.ordinal()]=isCheck2Enabled(5);
					data.flags[AlarmFlag.WEDNESDAY.ordinal()]=isCheck3Enabled(5);
					data.flags[AlarmFlag.THURSDAY.ordinal()]=isCheck4Enabled(5);
					data.flags[AlarmFlag.FRIDAY.ordinal()]=isCheck5Enabled(5);
					data.flags[AlarmFlag.SATURDAY.ordinal()]=isCheck6Enabled(5);
					data.flags[AlarmFlag.SUNDAY.ordinal()]=isCheck7Enabled(5);
					data.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=blockBPrefs.getBoolean(CHECKBOX_5_KEY, false);
					data.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=false;
					data.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;
					data.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					data.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					
					alarmScheduler.addAlarm(data);
				}
				
				if(blockBPrefs.getBoolean(CHECKBOX_6_KEY, false))
				{
					// Slot 6 repeats the same steps with the _6 keys and index 6; there is no
					// seventh slot.
					data=new AlarmData();
					
					//Store Alarm values
					data.values[AlarmField.ALARM_HOUR.ordinal()]=blockBPrefs.getInt(ALARM_HOUR_6_KEY,0);
					data.values[AlarmField.ALARM_MINUTE.ordinal()]=blockBPrefs.getInt(ALARM_MINUTE_6_KEY,0);
					data.values[AlarmField.ALARM_SECOND.ordinal()]=0;
					data.values[AlarmField.ALARM_TYPE.ordinal()]=AlarmType.TYPE_DEFAULT.ordinal();
					
					data.texts[AlarmText.ALARM_TITLE.ordinal()]=getAlarmTitle(6);
					data.flags[AlarmFlag.MONDAY.ordinal()]=isCheck1Enabled(6);
					data.flags[AlarmFlag.TUESDAY.ordinal()]=isCheck2Enabled(6);
					data.flags[AlarmFlag.WEDNESDAY.ordinal()]=isCheck3Enabled(6);
					data.flags[AlarmFlag.THURSDAY.ordinal()]=isCheck4Enabled(6);
					data.flags[AlarmFlag.FRIDAY.ordinal()]=isCheck5Enabled(6);
					data.flags[AlarmFlag.SATURDAY.ordinal()]=isCheck6Enabled(6);
					data.flags[AlarmFlag.SUNDAY.ordinal()]=isCheck7Enabled(6);
					data.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=blockBPrefs.getBoolean(CHECKBOX_6_KEY, false);
					data.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=false;
					data.flags[AlarmFlag.REPEAT_ALARM.ordinal()]=false;
					data.values[AlarmField.ALARM_COUNTER.ordinal()]=0;
					data.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]=0;
					
					alarmScheduler.addAlarm(data);
				}
			}
			
		// Returned in every case, so callers cannot tell from it which sections were found.
		return true;
	}
}
