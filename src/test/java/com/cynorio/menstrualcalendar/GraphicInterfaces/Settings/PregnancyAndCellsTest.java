/*
 * Robolectric tests for the pregnancy mode screen and the calendar cell configuration screen. The
 * pregnancy tests press a radio button with a single down event, confirm with a tap on save, then
 * check PregnancyManager's state, the alarm list through alarmOfType, and the flags stored after a
 * reload. The cell test walks the two dialogs, category then item, and checks both the button text
 * and the stored type and id.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import static com.cynorio.menstrualcalendar.CoreTestSupport.alarmOfType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.SymptomList;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.NoteType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PregnancyAndCellsTest {

    private final CycleCalculator cc = new CycleCalculator();
    private Context ctx;

    @Before
    public void reset() {
        CoreTestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Sends one touch event of the given action through dispatchTouchEvent; a down event alone is
     * enough here to select a radio button.
     */
    private static void press(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    private static void tap(View v) {
        press(v, MotionEvent.ACTION_DOWN);
        press(v, MotionEvent.ACTION_UP);
    }

    /**
     * True when the alarm list holds an alarm of this type.
     */
    private static boolean hasAlarm(AlarmType type) {
        return alarmOfType(type) != null;
    }

    private void reload() {
        new DailyRecordStore(ctx).updateAllData();
    }

    /**
     * Returns the recorded start so a test can derive dates, such as the birth date, from it.
     */
    private ShortTriplet addPeriodStart(int daysAgo) {
        ShortTriplet start = cc.addDays(cc.today(), -daysAgo);
        new CycleCalendarManager(ctx).addPeriod(start, (short) 1, true);
        return start;
    }

    @Test
    public void fromTheLastPeriodNeedsAPeriodStartAndStartsPregnancy() {
        // With no period recorded, the "from the last period" option is disabled.
        Aty_PregnancyMode empty = Robolectric.buildActivity(Aty_PregnancyMode.class).setup().get();
        assertFalse(empty.findViewById(R.id.Preg_RadioButton1).isEnabled());

        // Pregnancy notifications are switched on so that starting a pregnancy creates its alarms.
        Config.configFlags[ConfigFlag.PREGNANCY_NOTIF_ACTIVATION.ordinal()] = true;
        ShortTriplet start = addPeriodStart(28);
        Aty_PregnancyMode m = Robolectric.buildActivity(Aty_PregnancyMode.class).setup().get();
        assertTrue(m.findViewById(R.id.Preg_RadioButton1).isEnabled());
        // The save button stays hidden until an option is pressed.
        assertEquals(View.INVISIBLE, m.saveButton.getVisibility());
        press(m.findViewById(R.id.Preg_RadioButton1), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, m.saveButton.getVisibility());
        tap(m.saveButton);

        PregnancyManager pregnancy = new PregnancyManager(ctx);
        assertTrue(pregnancy.isPregnancyMode());
        assertTrue(pregnancy.getPregnancyWeek(cc.today()) > 0);
        // From the last period start the birth date is 41 weeks later, that is 287 days after
        // start.
        assertTrue(cc.isSameDate(cc.addDays(start, 41 * 7), pregnancy.getBirthDate()));
        assertTrue(hasAlarm(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM));
        assertTrue(hasAlarm(AlarmType.TYPE_NEW_PREGNANCY_WEEK));
        assertTrue(m.isFinishing());
        reload();
        assertTrue(Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]);
    }

    @Test
    public void fromAPickedDateStartsPregnancyAndReturnLeavesIt() {
        Config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()] = true;
        Config.configFlags[ConfigFlag.PREGNANCY_NOTIF_ACTIVATION.ordinal()] = true;
        // The period began 80 days ago and conception is picked 50 days ago, so the picked date is
        // the one the result must follow.
        addPeriodStart(80);
        ShortTriplet conception = cc.addDays(cc.today(), -50);
        Aty_PregnancyMode m = Robolectric.buildActivity(Aty_PregnancyMode.class).setup().get();

        press(m.findViewById(R.id.Preg_RadioButton2), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, m.datePicker.getVisibility());
        // The triplet's first, second and third fields go to DatePicker.updateDate as year, month
        // and day.
        m.datePicker.updateDate(conception.first, conception.second, conception.third);
        tap(m.saveButton);

        PregnancyManager pregnancy = new PregnancyManager(ctx);
        assertTrue(pregnancy.isPregnancyMode());
        // From a picked conception date the birth is 39 weeks later, 273 days; the next-period
        // alarm is off while pregnant.
        assertTrue(cc.isSameDate(cc.addDays(conception, 39 * 7), pregnancy.getBirthDate()));
        assertTrue(hasAlarm(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM));
        assertFalse(hasAlarm(AlarmType.TYPE_NEXT_PERIOD_ESTIM));

        // A fresh screen, opened while pregnancy mode is on, is the one that offers the return
        // button.
        m = Robolectric.buildActivity(Aty_PregnancyMode.class).setup().get();
        ShortTriplet birth = pregnancy.getBirthDate();
        tap(m.returnButton);
        // Returning ends the mode, drops the birth alarm and brings back the next-period alarm.
        assertFalse(pregnancy.isPregnancyMode());
        assertFalse(hasAlarm(AlarmType.TYPE_BABY_BIRTH_DAY_ALARM));
        assertTrue(hasAlarm(AlarmType.TYPE_NEXT_PERIOD_ESTIM));
        assertTrue(m.isFinishing());
        reload();
        assertFalse(Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]);
        // The week marks and the birth flag go with the mode.
        assertEquals(0, pregnancy.getPregnancyWeek(cc.today()));
        assertFalse(pregnancy.isBirthDate(birth));
    }

    @Test
    public void cellConfigurationStoresCategoryAndItemAndShowsIt() {
        // Cell 4's text is the note name at the index stored in CELL_A4_ID.
        Aty_CalendarConfiguration c = Robolectric.buildActivity(Aty_CalendarConfiguration.class).setup().get();
        Button cell4 = c.findViewById(R.id.Button_04);
        // Cell 4 holds the user note by default.
        assertEquals(c.notes.notes[Config.configElements[ConfigElement.CELL_A4_ID.ordinal()]], cell4.getText().toString());

        // Tapping the cell opens the category list, whose item at the SYMPTOM ordinal opens the
        // symptom list.
        tap(cell4);
        ShadowAlertDialog categories = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Symptoms", categories.getItems()[NoteType.SYMPTOM.ordinal()].toString());
        categories.clickOnItem(NoteType.SYMPTOM.ordinal());
        ShadowAlertDialog symptoms = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Symptoms", symptoms.getTitle().toString());
        // Picking symptom 5 must show that symptom's name on the cell and, after a reload, store
        // the SYMPTOM ordinal as type and 5 as id.
        symptoms.clickOnItem(5);

        String name = new SymptomList(ctx).items.get(5).name;
        assertEquals(name, cell4.getText().toString());
        reload();
        assertEquals(NoteType.SYMPTOM.ordinal(), Config.configElements[ConfigElement.CELL_A4_TYPE.ordinal()].intValue());
        assertEquals(5, Config.configElements[ConfigElement.CELL_A4_ID.ordinal()].intValue());
    }
}
