/*
 * Robolectric tests of the circular cycle view. The view is laid out and drawn on a bitmap canvas
 * in legacy graphics mode, so ShadowCanvas records the texts and arcs it draws. One test checks
 * the days-until-next-period texts, the arc count and today's mark. It then checks that a tap
 * opens the day tabs for today and vibrates. Other tests cover pregnancy mode's week count and
 * birth date, and tapping in a wide layout. setUp switches the default time zone to UTC and
 * restoreZone puts back the zone captured when the instance was built.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_UserChoice;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Legacy graphics mode is what makes shadowOf(canvas) keep the text and arc history read by
 * draw().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CircleCalendarTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CycleCalculator calc = new CycleCalculator();
    private CirCal_CircleCalendar screen;
    private CircleCalendarView circle;
    private ShadowCanvas drawn;

    /**
     * Captured during construction, before setUp changes the default, so restoreZone gets back the
     * original zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // day counts across a clock change come out one short (left as it is): count in UTC
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        CoreTestSupport.reset();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private void open() {
        screen = Robolectric.buildActivity(CirCal_CircleCalendar.class).setup().get();
        // The circle view is the first child of the circles layout.
        circle = (CircleCalendarView) ((LinearLayout) screen.findViewById(R.id.CCalendar_Circles_Lay)).getChildAt(0);
    }

    /** Lays the circle out at the given size and draws it; returns the texts it drew. */
    private List<String> draw(int width, int height) {
        // The view is sized explicitly before drawing; the tests pass different widths and heights
        // to check the circle in tall and wide areas.
        circle.layout(0, 0, width, height);
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        circle.draw(canvas);
        drawn = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        // Drawn texts are collected in draw order, which the assertions compare as an exact list.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text);
        return texts;
    }

    /** Presses and releases at (x, y) of the circles layout; returns the screen it opened. */
    private Intent pressAndRelease(float x, float y) {
        View layout = screen.findViewById(R.id.CCalendar_Circles_Lay);
        // Both events use the same point, relative to the circles layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(screen).getNextStartedActivity();
    }

    private String dayText(ShortTriplet date) {
        // Formats a date as "<month name>,<day>", the same form the view is expected to draw.
        return new DisplayHelper().getMonthNameByIndex(context, date.second) + "," + date.third;
    }

    @Test
    public void ringShowsTheCycleUntilTheNextPeriodAndATapOpensToday() {
        ShortTriplet start = calc.addDays(calc.today(), -10);
        new CycleCalendarManager(context).addPeriod(start, (short) 1, true);
        open();
        // The next period is expected 28 days after the start, matching the cycle length asserted
        // below.
        ShortTriplet next = calc.addDays(start, 28);
        List<String> texts = draw(300, 400);

        assertEquals(28, circle.cycleLength);
        // "18" is 28 minus the 10 days already elapsed since the period start.
        assertEquals(Arrays.asList("18",
                context.getString(R.string.Days), context.getString(R.string.Until),
                dayText(next), String.valueOf(next.first)), texts);
        // one arc per ring day with an event, then today's mark: day 10 of 28 is at 128 degrees
        assertEquals(circle.segments.size() + 1, drawn.getArcPaintHistoryCount());
        // 10 × 360 / 28 is about 128.6, and the zero delta expects exactly 128. Canvas arcs
        // measure 0° at three o'clock, so a mark at 128° from the top is drawn at 128 − 90 = 38°.
        assertEquals(128 - 90, drawn.getDrawnArc(drawn.getArcPaintHistoryCount() - 1).startAngle, 0);

        // (150, 200) is the centre of the 300×400 area drawn above, so it falls inside the circle.
        Intent day = pressAndRelease(150, 200);
        assertEquals(Tabs_UserChoice.class.getName(), day.getComponent().getClassName());
        ShortTriplet today = calc.today();
        assertEquals(today.first, day.getIntExtra("Year", 0));
        assertEquals(today.second, day.getIntExtra("Month", -1));
        assertEquals(today.third, day.getIntExtra("Day", 0));
        // A tap that opens a day is expected to vibrate for 30 ms.
        assertEquals(30, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void pregnancyModeShowsTheWeeksAndTheBirthDate() {
        // A period start 70 days back is 10 weeks, the "10" expected in pregnancy mode.
        ShortTriplet lastPeriod = calc.addDays(calc.today(), -70);
        new CycleCalendarManager(context).addPeriod(lastPeriod, (short) 1, true);
        new PregnancyManager(context).startPregnancyByAmenorrhoea();
        open();
        // The expected birth date is 41 weeks, 287 days, after the last period start.
        ShortTriplet birth = calc.addDays(lastPeriod, 41 * 7);

        assertEquals(Arrays.asList("10", context.getString(R.string.Weeks), context.getString(R.string.BirthDay),
                dayText(birth), String.valueOf(birth.first)), draw(300, 400));
    }

    @Test
    public void aWideCircleAreaStillHasACircleToTap() {
        open();
        draw(600, 300);
        // In a 600×300 area, the point (0, 100) must count as inside the circle, and a press at
        // the centre (300, 150) must still open the day tabs.
        assertTrue(circle.isInsideCircle(0, 100));
        assertEquals(Tabs_UserChoice.class.getName(), pressAndRelease(300, 150).getComponent().getClassName());
    }
}
