/*
 * Runs the cycle, alarm and pregnancy code under Robolectric and checks what lands in the static
 * AppState lists, the AlarmManager and the NotificationManager. A recorded period start should
 * mark the estimated next period, ovulation and fertile days and schedule one daily AlarmManager
 * entry per estimate alarm. A fired alarm broadcast should post one notification per alarm due
 * today. Clicking or dismissing a notification should stop the repetition of the alarm whose id it
 * carries. Pregnancy mode should swap the estimate alarms for pregnancy alarms. Each test starts
 * from CoreTestSupport.reset() and ends by stopping the "Algo" polling threads, so no data or
 * thread carries over between tests.
 */
package com.cynorio.menstrualcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_Alarm;
import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_AlarmNotifCanceled;
import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_AlarmNotifClicked;
import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_Boot;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.CycleStatistics;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** Issue 3: cycle estimation, alarm ringing, notification entry points and pregnancy mode. */
@RunWith(RobolectricTestRunner.class)
public class CycleAndAlarmTest {
    private Application ctx;
    /**
     * One calculator serves every test for today's date, the clock time and date arithmetic.
     */
    private final CycleCalculator cc = new CycleCalculator();
    private NotificationManager nm;

    @Before
    public void setUp() {
        // Reset before anything reads the static lists or Config, so alarms and days from an
        // earlier test cannot leak into this one.
        CoreTestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // Polling threads started by the receivers or entry points would otherwise keep touching
        // the static lists while the next test resets them.
        CoreTestSupport.stopSyncThreads();
    }

    /**
     * Dates are built relative to today so the tests hold whatever day the clock shows; for
     * example, -10 gives a start ten days ago, whose next estimate falls 18 days ahead.
     */
    private ShortTriplet daysFromToday(int n) {
        return cc.addDays(cc.today(), n);
    }

    /**
     * Returns the sorted types of the loaded alarms, duplicates kept, so comparisons ignore list
     * order but still count each alarm.
     */
    private static List<Integer> alarmTypes() {
        List<Integer> types = new ArrayList<>();
        for (AlarmData a : AppState.loadedItems) types.add(a.values[AlarmField.ALARM_TYPE.ordinal()]);
        Collections.sort(types);
        return types;
    }

    /**
     * Builds the same sorted form from enum constants, so it can be compared directly with
     * alarmTypes().
     */
    private static List<Integer> types(AlarmType... t) {
        List<Integer> types = new ArrayList<>();
        for (AlarmType a : t) types.add(a.ordinal());
        Collections.sort(types);
        return types;
    }

    /**
     * The four alarms addPeriod creates while every estimate notification is switched on.
     */
    private static final List<Integer> ESTIMATE_TYPES = types(AlarmType.TYPE_NEXT_PERIOD_ESTIM,
            AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM, AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM,
            AlarmType.TYPE_OVULATION_ESTIM);

    /**
     * Gives the Intent wrapped by a PendingIntent, so a test can check its target component and
     * extras.
     */
    private static Intent saved(PendingIntent pi) {
        return shadowOf(pi).getSavedIntent();
    }

    /**
     * An active repeating default alarm at the app's clock time (Robolectric's clock stands still),
     * ringing on every weekday but skipDay (1-7, 0 = none).
     */
    private AlarmData alarmNow(String title, int skipDay) {
        AlarmData a = new AlarmData();
        a.values[AlarmField.ALARM_HOUR.ordinal()] = cc.currentTime().first;
        a.values[AlarmField.ALARM_MINUTE.ordinal()] = cc.currentTime().second;
        a.texts[AlarmText.ALARM_TITLE.ordinal()] = title;
        a.texts[AlarmText.ALARM_CONTENT.ordinal()] = title + " text";
        // Weekday flags are indexed from SUNDAY onward, so day 1 is the SUNDAY slot and day 7 is
        // SUNDAY + 6. A skipDay of 3 leaves only the third slot false, and 0 matches no day, so
        // all seven are set.
        for (int day = 1; day <= 7; day++) a.flags[AlarmFlag.SUNDAY.ordinal() + day - 1] = day != skipDay;
        return a;
    }

