/*
 * Checks that every kind of stored data survives a save and a reload. The test writes day facts,
 * symptoms, a note, a period start, two alarms and changed settings, then saves everything by
 * constructing DataRefresher or DataInitializer. It then clears the static state, reloads through
 * DailyRecordStore.updateAllData and compares text dumps taken before and after. The dumps are
 * sorted, so only contents count and load order does not.
 */
package com.cynorio.menstrualcalendar;

import static com.cynorio.menstrualcalendar.CoreTestSupport.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.ConfigText;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.Symptom;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.startup.DataInitializer;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 2: day records, alarms and settings saved to tpi/tpa/tpsc come back field for field. */
@RunWith(RobolectricTestRunner.class)
public class DataPersistenceTest {
    private Context ctx;

    @Before
    public void setUp() {
        CoreTestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** Writes a fact, a symptom, a note, a period start, two alarms and changed settings. */
    private void writeEverything() {
        DailyRecordStore store = new DailyRecordStore(ctx);
        // Months count from 0, so this writes a weight of 61 on 10 March 2024.
        store.setFact(date(2024, 2, 10), (short) DailyFact.WEIGHT.ordinal(), (short) 61);
        store.setSymptom(date(2024, 2, 11), (short) Symptom.STRESS.ordinal(), (short) 3);
        store.setNote(date(2024, 2, 12), "headache after lunch");
        // The period start also flags estimate days and adds the four estimate alarms, which makes
        // both dumps hold more than the directly written data.
        new CycleCalendarManager(ctx).addPeriod(date(2024, 2, 1), (short) 2, true);
        AlarmListManager alarms = new AlarmListManager(ctx);
        for (int i = 0; i < 2; i++) {
            AlarmData a = new AlarmData();
            a.values[AlarmField.ALARM_HOUR.ordinal()] = 7 + i;
            a.values[AlarmField.ALARM_MINUTE.ordinal()] = 15;
            a.texts[AlarmText.ALARM_TITLE.ordinal()] = "Pill " + i;
            a.flags[AlarmFlag.MONDAY.ordinal()] = true;
            alarms.addAlarm(a);
        }
        // Settings are changed straight in the static Config arrays, which the save step is
        // expected to write out.
        Config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()] = 9;
        Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = true;
        Config.configTexts[ConfigText.USER_PASSWORD.ordinal()] = "1234";
        // Month 5 is June, so this is 3 June 2024.
        Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()] = date(2024, 5, 3);
    }

    /**
     * Each day becomes a single string: its date followed by every array, element by element. The
     * strings sort as text, so "2024/2/10" comes before "2024/2/2"; only the same order on both
     * sides matters.
     */
    private static List<String> dumpDays() {
        List<String> out = new ArrayList<>();
        for (DayRecord r : AppState.pendingItems)
            out.add(r.year + "/" + r.month + "/" + r.day + Arrays.toString(r.eventFlags)
                    + Arrays.toString(r.facts) + Arrays.toString(r.symptoms) + Arrays.toString(r.notes)
                    + Arrays.toString(r.pregnancyWeekIds));
        Collections.sort(out);
        return out;
    }

    private static List<String> dumpAlarms() {
        List<String> out = new ArrayList<>();
        for (AlarmData a : AppState.loadedItems)
            out.add(Arrays.toString(a.values) + Arrays.toString(a.flags) + Arrays.toString(a.texts));
        Collections.sort(out);
        return out;
    }

    /** Empties the static state, reloads through DailyRecordStore.updateAllData and compares. */
    private void assertReloadedAsWritten() {
        // The snapshot is taken before clearing, because the reload replaces these same static
        // lists.
        List<String> days = dumpDays(), alarms = dumpAlarms();
        String settings = Arrays.toString(Config.configElements) + Arrays.toString(Config.configFlags)
                + Arrays.toString(Config.configTexts);
        AppState.pendingItems.clear();
        AppState.loadedItems.clear();
        // Resets the static settings, as CoreTestSupport.reset does, so the compared values must
        // come from storage.
        new Config();
        new DailyRecordStore(ctx).updateAllData();
        // Requiring more than four days keeps the comparison from passing on two empty or
        // near-empty dumps.
        assertTrue(days.size() > 4);
        assertEquals(days, dumpDays());
        assertEquals(6, alarms.size()); // two own alarms plus the four estimate alarms of addPeriod
        assertEquals(alarms, dumpAlarms());
        assertEquals(settings, Arrays.toString(Config.configElements) + Arrays.toString(Config.configFlags)
                + Arrays.toString(Config.configTexts));
        // The pregnancy start date is checked separately because configDates is not part of the
        // settings string.
        ShortTriplet p = Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()];
        assertEquals("2024/5/3", p.first + "/" + p.second + "/" + p.third);
    }

    @Test
    public void dataRefresherSavesAllDataThatUpdateAllDataReloads() {
        writeEverything();
        // The test relies on construction alone to save all data.
        new DataRefresher(ctx);
        assertReloadedAsWritten();
    }

    @Test
    public void dataInitializerSavesAllData() {
        writeEverything();
        new DataInitializer(ctx);
        assertReloadedAsWritten();
    }
}
