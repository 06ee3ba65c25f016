/*
 * Lets the user turn pregnancy mode off or start it either from the last recorded period start or
 * from a date picked on screen. onCreate reads the last period start and today's date, clears the
 * pregnancy flag in the shared config and hides the save button and date picker. The radio button
 * listeners set saveMode, which decides what PregnancySaveTouchListener does when it is released:
 * start by amenorrhoea, start on the picker's date, or switch the mode off. The save and return
 * listeners then call saveData and closeScreen, and onStop constructs a DataInitializer.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.startup.DataInitializer;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

public class Aty_PregnancyMode extends Activity{

	private DailyRecordStore settingsStore;
	PregnancyManager pregnancyStore;
	CycleCalendarManager scheduler;
	ImageView returnButton;
	ImageView saveButton;
	private RadioButton fromLastPeriodRadio;
	private RadioButton fromDateRadio;
	DatePicker datePicker;
	int clickedColor = 0;
	int mainColor = 0;
	private int day = 0;
	private int month = 0;
	private int year = 0;
	/**
	 * The save listener treats any value other than 1 or 2 as "off", so the default 0 switches
	 * pregnancy mode off.
	 */
	int saveMode = 0; //0 turns pregnancy mode off, 1 starts it by amenorrhoea, 2 starts it on the picked date
	
	final void closeScreen() {
		finish();
	}
	  

	/**
	 * The DataRefresher is built and dropped at once, so all of its effect lives in its
	 * constructor.
	 */
	final void saveData()
	{
		new DataRefresher(this);
	}
	/** Called when the activity is first created. */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CycleCalculator calculator = new CycleCalculator();
		ShortTriplet date =  new ShortTriplet();
		ShortTriplet today =  new ShortTriplet();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aty_pregnancy_mode);

		//Retrieve Data
		settingsStore = new DailyRecordStore(this);
		pregnancyStore = new PregnancyManager (this);
		scheduler = new CycleCalendarManager(this);
		
		//Get the date of the last Period Start
		date =  calculator.lastPeriodStart();

		returnButton =  (ImageView) findViewById(R.id.Preg_ReturnButton); 
		saveButton =  (ImageView) findViewById(R.id.Preg_Save_Button);
		fromLastPeriodRadio = (RadioButton) findViewById(R.id.Preg_RadioButton1);
		fromDateRadio = (RadioButton) findViewById(R.id.Preg_RadioButton2);
		datePicker = (DatePicker) findViewById(R.id.datePicker1);
		clickedColor =  getResources().getColor(R.color.Cell_Is_clicked);
		mainColor =  getResources().getColor(R.color.MainColor);
		
		today = calculator.today();
		// Triplets are laid out year, month, day (first, second, third); updateDate takes the
		// month zero-based, and the save listener reads getMonth back into the same field.
		datePicker.updateDate(today.first, today.second, today.third);

		// The picker stays hidden until a radio listener shows it; its date is still set
		// beforehand.
		datePicker.setVisibility(View.INVISIBLE);
		
		// Opening the screen clears the pregnancy flag in the shared config, so it stays off
		// unless the save listener starts pregnancy mode again.
		DailyRecordStore.config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()] = false;

		// Save stays disabled and hidden until a radio listener enables it, so a release before
		// any choice cannot reach the save listener.
		saveButton.setEnabled(false);
		saveButton.setVisibility(View.INVISIBLE);

		day = date.third;
		month = date.second;
		year = date.first;
		// An all-zero triplet from lastPeriodStart counts as no recorded period start. In that
		// case only "From a date" can be picked.
		if (day == 0 && month == 0 && year == 0) {
			fromLastPeriodRadio.setEnabled(false);
			fromDateRadio.setEnabled(true);
		} else {
			fromLastPeriodRadio.setEnabled(true);
			fromDateRadio.setEnabled(true);
		}
		// set up the listener for the start from the last period
		fromLastPeriodRadio.setOnTouchListener(new  FromLastPeriodTouchListener(this));


			// Set OnTouch Listener to RadioButton2, in order to start Pregnancy mode on a picked date
			fromDateRadio.setOnTouchListener(new FromDateTouchListener(this));
		
		
		//set up listeners for buttons
		returnButton.setOnTouchListener(new PregnancyReturnTouchListener (this));
		saveButton.setOnTouchListener(new PregnancySaveTouchListener (this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		// Each time the screen becomes visible, one analytics event is sent under the screen name
		// "Pregnancy Mode".
		Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		tracker.setScreenName("Pregnancy Mode");
		tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
	}

	@Override
	protected void onStop() {
		super.onStop();
		new DataInitializer(this);
	}

}
