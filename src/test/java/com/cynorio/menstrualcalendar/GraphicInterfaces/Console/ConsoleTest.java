/*
 * Drives the text console activity as a user would. It fills the time, date and day fields, types
 * a command line and presses the send button, then compares the output text. One test runs the
 * commands in sequence: alarm add, list and remove; period add and show; memory memorize and
 * update; sys show; view; an unknown word; and help. The order matters because later commands
 * depend on what earlier ones added to AppState and storage.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar.CirCal_CircleCalendar;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {

    private Console console;

    @Before
    public void setUp() {
        CoreTestSupport.reset();
        // setupActivity creates, starts and resumes the console, so its fields and send button are
        // ready.
        console = Robolectric.setupActivity(Console.class);
    }

    private void type(int id, String text) {
        ((EditText) console.findViewById(id)).setText(text);
    }

    /** Types the line and presses and releases the send button; returns the output. */
    private String run(String line) {
        // The input is set before the touch, because send reads it; the output is read only after
        // ACTION_UP.
        type(R.id.Consol_Input, line);
        View send = console.findViewById(R.id.ConsolSend);
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return ((TextView) console.findViewById(R.id.Consol_Output)).getText().toString();
    }

    @Test
    public void typedCommandsRunAndPrintTheirResult() {
        // The hour, minute and second fields and the Monday checkbox are read when "alarm add"
        // runs, giving the 7:30:00 Monday alarm listed next.
        type(R.id.Consol_Hours, "7");
        type(R.id.Consol_Minutes, "30");
        type(R.id.Consol_Seconds, "0");
        ((CheckBox) console.findViewById(R.id.CheckBox_Lundi)).setChecked(true);
        assertTrue(run("alarm add").contains("Number of Alarms = 1"));
        String alarms = run("alarm list");
        assertTrue(alarms, alarms.contains("Hour: 7 Min: 30 Sec: 0\n| Mon: true| Tue: false"));
        assertTrue(run("alarm add").contains("Number of Alarms = 2"));
        // "alarm remove" with no number removes nothing: the count stays 2 and the unknown-input
        // message follows.
        assertEquals(" Number of Alarms = 2\n\nEmpty or Unknown Input\n", run("alarm remove"));
        // The count printed is taken after the removal: 2 alarms minus N°1 leaves 1.
        assertEquals(" Number of Alarms = 1\n\nAlarm N°1 removed ", run("alarm remove1"));

        type(R.id.Consol_Day, "1");
        type(R.id.Consol_Month, "10");
        type(R.id.Consol_Year, "2026");
        // Date fields give day 1, month 10, year 2026. The estimated next period, 29/10/2026, is
        // 28 days later, matching the cycle duration reported by "sys show".
        assertTrue(run("period add").contains("New Period added"));
        String periods = run("period show");
        assertTrue(periods, periods.contains("Start period - 1/10/2026\n"));
        assertTrue(periods, periods.contains("Estim period - 29/10/2026\n"));

        int alarmCount = AppState.loadedItems.size();
        run("memory memorize");
        // Both in-memory lists are cleared after memorizing, so "memory update" must restore the
        // same alarm count and the period start from storage.
        AppState.pendingItems.clear();
        AppState.loadedItems.clear();
        run("memory update");
        assertEquals(alarmCount, AppState.loadedItems.size());
        assertTrue(new CycleCalculator().hasPeriodStart());

        String sys = run("sys show");
        assertTrue(sys, sys.contains("System Configuration") && sys.contains("Cycle Duration --> 28"));

        // The command word is matched exactly as typed here, and it starts the circle calendar
        // screen.
        assertEquals("Launch Circle Calendar view", run("view cirle"));
        assertEquals(CirCal_CircleCalendar.class.getName(),
                shadowOf(console).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Empty or Unknown Input\n", run("hello"));

        String help = run("help show");
        // Listing the commands changes nothing, though a period start is there to count from.
        assertFalse(Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]);
        // Help lists 10 commands, from the help module first to the view module last.
        assertTrue(help, help.startsWith("Number of Commands = 10\n\n* Module => help\n"));
        assertTrue(help, help.endsWith("* Module => view\n     - Command --> cirle\n"));
        // The input field is cleared after each send.
        assertEquals("", ((EditText) console.findViewById(R.id.Consol_Input)).getText().toString());
    }
}
