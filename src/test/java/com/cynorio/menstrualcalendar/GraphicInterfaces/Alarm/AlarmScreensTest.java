/*
 * Robolectric tests of the alarm grid and the alarm editor screens, driven by raw touch events and
 * dialogs. The first test adds an alarm through the editor. It then checks three things: the grid
 * cell's text and colour, the single AlarmManager alarm scheduled for it, and the values read back
 * from storage. The second test seeds three stored alarms and opens the grid inside the main tabs.
 * It then uses the cell choice dialog to modify, delete and deactivate specific alarms, and checks
 * that leaving the tabs persists every change. The helpers rely on AppState.loadedItems as the
 * in-memory alarm list shared by the screens and the stores.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.RealTabs;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.data.model.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {
    private Application app;

    @Before
    public void reset() {
        // The application is fetched again for each test because every test gets a fresh
        // Robolectric application.
        app = RuntimeEnvironment.getApplication();
        CoreTestSupport.reset();
    }

    /**
     * MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; position does not
     * matter here. The screens react to touch events rather than clicks, and some buttons act on
     * ACTION_DOWN alone, which is why callers sometimes send only DOWN.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private Alm_Entry openStartedEntry() {
        // The screen that opened the editor recorded its intent on the application shadow;
        // building the editor from that same intent passes along its extras, such as which alarm
        // to modify.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Alm_Entry.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Alm_Entry.class, intent).setup().get();
    }

    private static TextView cell(Alm_GridView grid, int position, int id) {
        GridView gridView = (GridView) grid.findViewById(R.id.UserChSimp_GridView);
        // Asks the adapter for a fresh cell with no convertView, so the text reflects the
        // adapter's current data without needing a layout pass.
        return (TextView) gridView.getAdapter().getView(position, null, gridView).findViewById(id);
    }

    private static AlarmData byTitle(String title) {
        // Linear search returning the first alarm with that title, or null when none matches; the
        // reload test uses null to prove a deletion was stored.
        for (AlarmData alarm : AppState.loadedItems) {
            if (alarm.texts[AlarmText.ALARM_TITLE.ordinal()].equals(title)) return alarm;
        }
        return null;
    }

    /**
     * Alarms are stored in argument order with hours 8, 9, 10 for "A", "B", "C". loadedItems is
     * then cleared, so the caller's loadAlarmData must read them back from storage.
     */
    private void storeAlarms(String... titles) {
        AlarmListManager store = new AlarmListManager(app);
        for (int k = 0; k < titles.length; k++) {
            AlarmData alarm = new AlarmData();
            alarm.texts[AlarmText.ALARM_TITLE.ordinal()] = titles[k];
            alarm.values[AlarmField.ALARM_HOUR.ordinal()] = 8 + k;
            store.addAlarm(alarm);
        }
        store.saveAlarmData();
        AppState.loadedItems.clear();
    }

    @Test
    public void addButtonOpensEditorAndSavedAlarmIsShownScheduledAndStored() {
        ActivityController<Alm_GridView> gridController = Robolectric.buildActivity(Alm_GridView.class).setup();
        Alm_GridView grid = gridController.get();
        // The add button needs both DOWN and UP before it starts the editor.
        touch(grid.addButton, MotionEvent.ACTION_DOWN);
        touch(grid.addButton, MotionEvent.ACTION_UP);
        Alm_Entry entry = openStartedEntry();

        ((EditText) entry.findViewById(R.id.Title_txt)).setText("Pill");
        touch(entry.hourButton, MotionEvent.ACTION_DOWN);
        // The hour button opens a TimePickerDialog; setting 7:30 and pressing its positive button
        // stands in for the user picking a time.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // dayChecks is indexed by the Day enum's ordinal.
        entry.dayChecks[Day.MONDAY.ordinal()].performClick();
        entry.dayChecks[Day.FRIDAY.ordinal()].performClick();
        entry.repetitionCheck.setChecked(false);
        // ACTION_DOWN alone is enough for the save button to store the alarm and finish the
        // editor.
        touch(entry.saveButton, MotionEvent.ACTION_DOWN);
        assertTrue(entry.isFinishing());

        // Pausing and resuming the grid is expected to refresh its list so the new alarm appears
        // at position 0.
        gridController.pause().resume();
        assertEquals("07:30", cell(grid, 0, R.id.AlarmCell_TextHour).getText().toString());
        assertEquals("Pill", cell(grid, 0, R.id.AlarmCell_TextDays).getText().toString());
        // An active alarm's hour cell is painted Color_Green_1.
        assertEquals(app.getResources().getColor(R.color.Color_Green_1),
                ((ColorDrawable) cell(grid, 0, R.id.AlarmCell_TextHour).getBackground()).getColor());

        ShadowAlarmManager alarmManager = shadowOf(app.getSystemService(AlarmManager.class));
        // Monday and Friday are both checked, yet exactly one AlarmManager alarm is expected; only
        // its hour and minute are checked, not which day it falls on.
        assertEquals(1, alarmManager.getScheduledAlarms().size());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarmManager.getScheduledAlarms().get(0).getTriggerAtMs());
        assertEquals(7, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, trigger.get(Calendar.MINUTE));

        // Clearing the in-memory list and reloading proves the values come from storage, not from
        // the objects the editor changed.
        AppState.loadedItems.clear();
        new AlarmListManager(app).loadAlarmData();
        AlarmData stored = byTitle("Pill");
        assertEquals(7, (int) stored.values[AlarmField.ALARM_HOUR.ordinal()]);
        assertEquals(30, (int) stored.values[AlarmField.ALARM_MINUTE.ordinal()]);
        assertTrue(stored.flags[AlarmFlag.MONDAY.ordinal()] && stored.flags[AlarmFlag.FRIDAY.ordinal()]);
        // Unchecked Tuesday and the repetition box turned off must both be stored as false.
        assertFalse(stored.flags[AlarmFlag.TUESDAY.ordinal()] || stored.flags[AlarmFlag.ALARM_REPETITION_FLAG.ordinal()]);
        // A newly saved alarm is stored as active.
        assertTrue(stored.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]);
    }

    // Three alarms reloaded from storage: each choice must act on the tapped alarm (list index and ALARM_ID agree).
    @Test
    @Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class, RealTabs.NoSandbox.class})
    public void cellChoicesActOnTheTappedAlarmAndSurviveReload() {
        // Alarms are stored and loaded into AppState before Tabs_Main is built, so the grid starts
        // with all three.
        storeAlarms("A", "B", "C");
        new AlarmListManager(app).loadAlarmData();
        ActivityController<Tabs_Main> tabs = Robolectric.buildActivity(Tabs_Main.class).setup();
        // Running posted main-looper work lets the tab host finish setting up before the tab is
        // switched.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.get().getTabHost().setCurrentTab(1);
        // The alarm grid is the activity hosted on tab index 1, registered in the local activity
        // manager under the id "3".
        Alm_GridView grid = (Alm_GridView) tabs.get().getLocalActivityManager().getActivity("3");
        GridView gridView = (GridView) grid.findViewById(R.id.UserChSimp_GridView);
        // The grid lists alarms newest first, so "C", stored last, is at position 0.
        assertEquals("C", cell(grid, 0, R.id.AlarmCell_TextDays).getText().toString());

        // Modify the newest alarm, shown first.
        gridView.performItemClick(null, 0, 0);
        // The choice indices used below follow this order: 0 toggles activation, 1 modifies, 2
        // deletes.
        assertArrayEquals(new CharSequence[] {"Deactivate", "Modify", "Delete"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Alm_Entry entry = openStartedEntry();
        EditText title = (EditText) entry.findViewById(R.id.Title_txt);
        assertEquals("C", title.getText().toString());
        title.setText("C2");
        touch(entry.saveButton, MotionEvent.ACTION_DOWN);

        // Delete the oldest alarm, shown last.
        gridView.performItemClick(null, 2, 0);
        // Deleting "A" at position 2 leaves "C2" at position 0 and "B" at position 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        // Deactivate B, now shown second; the grid greys it.
        gridView.performItemClick(null, 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("B", cell(grid, 1, R.id.AlarmCell_TextDays).getText().toString());
        assertEquals(app.getResources().getColor(R.color.Color_Gray2),
                ((ColorDrawable) cell(grid, 1, R.id.AlarmCell_TextHour).getBackground()).getColor());
        // Reopening B's menu shows "Activate", so the first choice's label follows the alarm's
        // current activation state.
        gridView.performItemClick(null, 1, 0);
        assertEquals("Activate", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);

        // Leaving the tabs stores everything; read it back from storage.
        tabs.pause().stop();
        AppState.loadedItems.clear();
        // Reloading through DailyRecordStore must find the modified "C2" and the deactivated "B",
        // and no "A".
        new DailyRecordStore(app).updateAllData();
        assertEquals(2, AppState.loadedItems.size());
        assertFalse(byTitle("B").flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]);
        assertTrue(byTitle("C2").flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]);
        assertEquals(null, byTitle("A"));
    }
}
