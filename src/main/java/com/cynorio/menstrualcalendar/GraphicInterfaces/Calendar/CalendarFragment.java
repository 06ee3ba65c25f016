/*
 * Shows one month as a six-week grid of day cells, one fragment per pager page. onAttach turns the
 * fragment's pager tag into a month offset from the stored app start date, onCreate sizes cells
 * from the screen and bar dimensions, and onCreateView builds the weekday bar and the day grid.
 * populateCells does the main work: it lays out 42 consecutive dates with buildDateGrid, finds
 * today with indexOfDate and colors cells with buildCellColors. It then fills each CellData with a
 * main cycle or pregnancy icon and up to four configurable marker icons read from
 * DailyRecordStore. onResume calls refresh, so the grid is rebuilt each time the page comes back.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_UserChoice;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.DefaultFacts;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.DefaultNotes;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.SymptomList;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayData;
import com.cynorio.menstrualcalendar.marker.NoteType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarFragment extends Fragment {

	/**
	 * The grid is always daysPerWeek times weeksShown = 42 cells. Every loop over dates, cells and
	 * colors uses this product, so dates and dayCells must hold at least 42 entries.
	 */
	private final int daysPerWeek = 7;
	private final int weeksShown = 6;

	/**
	 * 99 lies outside the 42 cell indexes and means today is not in this grid. indexOfDate returns
	 * it when nothing matches, and buildCellColors then colors no cell as today.
	 */
	private int todayIndex = 99;
	private GridView daysBar, gridView;
	private ArrayAdapter daysBarAdapter;
	private CalendarAdapter gridAdapter;
	/**
	 * These two fields are static, so configure sets the weekday labels and the first weekday for
	 * every instance at once. They must be set before onCreateView and populateCells read them.
	 * firstDayOfWeek uses Calendar's Sunday=1 to Saturday=7 values, which buildDateGrid compares
	 * with DAY_OF_WEEK.
	 */
	private static ArrayList dayLabels = new ArrayList();
	private static int firstDayOfWeek = Calendar.MONDAY;
	/**
	 * Computed once in onCreate and passed to CalendarAdapter in onCreateView.
	 */
	private int cellWidth;
	/**
	 * resetCells clears and refills this list object rather than replacing it. The same object is
	 * the one handed to CalendarAdapter in onCreateView.
	 */
	ArrayList dayCells = new ArrayList();
	/**
	 * In each triplet, first is the year, second the 0-based month (as in Calendar.MONTH) and
	 * third the day of month. startDate and stopDate bound the months the pager can show, and
	 * firstDate is this page's month, set in onAttach.
	 */
	private ShortTriplet startDate = new ShortTriplet(), stopDate = new ShortTriplet(), todayDate = new ShortTriplet(), firstDate = new ShortTriplet();
	ArrayList dates = new ArrayList();
	private SymptomList symptomStyles;
	private DefaultFacts cellStyles;
	private DefaultNotes noteStyle;

	/**
	 * The colors are read from resources in onCreate. The bar heights, in pixels, are used only to
	 * derive cellWidth, and adsBarHeight stays 0 when no network is available.
	 */
	private int emptyColor = 0, todayColor = 0, alternateColor = 0, topBarHeight = 0,
			subTopBarHeight = 0, daysBarHeight = 0, legendBarHeight = 0,
			bottomBarHeight = 0, adsBarHeight = 0;
	/**
	 * Intent extra keys under which openDay passes the chosen date.
	 */
	private final String yearKey = "Year", monthKey = "Month", dayKey = "Day";
	private Activity activity;
	private DailyRecordStore dataStore;
	private CycleCalendarManager cycleChecker;
	private PregnancyManager pregnancyChecker;
	
	/**
	 * Affects every CalendarFragment through the static fields, including ones already created,
	 * from their next onCreateView or populateCells on.
	 */
	public static void configure(int firstDay, ArrayList labels) {
		CalendarFragment.dayLabels = labels;
		CalendarFragment.firstDayOfWeek = firstDay;
	}

	/**
	 * Needs dataStore, cycleChecker, pregnancyChecker and noteStyle from onAttach and
	 * symptomStyles and cellStyles from onCreateView. It can therefore run only once those
	 * callbacks have set them.
	 */
	public void populateCells() {
		dates = new ArrayList();
		ArrayList dayData = new ArrayList();
		ShortTriplet date = new ShortTriplet();
		DisplayHelper displayHelper = new DisplayHelper();

		// Cells are reset first so that every icon and color starts fresh. Today must be located
		// before the colors are chosen, because buildCellColors needs todayIndex.
		resetCells();
		dates = buildDateGrid(firstDate, firstDayOfWeek);
		todayIndex = indexOfDate(dates, todayDate);
		ArrayList cellColors = buildCellColors(dates, todayIndex);

		int icon;

		for (int day = 0; day < daysPerWeek * weeksShown; day++) {

			icon = 0;

			date = new ShortTriplet();
			date.third = ((ShortTriplet) dates.get(day)).third;
			date.second = ((ShortTriplet) dates.get(day)).second;
			date.first = ((ShortTriplet) dates.get(day)).first;

			// detailed mode

			// Priority 1
			if (cycleChecker.isNextPeriodEstimated(date))
				icon = cellStyles.flagIcon;
			// Priority 2
			else if (cycleChecker.isOvulationEstimated(date))
				icon = cellStyles.ovulationIcon;
			// Priority 3
			else if (cycleChecker.isFertilityEstimated(date))
				icon = cellStyles.fertilityIcon;
			// Priority 4
			else {
				// The recorded period value is used only when no estimate applies. A value of 0
				// means nothing is recorded; any other value indexes the PERIOD style's events, so
				// a value of 2 picks events[2].
				int menstruationHistory = dataStore.getFact(date,
						DailyFact.PERIOD.ordinal());
				if (menstruationHistory != 0)
					icon = (Integer) ((DayData) cellStyles.facts
							.get(DailyFact.PERIOD.ordinal())).events
							.get(menstruationHistory);
			}

			// Pregnancy mode
			// Priority 5
			if (pregnancyChecker.isPregnancyMode()) {

				// Pregnancy mode runs after the cycle checks and overrides their icon on any date
				// with a nonzero pregnancy week; week 0 keeps the cycle icon. The birth date gets
				// the icon for the fixed value 100 instead of its week.
				int week = pregnancyChecker.getPregnancyWeek(date);
				if (week != 0)
					if (!pregnancyChecker.isBirthDate(date))
						icon = displayHelper.getIconResource(week);
					else
						icon = displayHelper.getIconResource(100);

			}

			// cell attributes initialized
			((CellData) dayCells.get(day)).dayText = String
					.valueOf(((ShortTriplet) dates.get(day)).third);
			((CellData) dayCells.get(day)).mainIcon = icon;
			((CellData) dayCells.get(day)).icon2 = 0;
			((CellData) dayCells.get(day)).icon3 = 0;
			((CellData) dayCells.get(day)).icon4 = 0;
			((CellData) dayCells.get(day)).icon5 = 0;

			// facts for markers in the grid cell
			if (dataStore.config.configElements[ConfigElement.CELL_A3_TYPE.ordinal()] == NoteType.FACT.ordinal()) {
				// Each of the four marker slots, A3 to A6, fills icon2 to icon5 from a configured
				// type and item id. For a fact, 0 means unset. A nonzero value picks events[value]
				// from that fact's style, unless the style's isSelected is set, in which case
				// events[0] is used whatever the value.
				int dataIcon = dataStore
						.getFact(date,
								dataStore.config.configElements[ConfigElement.CELL_A3_ID
										.ordinal()]);
				if (dataIcon != 0) {
					if (((DayData) cellStyles.facts
							.get(dataStore.config.configElements[ConfigElement.CELL_A3_ID
									.ordinal()])).isSelected)
						((CellData) dayCells.get(day)).icon2 = (Integer) ((DayData) cellStyles.facts
								.get(dataStore.config.configElements[ConfigElement.CELL_A3_ID
										.ordinal()])).events.get(0);
					else
						((CellData) dayCells.get(day)).icon2 = (Integer) ((DayData) cellStyles.facts
								.get(dataStore.config.configElements[ConfigElement.CELL_A3_ID
										.ordinal()])).events.get(dataIcon);
				}
			}

			// symptoms for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A3_TYPE
					.ordinal()] == NoteType.SYMPTOM.ordinal()) {
				// A symptom is only tested for nonzero: any recorded value shows the symptom
				// style's first icon.
				short dataShort = dataStore
						.getSymptom(date,
								dataStore.config.configElements[ConfigElement.CELL_A3_ID
										.ordinal()]);
				if (dataShort != 0)
					((CellData) dayCells.get(day)).icon2 = (Integer) ((DayData) symptomStyles.items
							.get(
									dataStore.config.configElements[ConfigElement.CELL_A3_ID
											.ordinal()])).events.get(0);
			}

			// notes for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A3_TYPE
					.ordinal()] == NoteType.NOTE.ordinal()) {
				char ch;
				boolean non_empty_note = false;
				String note = dataStore
						.getNote(date,
								dataStore.config.configElements[ConfigElement.CELL_A3_ID
										.ordinal()]);
				// A note counts as present when it has at least one character other than a space
				// or a newline. A note of only spaces and line breaks shows no marker, while a tab
				// counts as content.
				for (int i = 0; i < note.length(); i++) {
					ch = note.charAt(i);
					if (ch != '\n' && ch != ' ')
						non_empty_note = true;
				}
				// if the note is non-empty
				if (non_empty_note)
					((CellData) dayCells.get(day)).icon2 = noteStyle.noteIcon;
				else
					((CellData) dayCells.get(day)).icon2 = 0;
			}

			// facts for markers in the grid cell
			if (dataStore.config.configElements[ConfigElement.CELL_A4_TYPE.ordinal()] == NoteType.FACT.ordinal()) {
				int i;
				// Same fact rule as slot A3, filling icon3; the id is also kept in i for the last
				// lookup.
				int dataIcon = dataStore
						.getFact(date,
								(i = dataStore.config.configElements[ConfigElement.CELL_A4_ID
										.ordinal()]));
				if (dataIcon != 0) {
					if (((DayData) cellStyles.facts.get(
							dataStore.config.configElements[ConfigElement.CELL_A4_ID
									.ordinal()])).isSelected)
						((CellData) dayCells.get(day)).icon3 = (Integer) ((DayData) cellStyles.facts
								.get(
										dataStore.config.configElements[ConfigElement.CELL_A4_ID
												.ordinal()])).events.get(0);
					else
						((CellData) dayCells.get(day)).icon3 = (Integer) ((DayData) cellStyles.facts
								.get(i)).events.get(dataIcon);
				}
			}

			// symptoms for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A4_TYPE
					.ordinal()] == NoteType.SYMPTOM.ordinal()) {
				short dataShort = dataStore
						.getSymptom(date,
								dataStore.config.configElements[ConfigElement.CELL_A4_ID
										.ordinal()]);
				if (dataShort != 0)
					((CellData) dayCells.get(day)).icon3 = (Integer) ((DayData) symptomStyles.items
							.get(
									dataStore.config.configElements[ConfigElement.CELL_A4_ID
											.ordinal()])).events.get(0);
			}

			// notes for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A4_TYPE
					.ordinal()] == NoteType.NOTE.ordinal()) {
				char ch;
				boolean non_empty_note = false;
				String note = dataStore
						.getNote(date,
								dataStore.config.configElements[ConfigElement.CELL_A4_ID
										.ordinal()]);
				for (int i = 0; i < note.length(); i++) {
					ch = note.charAt(i);
					if (ch != '\n' && ch != ' ')
						non_empty_note = true;
				}
				// if the note is non-empty
				if (non_empty_note)
					((CellData) dayCells.get(day)).icon3 = noteStyle.noteIcon;
				else
					((CellData) dayCells.get(day)).icon3 = 0;
			}

			// facts for markers in the grid cell
			if (dataStore.config.configElements[ConfigElement.CELL_A5_TYPE
					.ordinal()] == NoteType.FACT.ordinal()) {
				// Slot A5 applies the same fact, symptom and note rules to icon4.
				int dataIcon = dataStore
						.getFact(date,
								dataStore.config.configElements[ConfigElement.CELL_A5_ID
										.ordinal()]);
				if (dataIcon != 0) {
					if (((DayData) cellStyles.facts.get(
							dataStore.config.configElements[ConfigElement.CELL_A5_ID
									.ordinal()])).isSelected)
						((CellData) dayCells.get(day)).icon4 = (Integer) ((DayData) cellStyles.facts
								.get(
										dataStore.config.configElements[ConfigElement.CELL_A5_ID
												.ordinal()])).events.get(0);
					else
						((CellData) dayCells.get(day)).icon4 = (Integer) ((DayData) cellStyles.facts
								.get(
										dataStore.config.configElements[ConfigElement.CELL_A5_ID
												.ordinal()])).events
								.get(dataIcon);
				}
			}

			// symptoms for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A5_TYPE
					.ordinal()] == NoteType.SYMPTOM.ordinal()) {
				short dataShort = dataStore
						.getSymptom(date,
								dataStore.config.configElements[ConfigElement.CELL_A5_ID
										.ordinal()]);
				if (dataShort != 0)
					((CellData) dayCells.get(day)).icon4 = (Integer) ((DayData) symptomStyles.items
							.get(
									dataStore.config.configElements[ConfigElement.CELL_A5_ID
											.ordinal()])).events.get(0);
			}

			// notes for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A5_TYPE
					.ordinal()] == NoteType.NOTE.ordinal()) {
				char ch;
				boolean non_empty_note = false;
				String note = dataStore
						.getNote(date,
								dataStore.config.configElements[ConfigElement.CELL_A5_ID
										.ordinal()]);
				for (int i = 0; i < note.length(); i++) {
					ch = note.charAt(i);
					if (ch != '\n' && ch != ' ')
						non_empty_note = true;
				}
				// if the note is non-empty
				if (non_empty_note)
					((CellData) dayCells.get(day)).icon4 = noteStyle.noteIcon;
				else
					((CellData) dayCells.get(day)).icon4 = 0;
			}

			// facts for markers in the grid cell
			if (dataStore.config.configElements[ConfigElement.CELL_A6_TYPE
					.ordinal()] == NoteType.FACT.ordinal()) {
				// Slot A6 applies the same rules to icon5.
				int dataIcon = dataStore
						.getFact(date,
								dataStore.config.configElements[ConfigElement.CELL_A6_ID
										.ordinal()]);
				if (dataIcon != 0) {
					if (((DayData) cellStyles.facts.get(
							dataStore.config.configElements[ConfigElement.CELL_A6_ID
									.ordinal()])).isSelected)
						((CellData) dayCells.get(day)).icon5 = (Integer) ((DayData) cellStyles.facts
								.get(
										dataStore.config.configElements[ConfigElement.CELL_A6_ID
												.ordinal()])).events.get(0);
					else
						((CellData) dayCells.get(day)).icon5 = (Integer) ((DayData) cellStyles.facts
								.get(
										dataStore.config.configElements[ConfigElement.CELL_A6_ID
												.ordinal()])).events
								.get(dataIcon);
				}
			}

			// symptoms for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A6_TYPE
					.ordinal()] == NoteType.SYMPTOM.ordinal()) {
				short dataShort = dataStore
						.getSymptom(date,
								dataStore.config.configElements[ConfigElement.CELL_A6_ID
										.ordinal()]);
				if (dataShort != 0)
					((CellData) dayCells.get(day)).icon5 = (Integer) ((DayData) symptomStyles.items
							.get(
									dataStore.config.configElements[ConfigElement.CELL_A6_ID
											.ordinal()])).events.get(0);
			}

			// notes for markers in the grid cell
			else if (dataStore.config.configElements[ConfigElement.CELL_A6_TYPE
					.ordinal()] == NoteType.NOTE.ordinal()) {
				char ch;
				boolean non_empty_note = false;
				String note = dataStore
						.getNote(date,
								dataStore.config.configElements[ConfigElement.CELL_A6_ID
										.ordinal()]);
				for (int i = 0; i < note.length(); i++) {
					ch = note.charAt(i);
					if (ch != '\n' && ch != ' ')
						non_empty_note = true;
				}
				// if the note is non-empty
				if (non_empty_note)
					((CellData) dayCells.get(day)).icon5 = noteStyle.noteIcon;
				else
					((CellData) dayCells.get(day)).icon5 = 0;
			}

			((CellData) dayCells.get(day)).backgroundColor = (Integer) cellColors
					.get(day);
		}
	}

	

	/**
	 * Rebuilds the cells, then tells the adapter that its data changed, redraws, and sets the
	 * adapter again so the GridView remakes its child views. It uses gridAdapter and gridView, so
	 * it must run after onCreateView, which the call from onResume follows.
	 */
	public void refresh() {
		populateCells();

		gridAdapter.notifyDataSetChanged();
		gridView.invalidateViews();
		gridView.setAdapter(gridAdapter);
	}
	
	
	
	/**
	 * Scans the first 42 entries, comparing year, month and day. A later match overwrites an
	 * earlier one, and 99 is returned when none match, for example when today lies outside the six
	 * weeks shown.
	 */
	public int indexOfDate(ArrayList block, ShortTriplet date) {
		int index = 99;
		for (int i = 0; i < daysPerWeek * weeksShown; i++)
			if (date.third == ((ShortTriplet) block.get(i)).third
					&& date.second == ((ShortTriplet) block.get(i)).second
					&& date.first == ((ShortTriplet) block.get(i)).first)
				index = i;
		return index;
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.aty_calendar_gridview, container,
				false);

		// symptomStyles and a new cellStyles are built before populateCells, which reads both. The
		// grid adapter then gets the cellWidth from onCreate and the dayCells just filled.
		symptomStyles = new SymptomList(activity);
		cellStyles=new DefaultFacts(activity);
		
		populateCells();

		// create adapter for the days-of-week bar
		daysBarAdapter = new ArrayAdapter(activity,
				R.layout.elt_calendar_day_format, dayLabels);

		daysBar = (GridView) view.findViewById(R.id.CalGrid_DaysBar);
		daysBar.setAdapter(daysBarAdapter);

		gridView = (GridView) view.findViewById(R.id.CalGrid_GridViewFull);
		gridAdapter = new CalendarAdapter(activity, cellWidth, dayCells);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new DayClickListener(this));
		return view;
	}

	
	
	//Date indexing
	
	public ShortTriplet dateAtOffset(ShortTriplet dateLow, ShortTriplet dateHigh, int offset) {

		// Walks the inclusive month span from dateLow to dateHigh and returns the year and month
		// reached after offset steps. Example: from month 10 of year Y to month 1 of Y+1 gives
		// (1-1)*12 + (12-10) + (1+1) = 4 months, so offsets 0 to 3 map to months 10, 11, 0 and 1,
		// with the year stepping when 11 rolls over to 0. An offset outside the span leaves the
		// new triplet as constructed. The day field is never set.
		short year;
		int month;
		ShortTriplet date = new ShortTriplet();
		int numberOfMonths = 0;
		if (dateHigh.first - dateLow.first == 0)
			numberOfMonths = dateHigh.second - dateLow.second + 1;
		else
			numberOfMonths = (dateHigh.first - dateLow.first - 1) * 12
					+ (12 - dateLow.second) + (dateHigh.second + 1);
		year = dateLow.first;
		month = dateLow.second;
		for (int i = 0; i < numberOfMonths; i++) {
			if (i == offset) {
				date.first = year;
				date.second = (short) (month);
			}
			if (month == 11) {
				year++;
				month = 0;
			} else
				month++;
		}
		return date;
	}
	
	

	/**
	 * Every cell starts as emptyColor. The first cell holding day 1 starts the shown month and the
	 * second starts the next one; cells before the first and from the second on get
	 * alternateColor. Today's cell is colored last, so it wins. buildDateGrid starts at most 6
	 * days before the 1st and a month has at most 31 days, so the next 1st falls by index 37,
	 * inside the 42 cells.
	 */
	public ArrayList buildCellColors(ArrayList dates, int todayIndex) {

		ArrayList colors = new ArrayList();
		for (int i = 0; i < dates.size(); i++)
			colors.add(i, emptyColor);

		int firstDateIndex = 0;
		int lastDateIndex = 0;

		// days outside the shown month get the alternate color
		boolean firstDateSet = false;
		for (int i = 0; i < dates.size(); i++)
			if (((ShortTriplet) dates.get(i)).third == 1) {
				if (firstDateSet == false) {
					firstDateIndex = i;
					firstDateSet = true;
				} else
					lastDateIndex = i;
			}
		for (int i = 0; i < firstDateIndex; i++)
			colors.set(i, alternateColor);
		for (int i = lastDateIndex; i < dates.size(); i++)
			colors.set(i, alternateColor);
		for (int i = 0; i < dates.size(); i++)
			if (i == todayIndex)
				colors.set(i, todayColor);
		return colors;
	}

	/**
	 * Each of the 42 blank cells gets its own ShortTriplet, so no two cells share a date object.
	 */
	public void resetCells() {
		dayCells.clear();
		CellData cell;
		for (int day = 0; day < daysPerWeek * weeksShown; day++) {
			cell = new CellData();
			cell.date = new ShortTriplet();
			dayCells.add(cell);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// onAttach runs before onCreate, so the store and the checkers that populateCells uses
		// exist before any view is built.
		super.onAttach(activity);

		CycleCalculator utility = new CycleCalculator();
		dataStore = new DailyRecordStore(activity);
		cycleChecker = new CycleCalendarManager(activity);
		pregnancyChecker=new PregnancyManager(activity);
		noteStyle=new DefaultNotes(activity);
		int index = 0;

		
		// index retrieved
		String pagerId = String.valueOf(R.id.Cal_ViewPager_vp);
		// A fragment added by FragmentPagerAdapter is tagged android:switcher:<pager
		// id>:<position>. Stripping the prefix leaves the page position, which becomes the month
		// offset. An empty remainder counts as page 0, and any other non-numeric remainder makes
		// Integer.parseInt throw NumberFormatException.
		String fragmentChildId = getTag();
		fragmentChildId = fragmentChildId.replaceAll("android:switcher:"
				+ pagerId + ":", "");

		if (fragmentChildId.equals(""))
			fragmentChildId = "0";

		index = Integer.parseInt(fragmentChildId);

		startDate = dataStore.config.configDates[ConfigDate.START_APP_DATE.ordinal()];
		stopDate = dataStore.config.configDates[ConfigDate.STOP_APP_DATE.ordinal()];
		todayDate = utility.today();
		// The page index counts months from the app start date, so page 0 shows the start month.
		firstDate = dateAtOffset(startDate, stopDate, index);
		
		// When dateAtOffset found no month, year and month are both 0, and the page falls back to
		// stopDate's month.
		if(firstDate.second==0&&firstDate.first==0)
			firstDate=stopDate;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CycleCalculator utility = new CycleCalculator();
		
		// The colors are resolved once per fragment. The activity stored below is the one that
		// onCreateView later passes to the styles and adapters.
		emptyColor=getResources().getColor(R.color.Calendar_CellBackground1);
		todayColor=getResources().getColor(R.color.Cell_TodayCell);
		alternateColor=getResources().getColor(R.color.Calendar_CellBackground2);

		activity = getActivity();
		cellStyles = new DefaultFacts(activity);

		Display display = activity.getWindowManager().getDefaultDisplay();
		int deviceWidth = display.getWidth();
		int deviceHeight = display.getHeight();

		topBarHeight = getResources().getDimensionPixelSize(
				R.dimen.Dim_TopBar);
		subTopBarHeight = getResources().getDimensionPixelSize(
				R.dimen.Dim_SubTopBar);
		daysBarHeight = getResources().getDimensionPixelSize(
				R.dimen.Dim_DaysBar);
		legendBarHeight = getResources().getDimensionPixelSize(
				R.dimen.Dim_LegendBar);
		bottomBarHeight = getResources().getDimensionPixelSize(
				R.dimen.Dim_BottomBar);

		if (utility.isNetworkAvailable(activity))
			adsBarHeight = getResources().getDimensionPixelSize(
					R.dimen.AdsBar_Height);
		else
			adsBarHeight = 0;

		// The longer screen side, minus the summed bar heights with the legend bar counted twice,
		// is split over the six week rows. Example: a 1280-pixel side with 400 pixels of bars
		// gives (1280 - 400) / 6 = 146, as integer division drops the remainder.
		if (deviceHeight > deviceWidth)

			cellWidth = (deviceHeight - (topBarHeight + subTopBarHeight
					+ daysBarHeight + 2 * legendBarHeight + bottomBarHeight + adsBarHeight)) / weeksShown;

		else

			cellWidth = (deviceWidth - (topBarHeight + subTopBarHeight
					+ daysBarHeight + 2 * legendBarHeight + bottomBarHeight + adsBarHeight)) / weeksShown;
	}

	public void openDay(ShortTriplet date, int position) {
		// Starts Tabs_UserChoice with the date as three int extras. The month is passed 0-based,
		// as it is stored.
		Intent intent = new Intent();
		intent.setClass(getActivity(), Tabs_UserChoice.class);
		intent.putExtra(yearKey, (int) date.first);
		intent.putExtra(monthKey, (int) date.second);
		intent.putExtra(dayKey, (int) date.third);
		this.startActivity(intent);
	}
	
	//Date grid
	
	public ArrayList buildDateGrid(ShortTriplet focusDate, int firstWeekDay) {

		ShortTriplet date;
		ArrayList block = new ArrayList();
		// The grid is built from day 1 of focusDate's month; the day part of focusDate is ignored.
		GregorianCalendar dat = new GregorianCalendar(focusDate.first,
				focusDate.second, 1);
		int weekDayIndex = dat.get(GregorianCalendar.DAY_OF_WEEK);

		// Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. When the 1st falls before
		// firstWeekDay in that count, the plain shift would be positive, so 7 is subtracted
		// to step back a week. With Monday (2) and a month starting on Sunday (1), the shift is
		// 2-1-7 = -6, so the grid starts on the previous Monday.
		if (weekDayIndex < firstWeekDay)
			dat.add(GregorianCalendar.DAY_OF_YEAR, firstWeekDay - weekDayIndex
					- 7);
		else
			dat.add(GregorianCalendar.DAY_OF_YEAR, firstWeekDay - weekDayIndex);

		// Adding one DAY_OF_YEAR at a time lets GregorianCalendar carry across month and year
		// ends. After month 11 day 31, the next entry is month 0 day 1 of the following year.
		for (int day = 0; day < daysPerWeek * weeksShown; day++) {
			date = new ShortTriplet();
			date.first = (short) dat.get(GregorianCalendar.YEAR);
			date.second = (short) dat.get(GregorianCalendar.MONTH);
			date.third = (short) dat.get(GregorianCalendar.DAY_OF_MONTH);
			block.add(date); // add date to block
			dat.add(GregorianCalendar.DAY_OF_YEAR, 1);
		}
		return block;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds on every resume, so the cells show any records changed while the fragment was
		// paused. On first display this repeats the populateCells already done in onCreateView.
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
