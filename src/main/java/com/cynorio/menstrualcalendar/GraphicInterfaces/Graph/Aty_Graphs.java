/*
 * Shows recorded temperature or weight values as a line on a combined chart, with one x position
 * per day from the first to the last record. onCreate styles the chart and attaches the button
 * listeners. onResume and the temperature and weight listeners call updateChart, which reads
 * curveType and fetches the records. It then rebuilds the shared dayCount, dates and labels
 * through a range setup method, and turns matching records into chart entries. dates and labels
 * are parallel lists, so an entry's x index is also the index of its label.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.util.ArrayList;

public class Aty_Graphs extends FragmentActivity {

	@SuppressWarnings("WeakerAccess")
	private CombinedChart chart;
	@SuppressWarnings("WeakerAccess")
	final float scaleFactor = 100;
	private CycleCalculator dataManager;
	private DisplayHelper formatter;
	private CombinedData chartData;
	private DailyRecordStore dbHelper;
	private ShortTriplet tempStart, tempEnd;
	private ShortTriplet weightStart, weightEnd;
	private ArrayList temperatureData, weightData;
	private int temperatureColor, weightColor;
	int highlightColor;
	int mainColor;

	//Images
	@SuppressWarnings("WeakerAccess")
	ImageView temperatureButton;
	@SuppressWarnings("WeakerAccess")
	ImageView weightButton;
	@SuppressWarnings("WeakerAccess")
	ImageView journalButton;

	/**
	 * Day count from daysBetween over the plotted range; dates and labels each hold dayCount+1
	 * elements.
	 */
	private int dayCount;
	private ArrayList dates, labels;
	/**
	 * Read by updateChart to pick the curve; the touch listeners set it before calling
	 * updateChart, and it starts as the weight curve.
	 */
	CurveType curveType;

	/**
	 * Constructor.
	 *
	 */
	public Aty_Graphs() {
		dataManager = new CycleCalculator();
		formatter = new DisplayHelper();
		tempStart = new ShortTriplet();
		tempEnd = new ShortTriplet();
		weightStart = new ShortTriplet();
		weightEnd = new ShortTriplet();
		temperatureData = new ArrayList();
		weightData = new ArrayList();
		temperatureColor = Color.parseColor ("#FF69E8");
		weightColor = Color.parseColor ("#2ED2FF");
		highlightColor= 0;
		mainColor = 0;
		dayCount = 0;
		dates = new ArrayList();
		labels = new ArrayList();
		curveType = CurveType.WEIGHT_CURVE;
	}
	
	/**
	 * Method to open journal activity.
	 */
	final void openJournal() {
		Intent intent = new Intent(this, Aty_Journal.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstance) {

		super.onCreate(savedInstance);
		setContentView(R.layout.aty_graphics);

		temperatureButton = (ImageView) findViewById(R.id.Temp_Button);
		weightButton = (ImageView) findViewById(R.id.Weight_Button);
		journalButton = (ImageView) findViewById(R.id.Journal_Button);
		
		dbHelper = new DailyRecordStore(this);
		
		chart = (CombinedChart) findViewById(R.id.chart);
		chart.setDescription("");
		chart.setBackgroundColor(Color.WHITE);
		chart.setDrawGridBackground(false);
		chart.setDrawBarShadow(false);
		// Lines are drawn after bars, bubbles and candles, so the curve stays above any of those
		// layers.
		chart.setDrawOrder(new CombinedChart.DrawOrder[] { CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
				CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER });

		chart.getAxisRight().setDrawGridLines(false);
		chart.getAxisLeft().setDrawGridLines(false);

		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

		chart.setScaleEnabled(true);
		chart.setDoubleTapToZoomEnabled(true);
		chart.setAnimationCacheEnabled(true);

		// Pressed and idle button backgrounds; the touch listeners read these fields directly, so
		// they must be set before any touch arrives.
		highlightColor = getResources().getColor(R.color.Cell_Is_clicked);
		mainColor = getResources().getColor(R.color.MainColor);
		
		temperatureButton.setOnTouchListener(new TemperatureTouchListener(this));
		weightButton.setOnTouchListener(new WeightTouchListener(this));
		journalButton.setOnTouchListener(new JournalTouchListener(this));
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the chart every time the activity comes back to the foreground, so the records
		// are read again after the journal closes.
		updateChart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	    // Sends a UX event hit under the graph screen name each time the activity starts.
	    com.google.android.gms.analytics.Tracker tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
	    tracker.setScreenName("view_Graph");
		tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	

	/**
	 * Builds one cubic left-axis line from the records in data whose three fields equal those of a
	 * displayed date. Each value comes from dbHelper.getFact for dataIndex, divided by
	 * scaleFactor, and its x index is the date's position in dates. Depends on dates and dayCount
	 * having been refreshed by a range setup method first.
	 */
	private LineData createDataSet(int dataIndex, ArrayList data, int color, String label ) {

		LineData chartData = new LineData();
		ArrayList entries = new ArrayList();
		
		// Add an entry for every displayed day that has a recorded value
		for(int i=0 ; i<(dayCount+1) ; i++) {
			// Every record is compared with every displayed date, so a date listed twice in data
			// yields two entries at the same x index.
			for(int j =0; j < data.size(); j++) {		
				if(((ShortTriplet)dates.get(i)).third == ((ShortTriplet)data.get(j)).third &&
				   ((ShortTriplet)dates.get(i)).second == ((ShortTriplet)data.get(j)).second &&
				   ((ShortTriplet)dates.get(i)).first == ((ShortTriplet)data.get(j)).first )
				{
					// Example: if dates[2] matches a record whose fact is 6520, the entry becomes
					// value 65.2 at x index 2.
					entries.add(new Entry(dbHelper.getFact(((ShortTriplet)data.get(j)), dataIndex).shortValue()/scaleFactor, i));
					
				}
			}		
		}

		// Style the data set with the curve color
		LineDataSet set = new LineDataSet(entries, label);
		set.setColor(color);
		set.setLineWidth(2.5f);
		set.setCircleColor(color);
		set.setCircleSize(5f);
		set.setFillColor(color);
		set.setDrawCubic(true);
		set.setDrawValues(true);
		set.setValueTextSize(10f);
		set.setValueTextColor(color);
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		
		chartData.addDataSet(set);

		return chartData;
	}

	/**
	 * Returns dayCount+1 dates, starting at startDate and moving forward one day per step with
	 * addDays; only the local parameter is reassigned, not the caller's field.
	 */
	private ArrayList buildDates(ShortTriplet startDate) {

		ArrayList dates = new ArrayList();
		ShortTriplet currentDate = new ShortTriplet();

		for(int i= 0 ; i<(dayCount+1) ; i++) {
			currentDate = startDate;
			dates.add(currentDate);
			startDate = dataManager.addDays(startDate, 1);
		}
		return dates;
	}

	/**
	 * Runs in step with buildDates, giving one label per date: the third field, a space, and the
	 * month name that getMonthNameByIndex returns for the second field.
	 */
	private ArrayList buildLabels(ShortTriplet startDate) {
		
		ArrayList labels = new ArrayList();
		ShortTriplet currentDate = new ShortTriplet();

		for(int i= 0 ; i<(dayCount+1) ; i++) {
			currentDate = startDate;
			labels.add(currentDate.third + " " + formatter.getMonthNameByIndex(this, currentDate.second));
			startDate = dataManager.addDays(startDate, 1);
		}
		return labels;
	}
	
	/**
	 * Uses the first and last weight records as the range ends, so the chart covers every day
	 * between them, including days without a record.
	 */
	private void setupWeightRange() {

		if (weightData.size() > 0) {
			weightStart = (ShortTriplet) weightData.get(0);
			weightEnd = (ShortTriplet) weightData.get(weightData.size()-1);
		}
		else {
			// With no records the end collapses onto the current start, which is the previous
			// range start or the constructor's empty ShortTriplet, and the chart shows the None
			// text.
			weightEnd = weightStart;
			chart.setDescription("");
			chart.setNoDataText(getString(R.string.None));
			chart.setNoDataTextDescription("");
		}
		dayCount = dataManager.daysBetween(weightStart, weightEnd);
		dates = buildDates(weightStart);
		labels = buildLabels(weightStart);
	}
	
	/**
	 * Same steps as setupWeightRange, applied to the temperature records and tempStart/tempEnd.
	 */
	private void setupTemperatureRange() {

		if (temperatureData.size() > 0) {
			tempStart = (ShortTriplet) temperatureData.get(0);
			tempEnd = (ShortTriplet) temperatureData.get(temperatureData.size()-1);
		}
		else {
			tempEnd = tempStart;
			chart.setDescription("");
			chart.setNoDataText(getString(R.string.None));
			chart.setNoDataTextDescription("");
		}
		dayCount = dataManager.daysBetween(tempStart, tempEnd);
		dates = buildDates(tempStart);
		labels = buildLabels(tempStart);
	}
	
	/**
	 * Needs chart and dbHelper from onCreate. The range setup must run before new CombinedData,
	 * because it refreshes the labels for the axis and the dates and dayCount that createDataSet
	 * reads. Only the temperature and weight curves build new data; any other curveType reapplies
	 * the previous chartData.
	 */
	final void updateChart() {
		
		if(curveType == CurveType.TEMPERATURE_CURVE)
		{
			temperatureData = dataManager.filterByField(DailyFact.TEMPERATURE,0);
			setupTemperatureRange();
			chartData = new CombinedData(labels);
			chartData.setData(createDataSet(DailyFact.TEMPERATURE.ordinal(), temperatureData, temperatureColor, getString(R.string.Temperature)));
		}
		else if(curveType == CurveType.WEIGHT_CURVE)
		{
			weightData = dataManager.filterByField(DailyFact.WEIGHT, 0);
			setupWeightRange();
			chartData = new CombinedData(labels);
			chartData.setData(createDataSet(DailyFact.WEIGHT.ordinal(), weightData, weightColor, getString(R.string.Weight)));
		}
		chart.setData(chartData);
		// invalidate forces a redraw with the new data.
		chart.invalidate();
	}
	
}