    /** Saves the alarms, fires an AlarmManager entry (all go to EntryPt_Alarm) and waits for n notifications. */
    private void ringThroughReceiver(AlarmListManager alarms, int n) throws InterruptedException {
        // The alarms are saved and then dropped from memory, so the receiver has to load them from
        // storage, as a real broadcast would.
        alarms.saveAlarmData();
        AppState.loadedItems.clear();
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        shadowOf(am).fireAlarm(shadowOf(am).getScheduledAlarms().get(0));
        // Runs the queued broadcast on the main looper. The receiver then posts its notifications
        // from other threads.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 300 × 100 ms, which is 30 seconds, until n notifications appear.
        for (int i = 0; i < 300 && shadowOf(nm).size() < n; i++) Thread.sleep(100);
        // The extra wait lets any surplus notification arrive, so the assertion below also catches
        // too many notifications.
        Thread.sleep(300);
        // Threads are stopped before asserting, so a failed assertion cannot leave them running.
        CoreTestSupport.stopSyncThreads();
        assertEquals(n, shadowOf(nm).size());
    }

    /**
     * String.valueOf turns a missing title into "null" instead of throwing. The first notification
     * with a matching title is returned, or null if none matches.
     */
    private static Notification notificationTitled(List<Notification> all, String title) {
        for (Notification n : all)
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        return null;
    }

    /**
     * The tests expect ids 0 and 1 for the first and second alarm added.
     */
    private static AlarmData alarmWithId(int id) {
        for (AlarmData a : AppState.loadedItems) if (a.values[AlarmField.ALARM_ID.ordinal()] == id) return a;
        return null;
    }

    @Test
    public void periodStartMarksEstimatesAndSchedulesTheirAlarms() {
        CycleCalendarManager cycles = new CycleCalendarManager(ctx);
        // A start ten days ago puts the next estimate 18 days in the future.
        ShortTriplet start = daysFromToday(-10);
        cycles.addPeriod(start, (short) 2, true);

        // Without statistics the default 28-day cycle applies, so the next period falls at start +
        // 28.
        ShortTriplet next = cc.addDays(start, 28);
        assertTrue(cycles.isNextPeriodEstimated(next));
        assertTrue(cc.isSameDate(next, cc.nextPeriodDate()));
        // Ovulation is marked 14 days before the next period. The fertile window runs from 17 to
        // 12 days before it and leaves the ovulation day itself unflagged as fertile.
        assertTrue(cycles.isOvulationEstimated(cc.addDays(next, -14)));
        assertTrue(cycles.isFertilityEstimated(cc.addDays(next, -17)));
        assertTrue(cycles.isFertilityEstimated(cc.addDays(next, -12)));
        assertFalse(cycles.isFertilityEstimated(cc.addDays(next, -14)));
        assertFalse(cycles.isNextPeriodEstimated(cc.addDays(next, 1)));

        assertEquals(ESTIMATE_TYPES, alarmTypes());
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> scheduled = shadowOf(am).getScheduledAlarms();
        // One entry per estimate alarm. Each one wakes the device on wall-clock time, repeats
        // daily and targets EntryPt_Alarm.
        assertEquals(4, scheduled.size());
        for (ScheduledAlarm s : scheduled) {
            assertEquals(AlarmManager.RTC_WAKEUP, s.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, s.getIntervalMs());
            assertEquals(EntryPt_Alarm.class.getName(), saved(s.operation).getComponent().getClassName());
        }

        // With the ovulation notification off, its alarm is absent.
        Config.configFlags[ConfigFlag.OVULATION_NOTIF_ACTIVATION.ordinal()] = false;
        // A second start 30 days after the first gives a measured cycle of 30 days.
        ShortTriplet second = cc.addDays(start, 30);
        cycles.addPeriod(second, (short) 2, true);
        // Recording the new period rebuilds the estimate alarms from the current flags, so the
        // ovulation alarm is no longer among them.
        assertEquals(types(AlarmType.TYPE_NEXT_PERIOD_ESTIM, AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM,
                AlarmType.TYPE_LAST_FERTILITY_DAY_ALARM), alarmTypes());

        // Smart estimation uses the average cycle: (28 default + 30) / 2 = 29 days.
        new CycleStatistics(ctx).updateAverageCycle();
        // The test relies on scheduleAlarms to re-mark the estimates with the new average, so
        // second + 29 is flagged and second + 28 is not.
        cycles.scheduleAlarms();
        assertTrue(cycles.isNextPeriodEstimated(cc.addDays(second, 29)));
        assertFalse(cycles.isNextPeriodEstimated(cc.addDays(second, 28)));
    }

