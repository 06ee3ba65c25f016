/*
 * Lists the intervals between consecutive start-of-period dates in a ListView through
 * JournalAdapter, and closes through the return button. onCreate builds one PeriodEntry for each
 * pair of neighbouring start dates, numbered from 1, with its length from daysBetween. Each time
 * the activity stops, it constructs a DataInitializer with itself.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.startup.DataInitializer;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class Aty_Journal extends Activity {

	ImageView returnButton;

	private CycleCalculator dataManager;
	private ArrayList periods;
	/**
	 * Pressed and idle button colours, read directly by ReturnTouchListener.
	 */
	int highlightColor;
	int mainColor;

	/**
	 * Constructor.
	 *
	 */
	public Aty_Journal() {
		dataManager = new CycleCalculator();
		periods = new ArrayList();
		highlightColor = 0;
		mainColor = 0;
	}
	
	/**
	 * Called by ReturnTouchListener on release; finish ends this activity.
	 */
	final void closeJournal() {
		finish();
	}

	@Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

		ArrayList startDates = new ArrayList();
		PeriodEntry period = new PeriodEntry();

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.aty_journal);

		returnButton = (ImageView) findViewById(R.id.Return_Button);

		highlightColor = getResources().getColor(R.color.Cell_Is_clicked);
		mainColor = getResources().getColor(R.color.MainColor);
		
		//Calculate periods
		startDates = dataManager.filterByFlag(EventFlag.START_OF_PERIOD, true);

		// Each entry needs two start dates, so fewer than two leave the journal empty. Example:
		// starts A, B, C give entry 1 from A to B and entry 2 from B to C; the last start has no
		// following date and is not listed.
		if (startDates.size() > 1) {
			for (int n = 0; n <= startDates.size() - 2; n++) {

				period = new PeriodEntry();
				period.startDate = (ShortTriplet) startDates.get(n);	
				period.endDate = (ShortTriplet) startDates.get(n + 1);
				period.number = n + 1;
				period.duration = dataManager.daysBetween((ShortTriplet) startDates.get(n), (ShortTriplet) startDates.get(n + 1));
				periods.add(period);
			}
		}
		
		JournalAdapter adapter = new JournalAdapter(this, periods);
		ListView listView = (ListView) findViewById(R.id.JournalListView);
		listView.setAdapter(adapter);
		
		returnButton.setOnTouchListener(new ReturnTouchListener(this));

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
	    Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
	    tracker.setScreenName("view_Journal");
		tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
		
	}

	@Override
	protected void onStop() {
	    super.onStop();
		new DataInitializer(this);
	}
    
}
