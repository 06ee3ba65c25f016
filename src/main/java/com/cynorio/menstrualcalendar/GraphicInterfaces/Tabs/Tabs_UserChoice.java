/*
 * Hosts a second tabbed screen with facts, symptoms and note tabs for one day. That day is given
 * by the year, month and day extras of the launching intent, and each tab's intent receives them.
 * It shows or collapses an ad banner depending on network availability, without the click tracking
 * used on the main screen. It records the selected tab index whenever the user switches tabs, and
 * runs DataInitializer when the screen stops.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice.UsrCh_Facts;
import com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice.UsrCh_Note;
import com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice.UsrCh_Symptoms;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.startup.DataInitializer;

@SuppressWarnings("deprecation")
public class Tabs_UserChoice extends TabActivity implements OnTabChangeListener {
	/**
	 * Opened in onCreate with this activity as context.
	 */
	private DailyRecordStore dbHelper;
	/**
	 * The date fields keep the values read from the launching intent; currentTab keeps the tab
	 * index that onTabChanged reports.
	 */
	int year = 0, month = 0, day = 0, currentTab = 0;
	private final String yearKey = "Year", monthKey = "Month", dayKey = "Day";
	TabHost tabHost;
	/**
	 * Same icon-only indicator as the main screen: the text argument is never applied.
	 */
	private static View createTabIndicator(Context context, String text, int drawableId) {
		View tabView = LayoutInflater.from(context).inflate(R.layout.elt_tab_layout,null);
		((android.widget.ImageView) tabView.findViewById(R.id.TabsIcon))
		.setImageDrawable(context.getResources().getDrawable(drawableId));
		return tabView;
	}
	/**
	 * When online it reserves the ad bar height and requests an ad, with no listener attached;
	 * when offline it collapses the ad area to zero height. It always returns true.
	 */
	private boolean updateAdBanner(boolean willConnect) {
		AdView adView = (AdView) findViewById(R.id.adView);
		LinearLayout adsLayout = (LinearLayout) findViewById(R.id.AdsLayout);
		if (willConnect) {
			adsLayout.setMinimumHeight(this.getResources().getDimensionPixelSize(R.dimen.AdsBar_Height));
			adView.loadAd(
					new AdRequest.Builder().build());
		} else {
			adsLayout.setMinimumHeight(0);
			((LinearLayout.LayoutParams) adsLayout.getLayoutParams()).height=0;
		} 
		return true;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Intent facts = new Intent().setClass(this,UsrCh_Facts.class);
		Intent symptoms = new Intent().setClass(this,UsrCh_Symptoms.class);
		Intent note = new Intent().setClass(this, UsrCh_Note.class);
		CycleCalculator cycleCalculator = new CycleCalculator();
		// Must precede setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.aty_userchoice_tab);

		dbHelper = new DailyRecordStore(this);

		// Missing extras fall back to 0 for each date part.
		year = intent.getIntExtra(yearKey, 0);
		month = intent.getIntExtra(monthKey, 0);
		day = intent.getIntExtra(dayKey, 0);
		tabHost = getTabHost();

		TabSpec factsTab = null, symptomsTab = null, noteTab = null;

		/*------------------Facts View-------------- */
		View factsIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_fact_wh);
		facts.putExtra(yearKey, year);
		facts.putExtra(monthKey, month);
		facts.putExtra(dayKey, day);

		// All three specs share an empty tag, so the tabs can only be told apart by index.
		factsTab = tabHost.newTabSpec("").setIndicator(factsIndicator).setContent(facts);

		/*------------------symptom View -------------- */
		View symptomsIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_symp_wh);
		symptoms.putExtra(yearKey, year);
		symptoms.putExtra(monthKey, month);
		symptoms.putExtra(dayKey, day);

		symptomsTab = tabHost.newTabSpec("").setIndicator(symptomsIndicator).setContent(symptoms);

		/*------------------note View-------------- */
		View noteIndicator = createTabIndicator(tabHost.getContext(), "", R.drawable.ic_note_wh);
		note.putExtra(yearKey, year);
		note.putExtra(monthKey, month);
		note.putExtra(dayKey, day);

		noteTab = tabHost.newTabSpec("").setIndicator(noteIndicator).setContent(note);

		// The order in which tabs are added fixes their indices: facts 0, symptoms 1, note 2.
		tabHost.addTab(factsTab);
		tabHost.addTab(symptomsTab);
		tabHost.addTab(noteTab);

		tabHost.setCurrentTab(this.currentTab);
		// The listener is attached after the first tab is selected, so that first selection does
		// not call onTabChanged.
		tabHost.setOnTabChangedListener(this);
		// An ad is requested only when a network is available; otherwise the banner space
		// collapses.
		if(cycleCalculator.isNetworkAvailable(this)){
			updateAdBanner(true);
		}else{
			updateAdBanner(false);
		}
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
		// Same stop-time step as the main tab screen: a DataInitializer is built with this
		// activity as context.
		new DataInitializer(this);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Reads the index from the TabHost, which is needed because every tab has the same empty
		// tag.
		currentTab=tabHost.getCurrentTab();
	}
}