    @Test
    public void dayCountsAcrossAClockChangeAreWholeDays() {
        // The default time zone is JVM-wide, so it is saved here and restored in the finally
        // block; otherwise later tests would run in Paris time.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            // Clocks go forward on 29 March 2026 and back on 25 October.
            assertEquals(30, cc.daysBetween(CoreTestSupport.date(2026, 2, 1), CoreTestSupport.date(2026, 2, 31)));
            // Reversing the arguments gives the same count negated.
            assertEquals(-30, cc.daysBetween(CoreTestSupport.date(2026, 2, 31), CoreTestSupport.date(2026, 2, 1)));
            // From 10 October to 7 November crosses the 25-hour day: 21 days to 31 October plus 7
            // makes 28.
            assertEquals(28, cc.daysBetween(CoreTestSupport.date(2026, 9, 10), CoreTestSupport.date(2026, 10, 7)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void alarmBroadcastPostsTheAlarmsNotificationAndRepeats() throws InterruptedException {
        // Players may be created on a thread other than the test's, so the list must tolerate
        // concurrent adds.
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Records each player's shadow, so the test can later check that one of them started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports 1000 ms of audio and no preparation delay, so playback can start
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        AlarmListManager alarms = new AlarmListManager(ctx);
        alarms.addAlarm(alarmNow("Pill", 0));
        // This alarm skips today's weekday, so only "Pill" should ring and exactly one
        // notification is expected.
        alarms.addAlarm(alarmNow("Not today", cc.todayWeekday()));
        ringThroughReceiver(alarms, 1);

        Notification n = notificationTitled(shadowOf(nm).getAllNotifications(), "Pill");
        assertNotNull(n);
        assertEquals("Pill text", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(EntryPt_AlarmNotifClicked.class.getName(), saved(n.contentIntent).getComponent().getClassName());
        assertEquals(EntryPt_AlarmNotifCanceled.class.getName(), saved(n.deleteIntent).getComponent().getClassName());
        // "Pill" was added first and so has id 0. Both the click intent and the delete intent
        // carry that id.
        assertEquals(0, saved(n.contentIntent).getIntExtra("ALARM_ID", -1));
        assertEquals(0, saved(n.deleteIntent).getIntExtra("ALARM_ID", -1));
        boolean played = false; // the default notification sound
        for (ShadowMediaPlayer p : players) played |= p.getState() == ShadowMediaPlayer.State.STARTED;
        assertTrue(played);

        // Repetition: one minute later, the 601st check rings the repeating alarm again.
        nm.cancelAll();
        // Cancelling first makes the size checks below count only new notifications.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        for (int i = 0; i < 600; i++) alarms.checkAlarms();
        // Moving the clock one minute is not enough by itself: 600 checks still post nothing.
        assertEquals(0, shadowOf(nm).size());
        alarms.checkAlarms();
        assertNotNull(notificationTitled(shadowOf(nm).getAllNotifications(), "Pill"));
    }

    @Test
    public void notificationClickAndDismissStopTheAlarmTheyName() throws InterruptedException {
        AlarmListManager alarms = new AlarmListManager(ctx);
        alarms.addAlarm(alarmNow("A", 0));
        alarms.addAlarm(alarmNow("B", 0));
        // A is added first and gets id 0; B gets id 1.
        ringThroughReceiver(alarms, 2); // both ring and repeat
        List<Notification> posted = shadowOf(nm).getAllNotifications();

        // Building the activity from A's click intent runs its handler. The handler opens
        // EntryPt_Boot and clears REPEAT_ALARM for id 0 only.
        EntryPt_AlarmNotifClicked clicked = Robolectric.buildActivity(EntryPt_AlarmNotifClicked.class,
                saved(notificationTitled(posted, "A").contentIntent)).create().get();
        assertEquals(EntryPt_Boot.class.getName(),
                shadowOf(clicked).getNextStartedActivity().getComponent().getClassName());
        assertFalse(alarmWithId(0).flags[AlarmFlag.REPEAT_ALARM.ordinal()]);
        assertTrue(alarmWithId(1).flags[AlarmFlag.REPEAT_ALARM.ordinal()]);

        // B's delete intent opens no screen but starts an "Algo" polling thread, and it clears the
        // repeat flag of id 1.
        EntryPt_AlarmNotifCanceled canceled = Robolectric.buildActivity(EntryPt_AlarmNotifCanceled.class,
                saved(notificationTitled(posted, "B").deleteIntent)).create().get();
        assertNull(shadowOf(canceled).getNextStartedActivity());
        boolean syncStarted = false;
        for (Thread t : Thread.getAllStackTraces().keySet()) syncStarted |= "Algo".equals(t.getName());
        assertTrue(syncStarted);
        // The thread is stopped here so it does not run on into the reload below.
        CoreTestSupport.stopSyncThreads();
        assertFalse(alarmWithId(1).flags[AlarmFlag.REPEAT_ALARM.ordinal()]);

        // Both changes were saved.
        AppState.loadedItems.clear();
        // Reloading from storage proves that the click and the dismissal were both written, not
        // just changed in memory.
        alarms.loadAlarmData();
        assertFalse(alarmWithId(0).flags[AlarmFlag.REPEAT_ALARM.ordinal()]);
        assertFalse(alarmWithId(1).flags[AlarmFlag.REPEAT_ALARM.ordinal()]);
    }

    @Test
    public void pregnancyMarksWeeksAndReplacesEstimateAlarms() {
        CycleCalendarManager cycles = new CycleCalendarManager(ctx);
        PregnancyManager pregnancy = new PregnancyManager(ctx);
        // The last period, 20 days ago, is recorded first so that estimate alarms exist before
        // pregnancy replaces them.
        ShortTriplet lastPeriod = daysFromToday(-20);
        cycles.addPeriod(lastPeriod, (short) 2, true);

        ShortTriplet start = daysFromToday(-30);
        pregnancy.startPregnancyByDate(start);
        assertTrue(pregnancy.isPregnancyMode());
        // Weeks count from the pregnancy start: day 7 is week 1 and day 14 is week 2. The birth
        // date falls at start + 273.
        assertEquals(1, pregnancy.getPregnancyWeek(cc.addDays(start, 7)));
        assertEquals(2, pregnancy.getPregnancyWeek(cc.addDays(start, 14)));
        assertTrue(pregnancy.isBirthDate(cc.addDays(start, 273)));
        assertTrue(cc.isSameDate(cc.addDays(start, 273), pregnancy.getBirthDate()));
        // In pregnancy mode the next-period estimate is no longer marked.
        assertFalse(cycles.isNextPeriodEstimated(cc.addDays(lastPeriod, 28)));
        assertEquals(types(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM, AlarmType.TYPE_NEW_PREGNANCY_WEEK), alarmTypes());

        // By amenorrhoea the count starts at the last period instead. Week 1 is then lastPeriod +
        // 7, and the birth date moves to lastPeriod + 287, which is 14 days more than 273.
        pregnancy.startPregnancyByAmenorrhoea();
        assertEquals(1, pregnancy.getPregnancyWeek(cc.addDays(lastPeriod, 7)));
        assertTrue(cc.isSameDate(cc.addDays(lastPeriod, 287), pregnancy.getBirthDate()));
        // The birth date set from the earlier start date is no longer marked.
        assertFalse(pregnancy.isBirthDate(cc.addDays(start, 273)));
        assertEquals(types(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM, AlarmType.TYPE_NEW_PREGNANCY_WEEK), alarmTypes());

        pregnancy.setPregnancyMode(false);
        // Leaving pregnancy mode and rescheduling brings back the estimate marks and all four
        // estimate alarms.
        cycles.scheduleAlarms();
        assertFalse(pregnancy.isPregnancyMode());
        assertTrue(cycles.isNextPeriodEstimated(cc.addDays(lastPeriod, 28)));
        assertEquals(ESTIMATE_TYPES, alarmTypes());
    }

    @Test
    public void pregnancyNotificationSwitchOffRemovesPregnancyAlarms() {
        new CycleCalendarManager(ctx).addPeriod(daysFromToday(-20), (short) 2, true);
        PregnancyManager pregnancy = new PregnancyManager(ctx);
        pregnancy.startPregnancyByDate(daysFromToday(-30));
        // Only the two pregnancy alarms remain, because the estimate alarms were removed when
        // pregnancy began.
        assertEquals(2, AppState.loadedItems.size());

        // What Settings does when the pregnancy notification is switched off.
        Config.configFlags[ConfigFlag.PREGNANCY_NOTIF_ACTIVATION.ordinal()] = false;
        // This is what Settings calls after switching the pregnancy notification off.
        pregnancy.refreshAlarms();
        assertTrue(AppState.loadedItems.isEmpty());
        // Pregnancy week data is still computed after the alarms are removed.
        assertEquals(1, pregnancy.getPregnancyWeek(cc.addDays(daysFromToday(-30), 7)));
    }
}
