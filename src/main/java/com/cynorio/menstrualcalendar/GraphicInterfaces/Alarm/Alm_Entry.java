/*
 * Edit screen for one alarm. onCreate reads ALARM_ID and NEW_ID, builds a blank AlarmData or
 * fetches the stored one, fills the title, time button and day boxes, and attaches the touch and
 * click listener classes. The time listener writes directly into alarmData. The save listener
 * calls saveAlarm, which copies the form into alarmData, adds it to AlarmListManager or replaces
 * the stored one, runs DataRefresher and closes. DataInitializer runs each time the screen stops.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.startup.DataInitializer;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

@SuppressLint("ClickableViewAccessibility") public class Alm_Entry extends Activity {


	private final String alarmIdExtra="ALARM_ID";
	private final String newIdExtra="NEW_ID";
	/**
	 * Store index of the alarm. It is used to load the alarm, as the position to replace on edit,
	 * and as the ALARM_ID written back.
	 */
	private int alarmId=0;
	private boolean isNew=false;
	private AlarmListManager alarmStore;
	private String title="";
	private EditText titleEdit;
	/**
	 * Starting values for the time picker; they are set only in onCreate.
	 */
	int hour=0;
	int minute=0;
	Button hourButton;
	CheckBox repetitionCheck;
	ImageView returnButton;
	ImageView saveButton;
	int highlightColor=0;
	int normalColor=0;
	/**
	 * Sized by Day.NUMBER_OF_ELTS. The ALL_DAYS slot holds the global box. The loops from MONDAY
	 * up to NUMBER_OF_ELTS treat every slot in that range as a weekday box, so ALL_DAYS must lie
	 * outside it.
	 */
	CheckBox[] dayChecks= new CheckBox[Day.NUMBER_OF_ELTS.ordinal()];
	/**
	 * Object that the time listener and saveAlarm write into; it is passed to addAlarm or
	 * modifyAlarm on save.
	 */
	AlarmData alarmData;

	
	
	final void closeActivity() {	
		finish();
	}
	
	private void saveData() {
		new DataRefresher(this);
	}
	
	
	
	/**
	 * Every save marks the alarm active and zeroes both counters, whatever its earlier state. New
	 * alarms go to addAlarm without ALARM_ID being set here. Edits stamp alarmId into ALARM_ID
	 * before modifyAlarm. DataRefresher runs before the screen closes.
	 */
	final void saveAlarm() {
		alarmData.texts[AlarmText.ALARM_TITLE.ordinal()]=titleEdit.getText().toString();
		
		alarmData.flags[AlarmFlag.MONDAY.ordinal()]=dayChecks[Day.MONDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.TUESDAY.ordinal()]=dayChecks[Day.TUESDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.WEDNESDAY.ordinal()]=dayChecks[Day.WEDNESDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.THURSDAY.ordinal()]=dayChecks[Day.THURSDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.FRIDAY.ordinal()]=dayChecks[Day.FRIDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.SATURDAY.ordinal()]=dayChecks[Day.SATURDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.SUNDAY.ordinal()]=dayChecks[Day.SUNDAY.ordinal()].isChecked();
		alarmData.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]=true;
		alarmData.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]=repetitionCheck.isChecked();
		alarmData.values[AlarmField.ALARM_COUNTER.ordinal()]= 0;
		alarmData.values[AlarmField.ALARM_REPETITION_COUNTER.ordinal()]= 0;

		if (isNew==true) {
			alarmStore.addAlarm(alarmData);
		} else {
			alarmData.values[AlarmField.ALARM_ID.ordinal()]=alarmId;
			alarmStore.modifyAlarm(alarmId, alarmData);
		}
		saveData();
		closeActivity();
	}


	
	/**
	 * The global box ends checked only when every weekday box is checked. Example: Monday to
	 * Saturday checked and Sunday not leaves it unchecked.
	 */
	final void updateAllDaysCheck() {
		int day;
		boolean result=false;
		for (day=Day.MONDAY.ordinal();day<Day.NUMBER_OF_ELTS.ordinal();day++) {
			if (dayChecks[day].isChecked()==false) {
				result=true;
			}
		}
		
		if (result==true) {
			dayChecks[Day.ALL_DAYS.ordinal()].setChecked(false);
		} else {
			dayChecks[Day.ALL_DAYS.ordinal()].setChecked(true);
		}
		
		
	}
	

	/**
	 * Created with this activity, so the picker result always lands in the alarmData held when the
	 * dialog returns.
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new AlarmTimeSetListener(this);
		
		

	@SuppressLint("ClickableViewAccessibility") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CycleCalculator calculator = new CycleCalculator();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.page_alarm_input);
		alarmStore = new AlarmListManager(this);
		Intent intent= this.getIntent();
		alarmId = intent.getIntExtra(alarmIdExtra, 0);
		// NEW_ID selects between a blank AlarmData and the stored alarm at alarmId.
		isNew=intent.getExtras().getBoolean(newIdExtra);
		highlightColor=this.getResources().getColor(R.color.Cell_Is_clicked);
		normalColor=this.getResources().getColor(R.color.Calendar_Background_3_color);
		repetitionCheck = (CheckBox) findViewById(R.id.CheckBox_Repetition);
		titleEdit=(EditText) findViewById(R.id.Title_txt);
		returnButton=(ImageView) findViewById(R.id.InputPanel_Return);
		saveButton=(ImageView) findViewById(R.id.InputPanel_Save);
		hourButton=(Button) findViewById(R.id.Hour_Button);
		dayChecks[Day.ALL_DAYS.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_Global);
		dayChecks[Day.MONDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_1);
		dayChecks[Day.TUESDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_2);
		dayChecks[Day.WEDNESDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_3);
		dayChecks[Day.THURSDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_4);
		dayChecks[Day.FRIDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_5);
		dayChecks[Day.SATURDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_6);
		dayChecks[Day.SUNDAY.ordinal()]= (CheckBox) findViewById(R.id.CheckBox_7);
		
		
		if (isNew==true) {
			alarmData = new AlarmData();
			hour=0;
			minute=0;
			title="";
		} else {
			alarmData = new AlarmData();
			alarmData=alarmStore.getAlarm(alarmId);
			hour=alarmData.values[AlarmField.ALARM_HOUR.ordinal()];
			minute=alarmData.values[AlarmField.ALARM_MINUTE.ordinal()];
			title=alarmData.texts[AlarmText.ALARM_TITLE.ordinal()];

		}
		
		titleEdit.setText(title);
		hourButton.setText(calculator.twoDigits(hour) + ":" + calculator.twoDigits(minute));
		dayChecks[Day.MONDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.MONDAY.ordinal()]);
		dayChecks[Day.TUESDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.TUESDAY.ordinal()]);
		dayChecks[Day.WEDNESDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.WEDNESDAY.ordinal()]);
		dayChecks[Day.THURSDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.THURSDAY.ordinal()]);
		dayChecks[Day.FRIDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.FRIDAY.ordinal()]);
		dayChecks[Day.SATURDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.SATURDAY.ordinal()]);
		dayChecks[Day.SUNDAY.ordinal()].setChecked(alarmData.flags[AlarmFlag.SUNDAY.ordinal()]);
		repetitionCheck.setChecked(alarmData.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]);
		// Run after the day boxes are set from the stored flags, so the global box matches them
		// when the screen opens.
		updateAllDaysCheck();
		// Alarms whose ALARM_TYPE is not TYPE_DEFAULT keep their time: the hour button is disabled
		// so the picker can't be opened.
		if (alarmData.values[AlarmField.ALARM_TYPE.ordinal()] != AlarmType.TYPE_DEFAULT.ordinal()) {
			hourButton.setClickable(false);
			hourButton.setEnabled(false);
		}
		
		returnButton.setOnTouchListener( new ReturnTouchListener(this));
		saveButton.setOnTouchListener(new SaveTouchListener(this));
		hourButton.setOnTouchListener(new HourTouchListener(this));
		
		int day;
		for (day=Day.MONDAY.ordinal();day<Day.NUMBER_OF_ELTS.ordinal();day++) {
			dayChecks[day].setOnClickListener(new AllDaysCheckListener(this));
		}
		dayChecks[Day.ALL_DAYS.ordinal()].setOnClickListener(new WeekdaysCheckListener(this));
	}


	@Override
	protected void onPause() {
	    super.onPause();
	}
	    @Override
	protected void onResume() {
	    super.onResume();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // A new tracker is built on every start and sends a UX event under the screen name
	    // view_Alarm Entry.
	    Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
	    tracker.setScreenName("view_Alarm Entry");
	    tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
	}

	@Override
	protected void onStop() {
	  super.onStop();

	  // Runs whenever the screen stops, including after save or return has closed it.
	  new DataInitializer(this);
	}
	}
