/*
 * Walks day by day through a stored date range behind a progress screen. onCreate copies the start
 * and stop dates from DailyRecordStore.config and sets totalSteps to the day count between them.
 * It then starts a ProgressRunnable thread that shares this activity's fields: it advances
 * dateRange and currentProgress, computes percent, and posts UI updates through handler. When the
 * loop ends, the worker saves all data, opens the password or tabs screen, and finishes this
 * activity. onStart sends a screen event to Google Analytics.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Password.Boot_Password;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PreferenceLoader;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

public class Ap_AppUpdate extends Activity {
    /**
     * Days processed so far. It is static, is reset to 0 in onCreate, and is incremented once per
     * day by ProgressRunnable.
     */
    static int progressTicks = 0;
    Typeface digitFont;
    DailyRecordStore appHelper;
    ProgressBar progressBar;
    TextView percentText;
    private TextView title;
    private final int maxProgress = 100;
    /**
     * Number of days to process; the worker loops while currentProgress is below this value.
     */
    int totalSteps;
    int currentProgress;
    /**
     * Whole-number percentage, written by the worker thread and read by ProgressUpdater on the UI
     * thread.
     */
    int percent;
    /**
     * Created in the constructor, which runs on the main thread, so posted runnables run on the UI
     * thread.
     */
    Handler handler;
    /**
     * Day being loaded next; it starts at the start date and the worker moves it forward one day
     * per step.
     */
    ShortTriplet dateRange;
    CycleCalculator progressCalculator;

    public Ap_AppUpdate() {
        this.totalSteps = 0;
        this.currentProgress = 0;
        this.percent = 0;
        this.handler = new Handler();
        this.dateRange = new ShortTriplet();
        this.progressCalculator = new CycleCalculator();
    }

    /**
     * Request code 0 is used for both target screens; the worker calls closeScreen right
     * afterwards.
     */
    final void openTabs() {
        startActivityForResult(new Intent(this, Tabs_Main.class), 0);
    }

    final void openPassword() {
        startActivityForResult(new Intent(this, Boot_Password.class), 0);
    }

    final void closeScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The config dates are copied field by field into new triplets, so dateRange never refers
        // to the stored config date object.
        ShortTriplet startDate = new ShortTriplet();
        ShortTriplet stopDate = new ShortTriplet();
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.page_progress);
        this.appHelper = new DailyRecordStore(this);
        PreferenceLoader preferenceLoader = new PreferenceLoader(this);
        this.title = (TextView) findViewById(R.id.Update_Title);
        this.percentText = (TextView) findViewById(R.id.Update_TextPercent);
        this.progressBar = (ProgressBar) findViewById(R.id.Update_ProgressBar);
        // A maximum of 100 lets percent be passed straight to setProgress.
        this.progressBar.setMax(maxProgress);
        this.title.setText(getResources().getString(R.string.Update));
        this.digitFont = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        this.percentText.setTypeface(this.digitFont);
        startDate.third = DailyRecordStore.config.configDates[ConfigDate.START_APP_DATE.ordinal()].third;
        startDate.second = DailyRecordStore.config.configDates[ConfigDate.START_APP_DATE.ordinal()].second;
        startDate.first = DailyRecordStore.config.configDates[ConfigDate.START_APP_DATE.ordinal()].first;
        stopDate.third = DailyRecordStore.config.configDates[ConfigDate.STOP_APP_DATE.ordinal()].third;
        stopDate.second = DailyRecordStore.config.configDates[ConfigDate.STOP_APP_DATE.ordinal()].second;
        stopDate.first = DailyRecordStore.config.configDates[ConfigDate.STOP_APP_DATE.ordinal()].first;
        // If daysBetween returns 10, the worker loads 10 days starting at startDate; a result of 0
        // or less skips the loop and goes straight to the save and the next screen.
        this.totalSteps = this.progressCalculator.daysBetween(startDate, stopDate);
        this.dateRange = startDate;
        // progressTicks is static, so it must be reset here before the worker starts counting.
        progressTicks = 0;
        // The work runs off the UI thread; the worker itself calls openPassword or openTabs and
        // then closeScreen when done.
        new Thread(new ProgressRunnable(this, preferenceLoader)).start();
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
        tracker.setScreenName("view_UpdateApp");
        tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
