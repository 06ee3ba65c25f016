/*
 * Hosts the app's main tabbed screen and passes a year, month and day from the launching intent on
 * to the tab activities. On creation it builds each tab's intent and icon, adds the tabs and
 * selects the first. It then shows or collapses the ad banner depending on network availability
 * and may show a dialog asking the user to click on ads. The ad listeners in this package write
 * the user's reaction into the static AdDisplayChooser config and call runStartupTask to refresh
 * data, and onStop runs DataInitializer when the screen leaves view.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm.Alm_GridView;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar.Caldr_Calendar;
import com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar.CirCal_CircleCalendar;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Graph.Aty_Graphs;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Pill.Aty_Pill;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Settings.Aty_AppSettings;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.AdDisplayChooser;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.AdType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.startup.DataInitializer;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

@SuppressWarnings("deprecation")
public class Tabs_Main extends TabActivity {
	TabHost tabHost;
	/**
	 * These keys are used both to read the incoming extras and to write the outgoing ones, so the
	 * child activities must read the same names.
	 */
	private final String yearKey = "Year", monthKey = "Month", dayKey = "Day";
	private int year = 0, month = 0, day = 0;
	/**
	 * Index into the tabs actually added; 0 selects the calendar tab, because that tab is added
	 * first.
	 */
	int currentTab = 0;

	/**
	 * Inflates the shared tab layout and sets only its icon; the text argument is ignored, and
	 * every call passes an empty string.
	 */
	private static View createTabIndicator(Context context, String text,
			int drawableId) {
		View tabView = LayoutInflater.from(context).inflate(R.layout.elt_tab_layout,null);
		((android.widget.ImageView) tabView.findViewById(R.id.TabsIcon))
		.setImageDrawable(context.getResources().getDrawable(drawableId));
		return tabView;
	}

	/**
	 * Sizes the ad area from the network state: when online it reserves the AdsBar_Height
	 * dimension, loads a fresh ad and attaches the click listener; otherwise it collapses the area
	 * to zero height. The result is always true.
	 */
	private boolean updateAdBanner(boolean willConnect) {
		AdView adView = (AdView) findViewById(R.id.adView);
		AdDisplayChooser adDisplayChooser = new AdDisplayChooser(this);
		LinearLayout adsLayout = (LinearLayout) findViewById(R.id.AdsLayout);
		if (willConnect) {
			adsLayout.setMinimumHeight(this.getResources().getDimensionPixelSize(R.dimen.AdsBar_Height));
			adView.loadAd(
					new AdRequest.Builder().build());
			// The listener reacts when the user opens the ad, recording the click and triggering a
			// refresh.
			adView.setAdListener(new AdClickListener(this));
		} else {
			adsLayout.setMinimumHeight(0);
			((LinearLayout.LayoutParams) adsLayout.getLayoutParams()).height=0;
		} 
		return true;
	}

	/**
	 * Asks AdDisplayChooser which ad prompt to show, and builds a dialog only for
	 * TYPE_CLICK_ON_ADS; any other type, including TYPE_NONE, shows nothing.
	 */
	private void showAdsDialog() {
		AdDisplayChooser adDisplayChooser = new AdDisplayChooser(this);
		String adDialogContent = "";	
		AdType adType = AdType.TYPE_NONE;
		adType = adDisplayChooser.chooseAdType();
		switch (adType) {
		case TYPE_CLICK_ON_ADS:
			adDialogContent = getString(R.string.DialogBox_1);
			new AlertDialog.Builder(this).setTitle(getString(R.string.Hello))
			.setMessage(adDialogContent)
			.setNegativeButton(getString(R.string.Yes), new AdsDialogYesListener(this))
			.setPositiveButton(getString(R.string.Later), new AdsDialogLaterListener(this)).create()
			.show();
			break;
		default:
			break;
		}
	} 

	/**
	 * Package-private so the ad listeners can call it after they change the shared config; it
	 * creates a DataRefresher with this activity as the context.
	 */
	final void runStartupTask(){
		new DataRefresher(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Intent calendarView = new Intent().setClass(this,
				CirCal_CircleCalendar.class);
		Intent calendar = new Intent().setClass(this, Caldr_Calendar.class);
		Intent alarm = new Intent().setClass(this, Alm_GridView.class);
		Intent graph = new Intent().setClass(this, Aty_Graphs.class);
		Intent settings = new Intent().setClass(this, Aty_AppSettings.class);
		Intent pills = new Intent().setClass(this, Aty_Pill.class);
		
		
		CycleCalculator cycleCalculator = new CycleCalculator();
		ShortTriplet todayDate = new ShortTriplet();
		ShortTriplet lastPeriodStartDate = new ShortTriplet();

		@SuppressWarnings("unused")
		CycleCalendarManager cycleCalendarManager = new CycleCalendarManager(this);

		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.aty_main_tab);

		// Each date part defaults to 0 when the launching intent has no such extra.
		year = intent.getIntExtra(yearKey, 0);
		month = intent.getIntExtra(monthKey, 0);
		day = intent.getIntExtra(dayKey, 0);
		tabHost = getTabHost();

		TabSpec calendarViewTab = null, calendarTab = null, alarmTab = null, graphTab = null;

		/*------------------Calendar View-------------- */
		View calendarViewIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_circleview_wh);
		calendarView.putExtra(yearKey, year);
		calendarView.putExtra(monthKey, month);
		calendarView.putExtra(dayKey, day);

		calendarViewTab = tabHost.newTabSpec("1").setIndicator(calendarViewIndicator).setContent(calendarView);

		/*------------------Calendar -------------- */
		View calendarIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_calendar_wh);
		calendar.putExtra(yearKey, year);
		calendar.putExtra(monthKey, month);
		calendar.putExtra(dayKey, day);

		calendarTab = tabHost.newTabSpec("2").setIndicator(calendarIndicator).setContent(calendar);

		/*------------------Alarm-------------- */
		View alarmIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_alarm_wh);
		alarm.putExtra(yearKey, year);
		alarm.putExtra(monthKey, month);
		alarm.putExtra(dayKey, day);

		alarmTab = tabHost.newTabSpec("3").setIndicator(alarmIndicator).setContent(alarm);

		/*------------------Calendar Graph View-------------- */
		View graphIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_chart1_wh);
		alarm.putExtra(yearKey, year);
		alarm.putExtra(monthKey, month);
		alarm.putExtra(dayKey, day);

		graphTab = tabHost.newTabSpec("4").setIndicator(graphIndicator).setContent(graph);

		/*------------------Settings -------------- */
		View settingsIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_tools1_wh);
		alarm.putExtra(yearKey, year);
		alarm.putExtra(monthKey, month);
		alarm.putExtra(dayKey, day);

		TabSpec settingsTab = tabHost.newTabSpec("5").setIndicator(settingsIndicator).setContent(settings);
		/*------------------Pill Tab--------------*/
		View pillIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_pillule_wh);
		alarm.putExtra(yearKey, year);
		alarm.putExtra(monthKey, month);
		alarm.putExtra(dayKey, day);
		TabSpec pillTab=tabHost.newTabSpec("6").setIndicator(pillIndicator).setContent(pills);
		
		// Only these four tab specs are attached, and their order sets the indices used by
		// setCurrentTab.
		tabHost.addTab(calendarTab);
		tabHost.addTab(alarmTab);
		tabHost.addTab(graphTab);
		tabHost.addTab(settingsTab);

		todayDate = cycleCalculator.today();
		lastPeriodStartDate = cycleCalculator.lastPeriodStart();
		// Index 0 opens the calendar tab when the activity is created.
		tabHost.setCurrentTab(this.currentTab);
		// isNetworkAvailable decides whether a banner ad is requested at all, so an offline start
		// never issues an ad request.
		if(cycleCalculator.isNetworkAvailable(this)){
			updateAdBanner(true);
		}else{
			updateAdBanner(false);
		}
		// Runs after the banner is set up; a dialog appears only when the chooser picks the
		// click-on-ads type.
		showAdsDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	} 

	@Override
	protected void onStop() {
		super.onStop();
		// DataInitializer is created with this activity as context each time the screen stops,
		// after the platform's onStop has run.
		new DataInitializer(this);
	}
}
