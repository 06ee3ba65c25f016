/*
 * Robolectric tests open the preference-based settings screen, tap its rows through the list
 * adapter, and check what each row changes: notification alarms, cycle estimation, the screens it
 * starts, backups by mail or to the SD card, restores and the erasing of records. State lives in
 * the static Config and AppState fields, and reload() reads storage back into them so a test can
 * tell stored values from in-memory ones. open() and click() run the main looper after each step,
 * so dialogs and activity starts posted by the screen are done before the assertions.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import static com.cynorio.menstrualcalendar.CoreTestSupport.alarmOfType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_Boot;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Password.Password;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * The three preference files a backup carries, in the order the mail intent lists them and the
     * tests compare them.
     */
    private static final String[] FILES = {"tpi.xml", "tpa.xml", "tpsc.xml"};
    /**
     * Used for date arithmetic on ShortTriplet dates counted from today.
     */
    private final CycleCalculator cc = new CycleCalculator();
    private Context ctx;

    @Before
    public void reset() {
        // Clears the static config and data; ctx is the application context used for the stores
        // and for file paths.
        CoreTestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders it first resolved for good; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so clicks, dialogs and intents posted by the
        // screen take effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Controller of the settings screen opened last, kept so the next open() can pause and stop
     * it.
     */
    private ActivityController<Aty_AppSettings> shown;

    /** Opens the settings screen; the one shown before goes to the background, as on a device. */
    private Aty_AppSettings open() {
        if (shown != null) shown.pause().stop();
        shown = Robolectric.buildActivity(Aty_AppSettings.class).setup();
        idle();
        return shown.get();
    }

    /** Taps the row with this key in the settings list, as a finger would. */
    private static void click(Aty_AppSettings a, String key) {
        // The row is found by key among the adapter's items, so a test does not depend on row
        // positions; performItemClick is what a tap on a list row reaches. A key with no row ends
        // the test with that key in the message.
        ListView list = a.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof Preference && key.equals(((Preference) row).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        fail("no row " + key);
    }

    private void addPeriodStart(int daysAgo) {
        // Records a period starting daysAgo days before today; for example 10 gives today minus 10
        // days.
        new CycleCalendarManager(ctx).addPeriod(cc.addDays(cc.today(), -daysAgo), (short) 1, true);
    }

    /** Drops what is in memory and loads it back from storage (updateData empties the lists). */
    private void reload() {
        // Tests call this after a change to prove the value reached storage and not only the
        // static fields.
        new DailyRecordStore(ctx).updateAllData();
    }

    @Test
    public void periodNotificationUncheckDropsItsAlarmAndCheckAsksTimeStoresAndSchedules() {
        // One period start ten days ago is enough to schedule the next-period alarm.
        addPeriodStart(10);
        // The notifications are on by default, so the period start scheduled its alarm.
        assertTrue(alarmOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM) != null);
        Aty_AppSettings a = open();

        // The first tap unchecks the row: the alarm goes at once, and after a reload the flag is
        // off and the alarm is still gone.
        click(a, "Period_Notification");
        assertEquals(null, alarmOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM));
        reload();
        assertFalse(Config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()]);
        assertEquals(null, alarmOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM));

        a = open();
        // The second tap checks the row and opens a time picker; 07:30 must become the row's
        // summary, the alarm's hour and minute, and the stored hour config element.
        click(a, "Period_Notification");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("07:30", a.findPreference("Period_Notification").getSummary().toString());
        AlarmData alarm = alarmOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM);
        assertEquals(7, alarm.values[AlarmField.ALARM_HOUR.ordinal()].intValue());
        assertEquals(30, alarm.values[AlarmField.ALARM_MINUTE.ordinal()].intValue());
        // ShadowAlarmManager shows the alarm was handed to the system, not only added to the app's
        // alarm list.
        ShadowAlarmManager alarms = shadowOf(ctx.getSystemService(android.app.AlarmManager.class));
        assertFalse(alarms.getScheduledAlarms().isEmpty());
        reload();
        assertEquals(7, Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()].intValue());
        assertTrue(Config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()]);
        assertTrue(alarmOfType(AlarmType.TYPE_NEXT_PERIOD_ESTIM) != null);
    }

    @Test
    public void smartEstimationAndDurationsStoreAndReEstimate() {
        // start is the same day that addPeriodStart(10) records, so each estimate is checked as an
        // offset from it.
        ShortTriplet start = cc.addDays(cc.today(), -10);
        // Smart estimation is on by default and uses the average cycle.
        Config.configElements[ConfigElement.AVERAGE_CYCLE_DURATION.ordinal()] = 35;
        addPeriodStart(10);
        CycleCalendarManager cycle = new CycleCalendarManager(ctx);
        // With smart estimation on and an average cycle of 35, the next period is estimated 35
        // days after start.
        assertTrue(cycle.isNextPeriodEstimated(cc.addDays(start, 35)));
        Aty_AppSettings a = open();

        // Tapping the smart-estimation row turns it off, so the estimate falls back to the default
        // cycle length, 28 days after start here.
        click(a, "Intelligent_Prevision");
        assertTrue(cycle.isNextPeriodEstimated(cc.addDays(start, 28)));

        // The duration rows are typed in their dialog and confirmed with OK.
        click(a, "Cycle_Duration");
        ((EditTextPreference) a.findPreference("Cycle_Duration")).getEditText().setText("30");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(a, "Luteal_Duration");
        ((EditTextPreference) a.findPreference("Luteal_Duration")).getEditText().setText("12");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(a.findPreference("Cycle_Duration").getSummary().toString().contains("30"));
        // An emptied box keeps the length it had.
        click(a, "Cycle_Duration");
        ((EditTextPreference) a.findPreference("Cycle_Duration")).getEditText().setText("");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.findPreference("Cycle_Duration").getSummary().toString().contains("30"));
        // A whole number only: "2." or "." used to reach Integer.parseInt and crash.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditTextPreference) a.findPreference("Luteal_Duration")).getEditText().getInputType());
        // With a cycle of 30 and a luteal phase of 12, the next period is start plus 30 and
        // ovulation is start plus 30 minus 12, that is 18 days.
        assertTrue(cycle.isNextPeriodEstimated(cc.addDays(start, 30)));
        assertTrue(cycle.isOvulationEstimated(cc.addDays(start, 30 - 12)));
        // After a reload both lengths and the smart-estimation flag off must come back from
        // storage.
        reload();
        assertEquals(30, Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].intValue());
        assertEquals(12, Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()].intValue());
        assertFalse(Config.configFlags[ConfigFlag.SMART_ESTIMATION_MODE.ordinal()]);
    }

    @Test
    public void aboutRowShowsNameAndVersionAndItsText() {
        Aty_AppSettings a = open();
        // The About title joins the app name and the version with " - ".
        assertEquals("Menstrual Calendar - 1.0", a.findPreference("About").getTitle().toString());
        click(a, "About");
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        Aty_AppSettings a = open();
        // Three rows are tapped in order, and getNextStartedActivity returns them in reverse: cell
        // appearance, then pregnancy mode, then password.
        click(a, "Password");
        click(a, "Pregnancy_Mode");
        click(a, "Cell_Apearence");
        assertEquals(Aty_CalendarConfiguration.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Aty_PregnancyMode.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Password.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps "Save out", then the target: 0 by e-mail, 1 to the SD card. */
    private static void saveOut(Aty_AppSettings a, int target) {
        // Each tap opens the target list dialog, and idle() lets the chosen export run before the
        // caller checks the result.
        click(a, "Save-out");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(target);
        idle();
    }

    /**
     * Both readers return the whole content as a string in the platform charset; the Uri one goes
     * through the content resolver, the way a receiving app would read a lent file.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    private String read(Uri uri) throws Exception {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void saveOutByMailSendsTheThreeFilesAndToSdCardCopiesThem() throws Exception {
        // The export is compared against the shared_prefs files on disk, so data is written before
        // saving out.
        addPeriodStart(3);
        new DataRefresher(ctx);
        Aty_AppSettings a = open();
        // The app's shared_prefs folder, from which the three source files are read for
        // comparison.
        File saved = new File(ctx.getApplicationInfo().dataDir, "shared_prefs");

        saveOut(a, 0);
        // The mail target starts a chooser wrapping an ACTION_SEND_MULTIPLE intent whose three
        // content URIs follow the FILES order and carry the same bytes as their source files.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, files.size());
        // The mail app is lent each file through the app's provider; no copy lands on shared storage.
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        for (int i = 0; i < 3; i++) {
            assertEquals("content", files.get(i).getScheme());
            assertEquals(FILES[i], files.get(i).getLastPathSegment());
            assertEquals(read(new File(saved, FILES[i])), read(files.get(i)));
        }
        // No temporary folder of that name is left on external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "tmpmc5448722115").exists());

        // The SD card target copies the same three files into MCBackUp on external storage.
        saveOut(a, 1);
        File backup = new File(Environment.getExternalStorageDirectory(), "MCBackUp");
        for (String name : FILES) {
            assertEquals(read(new File(saved, name)), read(new File(backup, name)));
        }
    }

    @Test
    public void saveOutByMailWhoseCopyFailsSaysSoAndSendsNothing() throws Exception {
        // A file where the temporary folder goes makes every copy fail.
        assertTrue(new File(ctx.getCacheDir(), "tmpmc5448722115").createNewFile());
        // With the mail copy failing, no activity is started and the screen shows an "Error"
        // toast.
        Aty_AppSettings a = open();
        saveOut(a, 0);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreWithOneBackupRestoresItAndRestarts() {
        // The backup holds a cycle length of 31 and a period five days ago; reset() then wipes
        // memory, so after the restore those values can only have come from the backup.
        Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()] = 31;
        addPeriodStart(5);
        new DataRefresher(ctx);
        saveOut(open(), 1);
        reset();
        new DataRefresher(ctx);

        Aty_AppSettings a = open();
        // With a single backup folder, Restore applies it without asking, then finishes the screen
        // and starts EntryPt_Boot.
        click(a, "Restore");

        assertEquals(31, Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].intValue());
        assertTrue(cc.containsDate(cc.addDays(cc.today(), -5)));
        assertTrue(a.isFinishing());
        assertEquals(EntryPt_Boot.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoreWithSeveralBackupsRestoresTheChosenOne() {
        // An older SD card export, moved aside, and a newer one.
        Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()] = 31;
        new DataRefresher(ctx);
        saveOut(open(), 1);
        File sd = Environment.getExternalStorageDirectory();
        // Moving MCBackUp to Older lets the second export create a new MCBackUp, leaving two
        // backup folders that hold 31 and 33.
        assertTrue(new File(sd, "MCBackUp").renameTo(new File(sd, "Older")));
        Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()] = 33;
        new DataRefresher(ctx);
        saveOut(open(), 1);
        reset();

        Aty_AppSettings a = open();
        click(a, "Restore");
        // The chooser lists both folder names; their order is not assumed, so the index of "Older"
        // is chosen by its name.
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Restore", chooser.getTitle().toString());
        CharSequence[] items = chooser.getItems();
        assertEquals(2, items.length);
        chooser.clickOnItem("Older".contentEquals(items[0]) ? 0 : 1);

        // The older backup's 31 comes back, not the newer 33.
        assertEquals(31, Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].intValue());
        assertTrue(a.isFinishing());
    }

    @Test
    public void restoreOfAMalformedNumberSaysSoWithoutCrashing() throws Exception {
        // A hand-written tpsc.xml whose int entry is "2x" makes the restore show the
        // NumberFormatException message as a toast instead of throwing.
        File backup = new File(Environment.getExternalStorageDirectory(), "MCBackUp");
        backup.mkdirs();
        Files.write(new File(backup, "tpsc.xml").toPath(), "<map><int name=\"EL:0\" value=\"2x\" /></map>".getBytes());
        click(open(), "Restore");
        assertEquals("For input string: \"2x\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreWithoutBackupSaysSo() {
        // With no backup folder, Restore shows a toast and the screen stays open.
        Aty_AppSettings a = open();
        click(a, "Restore");
        assertEquals("No backup found", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void formatYesErasesRecordsAndAlarmsButKeepsSettings() {
        // A flag and a cycle length are set before the erase, to check that settings survive while
        // records and alarms do not.
        Config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()] = true;
        Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()] = 31;
        addPeriodStart(5);
        assertFalse(AppState.loadedItems.isEmpty());
        Aty_AppSettings a = open();

        click(a, "Format");
        // Format asks for confirmation first, and only the positive button runs the erase.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Erase all day records and alarms?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The pending and loaded lists must be empty both in memory and after a reload from
        // storage.
        assertTrue(AppState.pendingItems.isEmpty());
        assertTrue(AppState.loadedItems.isEmpty());
        reload();
        assertTrue(AppState.pendingItems.isEmpty());
        assertTrue(AppState.loadedItems.isEmpty());
        assertEquals(31, Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].intValue());
    }
}
