/*
 * Shows a swipeable month calendar. onCreate fills the header with today's date and builds
 * localized weekday and month labels, with the weekdays rotated to start at firstDayOfWeek. It
 * then creates one page fragment per month between the configured start and stop dates and opens
 * the pager on the current month. The package-visible fields calculator, startDate, stopDate,
 * currentDate, topText and monthLabels are shared with PageChangeListener, which updates
 * currentDate and the top title as pages change. onStart sends an analytics screen and event hit.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.Month;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.marker.WeekDay;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

	public class Caldr_Calendar extends FragmentActivity{
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	
	TextView topText;
	private DailyRecordStore recordStore;
	Typeface digitTypeface;

	CycleCalculator calculator = new CycleCalculator();

	private ArrayList weekdayLabels = new ArrayList();
	/**
	 * 1-based position in the Sunday-first label list where the week starts; 2 makes rotateList
	 * put Monday first, and the same value is passed to CalendarFragment.configure.
	 */
	private int firstDayOfWeek = 2;
	ShortTriplet startDate = new ShortTriplet();
	ShortTriplet stopDate = new ShortTriplet();
	ShortTriplet currentDate = new ShortTriplet();

	ArrayList monthLabels = new ArrayList();
	
	// Rotates the list in place so that it starts at the given 1-based position
	private ArrayList rotateList(ArrayList weekdayLabels, int firstDayOfWeek) {
		int size = weekdayLabels.size();
		int i = firstDayOfWeek -1;
		// Appends size entries starting at index firstDayOfWeek-1 and wrapping, then drops the
		// original size entries; e.g. with 2, Sunday..Saturday becomes Monday..Saturday, Sunday.
		// Only original indexes are read because i stays below size, and a value outside 1..size
		// makes get throw.
		for(int s = 0; s < size; s++)
		{
			weekdayLabels.add((String) weekdayLabels.get(i));
			i = (i+1) % size;
		}

		for(int s = 0; s < size; s++)
			weekdayLabels.remove(0);

		return weekdayLabels;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d("Mem2", "Calendar A");
		// This local calculator supplies today's date for the header, while the field instance
		// does the range and page calculations below.
		CycleCalculator calculator = new CycleCalculator(); 
		DisplayHelper dh = new DisplayHelper();
		ShortTriplet today = new ShortTriplet();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aty_calendar);
		recordStore = new DailyRecordStore(this);
		digitTypeface = Typeface.createFromAsset(this.getAssets(), "DS-DIGIT.TTF");

		TextView textView = (TextView) findViewById(R.id.CC_Calendar_TodayTxt);
		TextView dateView = (TextView) findViewById(R.id.CC_Calendar_DateNumTxt);
		TextView monthView = (TextView) findViewById(R.id.CC_Calendar_MonthTxt);
		TextView yearView = (TextView) findViewById(R.id.CC_Calendar_YearTxt);

		today = calculator.today();
		
		dateView.setTypeface(digitTypeface);
		dateView.setText(calculator.twoDigits(today.third));
		monthView.setText("  "+dh.getMonthNameByIndex(this, today.second));
		yearView.setText("  "+String.valueOf(today.first));
		textView.setText(getString(R.string.Today)+"       ");

		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.SUNDAY));
		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.MONDAY));
		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.TUESDAY));
		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.WEDNESDAY));
		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.THURSDAY));
		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.FRIDAY));
		weekdayLabels.add(dh.getWeekdayName(this, WeekDay.SATURDAY));
		// rotateList reorders the list in place and returns that same list, so the assignment
		// keeps the reference.
		weekdayLabels = this.rotateList(weekdayLabels, firstDayOfWeek);
		
		this.topText = (TextView) findViewById(R.id.Cal_Top_txt);

		// Index 0 is January, so lookups by currentDate.second treat the month as 0-based, e.g. 11
		// gives December.
		monthLabels.add(dh.getMonthName(this, Month.JANUARY));
		monthLabels.add(dh.getMonthName(this, Month.FEBRUARY));
		monthLabels.add(dh.getMonthName(this, Month.MARCH));
		monthLabels.add(dh.getMonthName(this, Month.APRIL));
		monthLabels.add(dh.getMonthName(this, Month.MAY));
		monthLabels.add(dh.getMonthName(this, Month.JUNE));
		monthLabels.add(dh.getMonthName(this, Month.JULY));
		monthLabels.add(dh.getMonthName(this, Month.AUGUST));
		monthLabels.add(dh.getMonthName(this, Month.SEPTEMBER));
		monthLabels.add(dh.getMonthName(this, Month.OCTOBER));
		monthLabels.add(dh.getMonthName(this, Month.NOVEMBER));
		monthLabels.add(dh.getMonthName(this, Month.DECEMBER));


		// Start and stop dates come from the static configuration array indexed by ConfigDate
		// ordinal and bound the months the pager can show.
		this.startDate = DailyRecordStore.config.configDates[ConfigDate.START_APP_DATE.ordinal()];
		this.stopDate = DailyRecordStore.config.configDates[ConfigDate.STOP_APP_DATE.ordinal()];
		this.currentDate = calculator.today();

		// When this check holds, the pager opens on the stop date's month instead of today's.
		if( this.calculator.isOnOrAfter(startDate, stopDate, currentDate) )
			this.currentDate = this.stopDate;

		int monthCount = this.calculator.monthsBetween(this.startDate.first, this.startDate.second, 
				this.stopDate.first, this.stopDate.second);

		// The week start and labels are stored statically before any page fragment is
		// instantiated; each fragment is created without arguments.
		CalendarFragment.configure(this.firstDayOfWeek, this.weekdayLabels);
		List fragments = new Vector();

		for (int j = 0; j < monthCount; j++)
			fragments.add(Fragment.instantiate(this, CalendarFragment.class.getName()));

		this.pagerAdapter = new CalendarPagerAdapter(super.getSupportFragmentManager(), fragments);
		this.viewPager = ((ViewPager) super.findViewById(R.id.Cal_ViewPager_vp));
		this.viewPager.setAdapter(this.pagerAdapter);
		// Maps currentDate's year and month to its page index within the start-to-stop range.
		int currentPage = this.calculator.indexOfMonth(this.startDate.first, this.startDate.second, 
				this.stopDate.first, this.stopDate.second, this.currentDate.first, this.currentDate.second);

		this.viewPager.setCurrentItem(currentPage, true);
		this.viewPager.setOffscreenPageLimit(1);

		this.topText.setText((String) this.monthLabels.get(this.currentDate.second) + " " + this.currentDate.first);
		// Attached after the initial setCurrentItem, so the first title is set directly above
		// rather than through onPageSelected.
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));

		Log.d("Mem2", "Calendar B");

	}



	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}



	@Override
	protected void onPause() 
	{
		super.onPause();

	}



	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// A new Tracker is created on every onStart, so the hit is sent each time the activity
		// starts.
		GoogleAnalytics tracker = GoogleAnalytics.getInstance(this);
		// Get tracker.
		Tracker t = tracker.newTracker(getString(R.string.ga_trackingId));

		// Set screen name.
		t.setScreenName("view_Calendar");

		// Send an event hit.
		t.send(new HitBuilders.EventBuilder()
		.setCategory("UX")   // Event category
		.setAction("click")  // Event action
		.setLabel("submit")   // Event label
		.build());
	}



	@Override
	protected void onStop() 
	{
		super.onStop();
	}




}
