/*
 * Robolectric tests of the month calendar screen. They check that the title follows the ViewPager
 * page, and what a day cell shows: day number, today colour, period icon and note icon. They also
 * check that a recycled cell view shows the day it is given, how the grid's first date is chosen
 * from the first weekday, and that tapping a day opens the day tabs with its date. Each test
 * stores a fresh DailyRecordStore after the shared reset, so facts written before start() are
 * visible to the screen.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_UserChoice;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.DefaultFacts;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayData;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CaldrCalendarTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Computed once per test instance; the grid's dates and the intent extras are compared against
	 * this triplet of year, month and day.
	 */
	private final ShortTriplet today = new CycleCalculator().today();
	private DailyRecordStore store;

	@Before
	public void freshData() {
		CoreTestSupport.reset();
		store = new DailyRecordStore(context);
		// Loads stored data before each test; the facts and notes written later by a test go
		// through the same store.
		store.updateAllData();
	}

	private Caldr_Calendar start() {
		Caldr_Calendar calendar = Robolectric.buildActivity(Caldr_Calendar.class).setup().get();
		// Idling the main looper runs posted work so the ViewPager's fragments are attached before
		// page() looks them up.
		shadowOf(Looper.getMainLooper()).idle();
		return calendar;
	}

	private String title(Caldr_Calendar calendar) {
		return ((TextView) calendar.findViewById(R.id.Cal_Top_txt)).getText().toString();
	}

	private CalendarFragment page(Caldr_Calendar calendar) {
		int item = ((ViewPager) calendar.findViewById(R.id.Cal_ViewPager_vp)).getCurrentItem();
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so the
		// current item's fragment can be found by that tag.
		return (CalendarFragment) calendar.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.Cal_ViewPager_vp + ":" + item);
	}

	@Test
	public void opensOnTodaysMonthAndSwipingChangesTitle() {
		Caldr_Calendar calendar = start();
		// The title is expected as full English month name and year, for example "June 2026".
		SimpleDateFormat monthYear = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
		Calendar now = Calendar.getInstance();
		assertEquals(monthYear.format(now.getTime()), title(calendar));

		ViewPager pager = (ViewPager) calendar.findViewById(R.id.Cal_ViewPager_vp);
		pager.setCurrentItem(pager.getCurrentItem() - 1);
		// Calendar.add rolls the year as needed, so swiping back from January expects December of
		// the previous year.
		now.add(Calendar.MONTH, -1);
		assertEquals(monthYear.format(now.getTime()), title(calendar));
	}

	private int todayPosition(CalendarFragment page) {
		// Scans the page's dates for today's position and fails the test if today is absent from
		// the grid.
		for (int i = 0; i < page.dates.size(); i++)
			if (new CycleCalculator().isSameDate(today, (ShortTriplet) page.dates.get(i))) return i;
		throw new AssertionError("today not in the grid");
	}

	@Test
	public void cellShowsDayPeriodIconAndConfiguredNoteIcon() {
		// PERIOD fact value 1 on today; the same value 1 indexes the default PERIOD fact's events
		// list to find the expected icon resource below.
		store.setFact(today, (short) DailyFact.PERIOD.ordinal(), (short) 1);
		store.setNote(today, "pain");
		Caldr_Calendar calendar = start();
		CalendarFragment page = page(calendar);
		GridView grid = (GridView) page.getView().findViewById(R.id.CalGrid_GridViewFull);
		// 42 cells: six rows of seven days, enough for any month whatever weekday it starts on.
		assertEquals(42, grid.getAdapter().getCount());

		int pos = todayPosition(page);
		View cell = grid.getAdapter().getView(pos, null, grid);
		assertEquals(String.valueOf(today.third), ((TextView) cell.findViewById(R.id.CCell_A1_txt)).getText().toString());
		// Today's day-number text carries the Cell_TodayCell background colour.
		assertEquals(context.getColor(R.color.Cell_TodayCell),
				((ColorDrawable) cell.findViewById(R.id.CCell_A1_txt).getBackground()).getColor());
		int periodIcon = (Integer) ((DayData) new DefaultFacts(context).facts.get(DailyFact.PERIOD.ordinal())).events.get(1);
		assertEquals(periodIcon, iconOf(cell, R.id.CCell_A2_img));
		// The default cell configuration puts the user note in A4.
		assertEquals(R.drawable.ic_note_blk, iconOf(cell, R.id.CCell_A4_img));
		// With only a period fact and a note, slot A3 stays empty.
		assertNull(((ImageView) cell.findViewById(R.id.CCell_A3_img)).getDrawable());
	}

	@Test
	public void aRecycledCellShowsTheDayItIsGiven() {
		Caldr_Calendar calendar = start();
		GridView grid = (GridView) page(calendar).getView().findViewById(R.id.CalGrid_GridViewFull);
		CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
		// Two cells are built first; the first view is then reused for position 9 to check
		// recycling.
		View first = adapter.getView(0, null, grid);
		View second = adapter.getView(1, null, grid);
		assertEquals(adapter.getDayText(1), ((TextView) second.findViewById(R.id.CCell_A1_txt)).getText().toString());

		// Passing the first view as convertView must overwrite its day with day 9's text and leave
		// the second view's day 1 untouched, so the views must not share state.
		adapter.getView(9, first, grid);
		assertEquals(adapter.getDayText(9), ((TextView) first.findViewById(R.id.CCell_A1_txt)).getText().toString());
		assertEquals(adapter.getDayText(1), ((TextView) second.findViewById(R.id.CCell_A1_txt)).getText().toString());
	}

	@Test
	public void theGridStartsOnTheFirstWeekdayOnOrBeforeThe1st() {
		// 1 June 2026 is a Monday.
		ShortTriplet first = (ShortTriplet) new CalendarFragment().buildDateGrid(CoreTestSupport.date(2026, 5, 1), Calendar.SATURDAY).get(0);
		assertTrue(new CycleCalculator().isSameDate(CoreTestSupport.date(2026, 4, 30), first));
		// With Monday as first weekday, 1 June is itself a Monday, so the grid starts on the 1st.
		first = (ShortTriplet) new CalendarFragment().buildDateGrid(CoreTestSupport.date(2026, 5, 1), Calendar.MONDAY).get(0);
		assertTrue(new CycleCalculator().isSameDate(CoreTestSupport.date(2026, 5, 1), first));
	}

	private int iconOf(View cell, int id) {
		// Robolectric records the resource id a drawable was created from, which lets a cell's
		// icon be compared with a drawable resource.
		return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tappingADayOpensItsTabsWithTheDate() {
		Caldr_Calendar calendar = start();
		CalendarFragment page = page(calendar);
		GridView grid = (GridView) page.getView().findViewById(R.id.CalGrid_GridViewFull);
		int pos = todayPosition(page);
		// The click carries the real cell view and its position, as a tap on the grid would.
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, 0);

		Intent intent = shadowOf(calendar).getNextStartedActivity();
		assertEquals(Tabs_UserChoice.class.getName(), intent.getComponent().getClassName());
		// The default of -1 makes a missing "Year", "Month" or "Day" extra fail the comparison.
		assertEquals(today.first, intent.getIntExtra("Year", -1));
		assertEquals(today.second, intent.getIntExtra("Month", -1));
		assertEquals(today.third, intent.getIntExtra("Day", -1));
	}
}
