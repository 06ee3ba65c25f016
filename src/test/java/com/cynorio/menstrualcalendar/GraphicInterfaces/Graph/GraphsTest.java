/*
 * Robolectric tests of the graphs screen, built on MPAndroidChart's CombinedChart, and of the
 * journal it opens. Weight and temperature records become a line whose x labels run one per day
 * from the first to the last record. The buttons switch between the two curves. An empty store
 * draws only "None". The journal lists complete cycles newest first with their dates and lengths,
 * and its return button closes it. The chart's data is read through reflection because the tests
 * inspect the exact labels and entries handed to it.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import static com.cynorio.menstrualcalendar.CoreTestSupport.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphsTest {

	@Before
	public void reset() {
		CoreTestSupport.reset();
	}

	private static void tap(View v) {
		// DOWN then UP, since the screen's buttons act on touch events rather than on
		// performClick.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** "x:y" of every entry of the chart's only data set. */
	private static String points(CombinedChart chart) {
		StringBuilder s = new StringBuilder();
		// Entries of the first data set, written as "xIndex:value" and separated by spaces.
		for (Entry e : dataOf(chart).lineData.dataSets.get(0).entries) {
			s.append(e.xIndex).append(':').append(e.value).append(' ');
		}
		return s.toString().trim();
	}

	/** The data set Aty_Graphs handed to the chart. */
	private static CombinedData dataOf(CombinedChart chart) {
		// Reads the chart's "data" field by reflection.
		return ReflectionHelpers.getField(chart, "data");
	}

	@Test
	public void weightCurveThenTemperatureAndBack() {
		DailyRecordStore store = new DailyRecordStore(RuntimeEnvironment.getApplication());
		short weight = (short) DailyFact.WEIGHT.ordinal(), temp = (short) DailyFact.TEMPERATURE.ordinal();
		// Values are stored as hundredths: 6000 is 60.0 and 3675 is 36.75. The records are written
		// out of date order, so the curve must sort them by date.
		store.setFact(date(2015, 5, 8), weight, (short) 6000);
		store.setFact(date(2015, 5, 3), weight, (short) 6050);
		store.setFact(date(2015, 5, 5), weight, (short) 6125);
		store.setFact(date(2015, 5, 4), temp, (short) 3675);
		store.setFact(date(2015, 5, 6), temp, (short) 3710);

		Aty_Graphs graphs = Robolectric.buildActivity(Aty_Graphs.class).setup().get();
		CombinedChart chart = graphs.findViewById(R.id.chart);
		CombinedData data = dataOf(chart);
		// date uses a 0-based month, so these are 3 to 8 June. Labels run from the first weight
		// date to the last, one per day, including days without a record.
		assertEquals(Arrays.asList("3 June", "4 June", "5 June", "6 June", "7 June", "8 June"), data.labels);
		assertEquals("Weight", data.lineData.dataSets.get(0).label);
		// x is days from the first label: 3 June → 0, 5 June → 2, 8 June → 5.
		assertEquals("0:60.5 2:61.25 5:60.0", points(chart));

		tap(graphs.findViewById(R.id.Temp_Button));
		// The labels are rebuilt for temperature, running only from 4 to 6 June, so 6 June's 37.1
		// sits at x = 2.
		assertEquals(Arrays.asList("4 June", "5 June", "6 June"), dataOf(chart).labels);
		assertEquals("0:36.75 2:37.1", points(chart));

		tap(graphs.findViewById(R.id.Weight_Button));
		// Switching back rebuilds the weight curve exactly as before.
		assertEquals("0:60.5 2:61.25 5:60.0", points(chart));
	}

	@Test
	public void noRecordsShowsNone() {
		Aty_Graphs graphs = Robolectric.buildActivity(Aty_Graphs.class).setup().get();
		CombinedChart chart = graphs.findViewById(R.id.chart);
		assertEquals("", points(chart));
		final List<String> texts = new ArrayList<String>();
		// A Canvas subclass records every drawText call, so the assertion sees all texts the chart
		// draws, and with no data only "None" is expected.
		chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		assertEquals(Arrays.asList("None"), texts);
	}

	@Test
	public void journalListsCyclesNewestFirstAndReturnCloses() {
		CycleCalendarManager periods = new CycleCalendarManager(RuntimeEnvironment.getApplication());
		// Period starts on 1 June, 30 July and 29 June, added out of order. The three starts give
		// two complete cycles: 1 → 29 June is 28 days and 29 June → 30 July is 31 days.
		periods.addPeriod(date(2015, 5, 1), (short) 1, true);
		periods.addPeriod(date(2015, 6, 30), (short) 1, true);
		periods.addPeriod(date(2015, 5, 29), (short) 1, true);

		Aty_Graphs graphs = Robolectric.buildActivity(Aty_Graphs.class).setup().get();
		tap(graphs.findViewById(R.id.Journal_Button));
		// The journal is started for a result; building it from that intent keeps any extras the
		// graphs screen passed.
		Intent intent = shadowOf(graphs).getNextStartedActivityForResult().intent;
		Aty_Journal journal = Robolectric.buildActivity(Aty_Journal.class, intent).setup().get();

		ListView list = journal.findViewById(R.id.JournalListView);
		assertEquals(2, list.getAdapter().getCount());
		String[][] rows = {
				{ "2", "29\nJune 2015\n _________ \n30\nJuly 2015", "31 Days" },
				{ "1", "1\nJune 2015\n _________ \n29\nJune 2015", "28 Days" } };
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.TextView_Period_Position)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.TextView_SartAndStopDate)).getText().toString());
			assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.TextView_PeriodDuration)).getText().toString());
		}

		tap(journal.findViewById(R.id.Return_Button));
		// The return button finishes the journal.
		assertTrue(journal.isFinishing());
	}
}
