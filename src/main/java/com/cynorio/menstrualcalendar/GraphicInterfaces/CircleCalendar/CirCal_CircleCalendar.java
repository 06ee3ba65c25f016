/*
 * Shows today's date and a circular view that draws one of three states. drawCircles picks the
 * state from the calculator's period dates and the Config flags: the current cycle as colored day
 * segments, pregnancy weeks, or amenorrhea weeks. When none applies, it clears the circle and
 * turns pregnancy mode off. It runs in onCreate and again on every onResume, so changes made on
 * other screens show on return. Pressing the circle vibrates, and releasing it opens the tabs
 * screen for today's date.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_UserChoice;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.EventFlag;

// Circle calendar screen

@SuppressLint("ClickableViewAccessibility")
public class CirCal_CircleCalendar extends FragmentActivity implements View.OnTouchListener{

    private Context context;
    LinearLayout circlesLayout;
    private CircleCalendarView circleView;Typeface digitTypeface;
    /**
     * Keys of the int extras that openTabs puts on the intent.
     */
    private AlarmListManager alarmManager; private PregnancyManager pregnancyManager; private final String yearKey ="Year",monthKey ="Month",dayKey="Day";
    CycleCalculator calendarHelper = new CycleCalculator();

    /**
     * centerX and centerY are set in onCreate to half the display size; the colors mark segment
     * types on the circle.
     */
    private int centerX=0,centerY=0, ovulationColor = Color.parseColor("#2BD600"),fertileColor = Color.parseColor("#8BFF85"),
            periodColor1 = Color.parseColor("#FF69B4"),periodColor2 = Color.parseColor("#FF54E8"),periodColor3 = Color.parseColor("#FF0000")
            ,pregnancyColor = Color.parseColor("#FF59F1");final int zoomLevel=2; private int touchCenterX=0,touchCenterY=0;
    /**
     * touchX and touchY keep the position of the last ACTION_DOWN, and ACTION_UP tests these
     * values rather than its own coordinates.
     */
    private float touchX=0,touchY=0;private float startX=0,startY=0,endX,endY; private boolean touchActive=false,pressed=false;

    // ---------------------------------------     Accessory functions      -----------------------------------
    private void drawCircles() {

        // Used only to schedule alarms in the cycle branch; the day records themselves are read
        // from the static CycleCalendarManager.pendingItems.
        CycleCalendarManager cycleManager = new CycleCalendarManager(this);
        CycleCalculator calculator = new CycleCalculator();
        DisplayHelper displayHelper = new DisplayHelper();


        ShortTriplet periodStartDate=new ShortTriplet(); ShortTriplet periodEndDate=new ShortTriplet();
        ShortTriplet circleDateNr1,circleDateNr2=new ShortTriplet(); ShortTriplet circleTodayDate = new ShortTriplet();
        // Does user have a cycle Start

        circleTodayDate =calculator.today();
        // Both dates are read once and reused in the conditions of the cycle branch and the
        // amenorrhea branch.
        ShortTriplet lastPeriodStart= calculator.lastPeriodStart(); ShortTriplet nextPeriodStart =calculator.nextPeriodDate();

        // The cycle branch requires a recorded period start, valid last and next period dates,
        // pregnancy mode off, and both date checks against today to pass; the second check also
        // accepts the day when the next start is today.
        if ((calculator.hasPeriodStart())&&(calculator.isValidDate(lastPeriodStart))
                &&(calculator.isAfterDate(lastPeriodStart, circleTodayDate))&& (calculator.isValidDate(nextPeriodStart))&&
                (Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()] == false)&&((!calculator.isAfterDate(nextPeriodStart,circleTodayDate))||((calculator.isSameDay(nextPeriodStart,circleTodayDate))))){

            {   cycleManager.scheduleAlarms();
                // Re-reads the last period start instead of reusing lastPeriodStart from above.
                periodStartDate=calculator.lastPeriodStart();
                // startDay and nextPeriodDay are indexes into pendingItems and serve as the loop
                // bounds below.
                int startDay= calculator.indexOfDate(periodStartDate);
                periodEndDate=calculator.nextPeriodDate();
                int nextPeriodDay= calculator.indexOfDate(periodEndDate);
                // With a 28-day cycle and 10 days left, the circle length is 28 and the progress
                // set below is 28 - 10 = 18.
                int sizeOfCycle = calculator.daysBetween(periodStartDate, periodEndDate);
                int daysUntilPeriod= calculator.daysBetween(circleTodayDate, periodEndDate);

                // ADD AND DISPLAY CALENDAR DATA

                circleView.setCycleLength(sizeOfCycle);
                circleView.clearSegments();
                // thisColor and prevDayEnd carry over between iterations, so a day without a flag
                // repeats the last color at the last radius; both start at 0.
                int thisColor=0, prevDayEnd=0;
                // The upper bound is inclusive, so the next period start's record is drawn too.
                // Both indexes must lie within pendingItems.
                for (int indexDay = startDay; indexDay < nextPeriodDay + 1; indexDay++) {
                    // Days without a marked event keep the previous segment end
                    int dayRadius=prevDayEnd;

                    circleDateNr1 = new ShortTriplet();
                    circleDateNr1.third=((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).day;
                    circleDateNr1.second=((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).month;
                    circleDateNr1.first=((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).year;


                    // Precedence is fertility estimate, then ovulation estimate, then the period
                    // fact. A flagged day's radius is its distance in days from the period start.
                    if (((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()]){
                        thisColor= fertileColor;
                        dayRadius = calculator.daysBetween(periodStartDate, circleDateNr1);}
                    else   if (((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()]){
                        thisColor = ovulationColor;
                        dayRadius = calculator.daysBetween(periodStartDate, circleDateNr1);}
                    else  if (((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).facts[DailyFact.PERIOD.ordinal()]>0) {
                        dayRadius = calculator.daysBetween(periodStartDate, circleDateNr1);
                        if (((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).facts[DailyFact.PERIOD.ordinal()] == 1) {
                            thisColor = periodColor1;
                        } else if (((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).facts[DailyFact.PERIOD.ordinal()] ==2) {
                            thisColor = periodColor2;
                        } else  if (((DayRecord) CycleCalendarManager.pendingItems.get(indexDay)).facts[DailyFact.PERIOD.ordinal()] ==3) {
                            thisColor = periodColor3;
                        } else {
                            // Such values keep the previous radius and the color left from an
                            // earlier day.
                            dayRadius = prevDayEnd;
                        }
                    }

                    // Each day adds a segment whose start and end are both its radius.
                    circleView.addSegment(dayRadius, dayRadius, "DayX", "DayY", thisColor);
                    // None of these values depend on indexDay, so every pass sets the same
                    // progress and texts.
                    circleView.setProgress(sizeOfCycle-daysUntilPeriod, true);
                    prevDayEnd = dayRadius;
                    circleView.setTopText(String.valueOf(daysUntilPeriod));
                    circleView.setTopSubText(getString(R.string.Days));
                    circleView.setBottomLabel(getString(R.string.Until));
                    // The bottom shows the next period's month name, a comma and the day, with the
                    // year beneath.
                    circleView.setBottomDate(displayHelper.getMonthNameByIndex(this, periodEndDate.second) + "," + String.valueOf(periodEndDate.third));
                    circleView.setBottomSubText(String.valueOf(periodEndDate.first));


                }

                // Returning here skips the pregnancy branches and the clearing at the end.
                return;
            }
        }
        // The pregnancy branch needs pregnancy mode on, amenorrhea weeks off and a valid pregnancy
        // start date; the circle length comes from DEFAULT_PREGNANCY_DURATION.
        if (((Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]))&&((Config.configFlags[ConfigFlag.AMENORRHOEA_WEEKS.ordinal()]== false))&&(calculator.isValidDate(Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()]))) {
            // Pregnancy weeks
            int thisCycleLength = Config.configElements[ConfigElement.DEFAULT_PREGNANCY_DURATION.ordinal()];
            int thisColor = pregnancyColor;
            // pregnancyManager is created in onCreate before the first drawCircles call, so this
            // lookup depends on that order.
            ShortTriplet  circleBirthDate= pregnancyManager.getBirthDate();
            circleView.setCycleLength(thisCycleLength);
            circleView.clearSegments();
            int pregnancyWeek = calculator.pregnancyWeek(circleTodayDate);
            // A single segment runs from 0 to the current week: at week 12, the segment spans 0 to
            // 12 and the progress is 12.
            circleView.addSegment(0, pregnancyWeek, "DayX", "DayY", thisColor);
            circleView.setProgress(pregnancyWeek, true);
            circleView.setTopText(String.valueOf(pregnancyWeek));
            circleView.setTopSubText(getString(R.string.Weeks));
            circleView.setBottomLabel(getString(R.string.BirthDay));
            circleView.setBottomDate(displayHelper.getMonthNameByIndex(this, circleBirthDate.second) + "," + String.valueOf(circleBirthDate.third));
            circleView.setBottomSubText(String.valueOf(circleBirthDate.first));
            return;
        }
        // The amenorrhea branch needs pregnancy mode and amenorrhea weeks both on, plus a
        // recorded, valid last period start that passes the same date check as the cycle branch;
        // its length comes from DEFAULT_AMENORRHOEA_DURATION.
        if ((calculator.isValidDate(lastPeriodStart))&&(calculator.isAfterDate(lastPeriodStart, circleTodayDate))&&((Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]))&&((Config.configFlags[ConfigFlag.AMENORRHOEA_WEEKS.ordinal()]))&& (calculator.hasPeriodStart())){
            // Amenorrhea Weeks

            short circleCycleLength = Config.configElements[ConfigElement.DEFAULT_AMENORRHOEA_DURATION.ordinal()];
            int thisColor = pregnancyColor;
           ShortTriplet circleBirthDate = pregnancyManager.getBirthDate();
            circleView.setCycleLength(circleCycleLength);
            circleView.clearSegments();
            int pregnancyWeek = calculator.pregnancyWeek(circleTodayDate);
            circleView.addSegment(0, pregnancyWeek, "DayX", "DayY", thisColor);
            circleView.setProgress(pregnancyWeek, true);
            circleView.setTopText(String.valueOf(pregnancyWeek));
            circleView.setTopSubText(getString(R.string.Weeks));
            circleView.setBottomLabel(getString(R.string.BirthDay));
            circleView.setBottomDate(displayHelper.getMonthNameByIndex(this, circleBirthDate.second) + "," + String.valueOf(circleBirthDate.third));
            circleView.setBottomSubText(String.valueOf(circleBirthDate.first));
            return;
        }
        // Nothing to show: leave pregnancy mode and clear the circle
        Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]=false;
        // A zero length, zero progress, no segments and empty texts leave a blank circle.
        circleView.setCycleLength(0);
        circleView.setProgress(0, false);
        circleView.clearSegments();
        circleView.setTopText("");
        circleView.setTopSubText("");
        circleView.setBottomLabel("");
        circleView.setBottomDate("");
        circleView.setBottomSubText("");

    }

    /**
     * The ShortTriplet fields are widened to int for the extras, and the tabs activity is started
     * for that date.
     */
    public  void openTabs(ShortTriplet date) {
        Intent targetIntent = new Intent();
        targetIntent.setClass(this, Tabs_UserChoice.class);
        targetIntent.putExtra(yearKey, (int) date.first);
        targetIntent.putExtra(monthKey, (int) date.second);
        targetIntent.putExtra(dayKey, (int) date.third);
        startActivity(targetIntent);
        return;
    }

    // ---------------------------------------      Normal Events     -----------------------------------

    // onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set before the view lookups, and the managers and
        // circleView exist before drawCircles uses them.
        super.onCreate(savedInstanceState);
        Log.d("Mem2","Circle A");
        ShortTriplet  todayDate=new ShortTriplet(); DisplayHelper displayHelper = new DisplayHelper();CycleCalculator calculator = new CycleCalculator();
        // Android requires window features to be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); setContentView(R.layout.aty_circle); context = this;
        Display display = getWindowManager().getDefaultDisplay();
        // The screen center is kept as half the display's width and height.
        int width = display.getWidth(); int height = display.getHeight(); centerX=width/2; centerY=height/2;

        // Initialize Database
        alarmManager=new AlarmListManager(context);
        pregnancyManager = new PregnancyManager(context);
        digitTypeface= Typeface.createFromAsset(this.getAssets(), "DS-DIGIT.TTF");

        // Insert date texts
        TextView todayTxt=(TextView)findViewById(R.id.CC_Calendar_TodayTxt);
        TextView dateNumTxt =(TextView)findViewById(R.id.CC_Calendar_DateNumTxt); TextView monthTxt =(TextView)findViewById(R.id.CC_Calendar_MonthTxt);
        TextView yearTxt=(TextView)findViewById(R.id.CC_Calendar_YearTxt);

        todayDate =  calendarHelper.today();

        // The day number is drawn in the digit typeface and padded by twoDigits; the leading
        // spaces only space out the text.
        dateNumTxt.setTypeface(digitTypeface); dateNumTxt.setText(calculator.twoDigits(todayDate.third)); monthTxt.setText("  "+ displayHelper.getMonthNameByIndex(this, todayDate.second));
        yearTxt.setText("  "+String.valueOf(todayDate.first)); todayTxt.setText(getString(R.string.Today) +"       ");

        //  Manage Touch Event
        circlesLayout=(LinearLayout)findViewById(R.id.CCalendar_Circles_Lay);
        circlesLayout.setOnTouchListener(this);

        // Setup the Circle Calendar
        circleView = new CircleCalendarView(this,30); circlesLayout.addView(circleView);
        drawCircles();
        // Before the first layout pass these sizes are 0, which is why onTouch recomputes the
        // center from circleView on every ACTION_DOWN.
        touchCenterX = (circlesLayout.getWidth()) / 2;touchCenterY = ( circlesLayout.getHeight()) / 2;
        Log.d("Mem2","Circle B");

    }
    //onDestroy
    @Override
    protected void onDestroy() {super.onDestroy();}
    //onPause
    @Override
    protected void onPause() {super.onPause();}
    //onResume
    @Override
    protected void onResume() {super.onResume();
        // Redrawing on resume picks up data edited in the tabs screen or elsewhere.
        drawCircles();
        circleView.setIdle(true);
        circleView.refresh();
    }
    //onStart
    @Override
    protected void onStart() {
        super.onStart();
        // A new tracker is created on every start, and the screen name and event are sent each
        // time the screen becomes visible.
        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));tracker.setScreenName("view_CircleCalendar");
        tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
    }
    //onStop
    @Override
    protected void onStop() {super.onStop();}
    // Touch actions

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled; moves and cancels fall through untouched.
        switch (event.getAction()) {

            // Coordinates are shifted so the circle's center becomes the origin before the inside
            // test.
            case MotionEvent.ACTION_DOWN: touchCenterX=(circleView.getWidth()) / 2;touchCenterY = ( circleView.getHeight()) / 2;
                touchX=event.getX();touchY=event.getY();
                if(circleView.isInsideCircle(touchX-touchCenterX,touchY-touchCenterY)) {
                    circleView.setPushed(true);alarmManager.scheduler.vibrateShort();}
                break;
            case MotionEvent.ACTION_UP: {
                // The test uses the stored ACTION_DOWN position, so a press inside the circle
                // opens the tabs on release wherever the finger ends; the tabs always open for
                // today.
                if(circleView.isInsideCircle(touchX-touchCenterX,touchY-touchCenterY)) {
                    circleView.setPushed(false);
                    alarmManager.scheduler.vibrateShort();openTabs(calendarHelper.today());}}

        }
        // Returning true for every event keeps the gesture coming to this listener, without which
        // ACTION_UP would not arrive after ACTION_DOWN.
        return true;
    }

}
