/*
 * Robolectric test that writes data in the old version's SharedPreferences layout and copies those
 * stores to the path the loader checks for them. It then launches the boot entry point and expects
 * the update screen. After that screen hands over to the main tabs, the test checks its final
 * progress display and that a migrated period is readable at once. It then resets state as on a
 * new start and checks that config, alarms and day records come back from storage.
 * CoreTestSupport.reset runs before each test and the sync threads are stopped after it, so shared
 * static state and background threads do not carry over.
 */
package com.cynorio.menstrualcalendar;

import static com.cynorio.menstrualcalendar.CoreTestSupport.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_Boot;
import com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate.Ap_AppUpdate;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.data.model.NoteKind;
import com.cynorio.menstrualcalendar.data.model.Symptom;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only to read migrated day records back in the assertions.
     */
    private final DailyRecordStore days = new DailyRecordStore(context);

    @Rule
    public CoreTestSupport.TemporaryDataDirectory dataDir = new CoreTestSupport.TemporaryDataDirectory();

    @Before
    public void freshProcess() {
        CoreTestSupport.reset();
    }

    @After
    public void stopThreads() {
        CoreTestSupport.stopSyncThreads();
    }

    /**
     * Every store the test writes; each one is copied to the checked location before launch.
     */
    private static final String[] OLD_STORES = {"com.cynorio.menstrualcalendar_preferences", "BLOCK_A", "BLOCK_B", "BLOCK_D", "BLOCK_E"};

    /**
     * PreferenceLoader checks for the old files under Environment.getDataDirectory()/data/<package>,
     * which on a device is the app's data dir; Robolectric keeps the app's files elsewhere.
     */
    private File oldFileCheckedFor(String name) {
        return new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/shared_prefs/" + name + ".xml");
    }

    /** An old-version store, written where and as the old version wrote it. */
    private SharedPreferences.Editor old(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /** Old day key: day/month/year with the month counted from 1. */
    private static String day(ShortTriplet date, String key) {
        // A triplet with first 2012, second 7 and third 5 gives "5/8/2012_F1", because second is
        // shifted from zero-based to one-based.
        return date.third + "/" + (date.second + 1) + "/" + date.first + "_" + key;
    }

    private Intent launch() {
        Activity boot = Robolectric.buildActivity(EntryPt_Boot.class).setup().get();
        // Sync threads started during boot are stopped before the started activity is read.
        CoreTestSupport.stopSyncThreads();
        return shadowOf(boot).getNextStartedActivity();
    }

    private AlarmData alarm(AlarmType type, String title) {
        // Returns the first loaded alarm of the type whose title matches, with any title accepted
        // when title is null; throws AssertionError when none matches.
        for (AlarmData a : AppState.loadedItems)
            if (a.values[AlarmField.ALARM_TYPE.ordinal()] == type.ordinal()
                    && (title == null || title.equals(a.texts[AlarmText.ALARM_TITLE.ordinal()]))) return a;
        throw new AssertionError("no alarm " + type + " " + title);
    }

    @Test
    public void oldVersionDataIsMigratedSavedAndShown() throws Exception {
        ShortTriplet firstPeriod = date(2012, 7, 5), noteDay = date(2012, 7, 20), secondPeriod = date(2012, 8, 2);
        // The durations are stored as strings here, and the test expects them back as the numbers
        // 30 and 12.
        old("com.cynorio.menstrualcalendar_preferences").putString("Cycle_Duration", "30")
                .putString("Luteal_Duration", "12").putBoolean("Period_Notification", true).commit();
        old("BLOCK_A").putInt("int_Period_Notification_Hour", 7).putInt("int_Period_Notification_Minute", 45).commit();
        old("BLOCK_B").putBoolean("bCheckBoxState_1", true).putInt("sHour_1", 9).putInt("sMinute_1", 15).commit();
        old("BLOCK_E").putString("1_Title", "Pill").putBoolean("1_CHK_7", false).commit();
        // F1 holds each day's period value. The float 36.55 is expected back as the integer 3655,
        // and S3, S6 and S14 are expected as ACNE, MAUX_DE_DOS and MAUX_DE_VENTRE.
        old("BLOCK_D").putInt(day(firstPeriod, "F1"), 2).putInt(day(secondPeriod, "F1"), 1)
                .putFloat(day(noteDay, "F2"), 36.55f).putInt(day(noteDay, "S3"), 3)
                .putInt(day(noteDay, "S6"), 2).putInt(day(noteDay, "S14"), 1)
                .putString(day(noteDay, "Note"), "Headache").commit();
        // Robolectric writes the stores to its own path, so each file is copied to where the
        // loader looks for old data.
        for (String name : OLD_STORES) {
            oldFileCheckedFor(name).getParentFile().mkdirs();
            Files.copy(context.getSharedPreferencesPath(name).toPath(), oldFileCheckedFor(name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }

        Intent update = launch();
        // Old files are present, so boot starts the update screen rather than the tabs.
        assertEquals(Ap_AppUpdate.class.getName(), update.getComponent().getClassName());
        Ap_AppUpdate screen = Robolectric.buildActivity(Ap_AppUpdate.class, update).setup().get();
        Intent next;
        // Polls for up to 180 seconds, idling the main looper about every 50 ms so posted work
        // runs, until the update screen starts another activity.
        long giveUp = System.currentTimeMillis() + 180_000;
        while ((next = shadowOf(screen).getNextStartedActivity()) == null && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle lets pending main-thread work finish before the screen's views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tabs_Main.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("100%", ((TextView) screen.findViewById(R.id.Update_TextPercent)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.Update_ProgressBar).getVisibility());
        // the first migrated period shows at once, without a restart
        assertEquals(2, days.getFact(firstPeriod, DailyFact.PERIOD.ordinal()).intValue());
        assertTrue(days.getDayFlag(firstPeriod, EventFlag.START_OF_PERIOD.ordinal()));

        // a second start reads everything back from storage and goes straight to the tabs
        freshProcess();
        // This time the update screen is skipped, because migration has already run.
        assertEquals(Tabs_Main.class.getName(), launch().getComponent().getClassName());
        assertTrue(Config.configFlags[ConfigFlag.UPDATED_FROM_OLD_VERSION.ordinal()]);
        assertEquals(30, Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].intValue());
        assertEquals(12, Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()].intValue());
        // the old period reminder time is the next-period alarm's time, not the fertility one's
        AlarmData periodAlarm = alarm(AlarmType.TYPE_NEXT_PERIOD_ESTIM, null);
        // 7 and 45 come from BLOCK_A's old period notification hour and minute.
        assertEquals(7, periodAlarm.values[AlarmField.ALARM_HOUR.ordinal()].intValue());
        assertEquals(45, periodAlarm.values[AlarmField.ALARM_MINUTE.ordinal()].intValue());
        // 11 appears nowhere in the old data, so the fertility alarm did not take the migrated
        // period time.
        assertEquals(11, alarm(AlarmType.TYPE_FIRST_FERTILITY_DAY_ALARM, null).values[AlarmField.ALARM_HOUR.ordinal()].intValue());
        // Title comes from BLOCK_E's 1_Title, and time from BLOCK_B's sHour_1 and sMinute_1.
        AlarmData pill = alarm(AlarmType.TYPE_DEFAULT, "Pill");
        assertEquals(9, pill.values[AlarmField.ALARM_HOUR.ordinal()].intValue());
        assertEquals(15, pill.values[AlarmField.ALARM_MINUTE.ordinal()].intValue());
        assertTrue(pill.flags[AlarmFlag.MONDAY.ordinal()]);
        // 1_CHK_7 was written false and is expected as SUNDAY false, while MONDAY, never written,
        // is true.
        assertFalse(pill.flags[AlarmFlag.SUNDAY.ordinal()]);
        assertEquals(2, days.getFact(firstPeriod, DailyFact.PERIOD.ordinal()).intValue());
        assertEquals(1, days.getFact(secondPeriod, DailyFact.PERIOD.ordinal()).intValue());
        // 36.55 degrees times 100 gives the stored integer 3655.
        assertEquals(3655, days.getFact(noteDay, DailyFact.TEMPERATURE.ordinal()).intValue());
        assertEquals(3, days.getSymptom(noteDay, Symptom.ACNE.ordinal()).intValue());
        assertEquals(2, days.getSymptom(noteDay, Symptom.MAUX_DE_DOS.ordinal()).intValue());
        assertEquals(1, days.getSymptom(noteDay, Symptom.MAUX_DE_VENTRE.ordinal()).intValue());
        assertEquals("Headache", days.getNote(noteDay, NoteKind.USER_NOTE.ordinal()));
    }
}
