/*
 * Text console for the app's data managers, built as an Activity. The user types "module command"
 * and touches the send button, and the ConsoleTouchListener set in onCreate hands the text to
 * processInput. processInput first reads the date fields, time fields and weekday boxes into the
 * shared alarm and date fields. It then splits the line and picks a handler by comparing the
 * module word with entry 0 of each list in commandGroups. Each handler compares its argument with
 * the later entries of its own list by position, calls a freshly built manager, and writes a
 * result into outputView, so onCreate must fill commandGroups in exactly this layout before any
 * input arrives.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Console;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar.CirCal_CircleCalendar;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.CycleStatistics;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.service.DataUpdater;
import com.cynorio.menstrualcalendar.service.NotificationHelper;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.marker.MemoryType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.util.ArrayList;

/**
 * The send button gets an OnTouchListener at the end of onCreate rather than a click listener,
 * which is what this lint check reports.
 */
@SuppressLint("ClickableViewAccessibility")
public class Console extends Activity {
    private DailyRecordStore infoStore;
    private AlarmListManager alarmStore;
    /**
     * Set to this in onCreate. Each handler passes it to the manager it builds, so it must be
     * assigned before any command runs.
     */
    private Context context;
    /**
     * Raw list of ten lists of strings, filled in onCreate. In group j, entry 0 is the module word
     * that processInput matches. Entries 1 and up are the command words a handler tests with
     * get(n), so inserting or reordering entries changes which branch a word reaches.
     */
    public ArrayList commandGroups = new ArrayList();
    /**
     * Package-private because ConsoleTouchListener reads the typed line from it and clears it.
     */
    EditText consoleInput;
    private TextView outputView;
    private Button sendButton;
    private EditText hoursInput;
    private EditText minutesInput;
    private EditText secondsInput;
    private CheckBox mondayBox;
    private CheckBox tuesdayBox;
    private CheckBox wednesdayBox;
    private CheckBox thursdayBox;
    private CheckBox fridayBox;
    private CheckBox saturdayBox;
    private CheckBox sundayBox;
    private EditText dayInput;
    private EditText monthInput;
    private EditText yearInput;
    /**
     * Rebuilt at the start of every processInput call from the time fields and weekday boxes. The
     * "alarm add" command reads it.
     */
    public AlarmData alarm;
    /**
     * Rebuilt in every processInput call from the day, month and year fields, with third = day,
     * second = month and first = year. The period add/rmv and preg startfrom commands read it.
     */
    public ShortTriplet date;


    /**
     * Reached by "sys" with any non-empty argument. It builds one report from the static arrays in
     * Config. The limited branch also prints the stop date and the day limit, which the unlimited
     * branch leaves out, and the pregnancy block is appended in either case.
     */
    private void showSystemConfiguration() {
        // A Config is constructed before the static arrays are read, and the instance itself is
        // not kept.
        new Config();
        String res = " System Configuration :\n\n";
        if (Config.configFlags[ConfigFlag.VERSION_LIMITED.ordinal()]) {
            // Stored dates print as third/(second + 1)/first, that is day/month/year with the
            // month field offset by one, so a stored second of 0 prints as month 1.
            res = res + "  LIMITED VERSION \n - First Install Date --> " + Config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].third + "/" + (Config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].second + 1) + "/" + Config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].first;
            res = res + "\n\n- Calendar Start Date --> " + Config.configDates[ConfigDate.START_APP_DATE.ordinal()].third + "/" + (Config.configDates[ConfigDate.START_APP_DATE.ordinal()].second + 1) + "/" + Config.configDates[ConfigDate.START_APP_DATE.ordinal()].first;
            res = res + "\n- Calendar Stop  Date --> " + Config.configDates[ConfigDate.STOP_APP_DATE.ordinal()].third + "/" + (Config.configDates[ConfigDate.STOP_APP_DATE.ordinal()].second + 1) + "/" + Config.configDates[ConfigDate.STOP_APP_DATE.ordinal()].first;
            res = res + "\n- Days of use==> " + Config.configElements[ConfigElement.MAX_NUMBER_OF_DAY_LIMITED_VERSION.ordinal()] + " Days";

            res = res + "\n\n\n- Smart Estimation --> " + Config.configFlags[ConfigFlag.SMART_ESTIMATION_MODE.ordinal()];
            res = res + "\n- Cycle Duration --> " + Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()];
            res = res + "\n- Luteal Duration --> " + Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()];
            res = res + "\n\n";
        } else {
            res = res + "  UNLIMITED VERSION :\n";
            res = res + "\n - First Install Date --> " + Config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].third + "/" + (Config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].second + 1) + "/" + Config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()].first;
            res = res + "\n\n- Calendar Start Date --> " + Config.configDates[ConfigDate.START_APP_DATE.ordinal()].third + "/" + (Config.configDates[ConfigDate.START_APP_DATE.ordinal()].second + 1) + "/" + Config.configDates[ConfigDate.START_APP_DATE.ordinal()].first;
            res = res + "\n- Smart Estimation --> " + Config.configFlags[ConfigFlag.SMART_ESTIMATION_MODE.ordinal()];
            res = res + "\n- Cycle Duration --> " + Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()];
            res = res + "\n- Luteal Duration --> " + Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()];
            res = res + "\n\n";
        }
        // Checked after both version branches, so the pregnancy start date is shown whenever the
        // flag is set.
        if (Config.configFlags[ConfigFlag.PREGNANCY_MODE.ordinal()]) {
            res = res + " PREGNANCY Mode is ON :\n\n ";
            res = res + " Pregnancy Start --> " + Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].third + "/" + (Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].second + 1) + "/" + Config.configDates[ConfigDate.START_OF_PREGNANCY_DATE.ordinal()].first + "\n";
        }
        this.outputView.setText(res);
    }

    /**
     * Empty time or date fields give zeros. Non-numeric text, or a date field out of short range
     * such as "40000", prints "Empty or Unknown Input" and runs no command.
     */
    final void processInput(String input) {
        // i walks the whole line. spaceIndex keeps the position of the last space seen and stays 0
        // if there is none.
        int i = 0;
        int spaceIndex = 0;
        // Fresh objects on each call, so no values from an earlier command carry over into this
        // one.
        this.alarm = new AlarmData();
        this.date = new ShortTriplet();
        // If any one of the three date fields is empty, the whole date becomes 0/0/0 and all three
        // fields are cleared. A partly typed date is therefore discarded rather than half used.
        if (this.dayInput.getText().toString().equals("") || this.monthInput.getText().toString().equals("") || this.yearInput.getText().toString().equals("")) {
            this.date.third = (short) 0;
            this.date.second = (short) 0;
            this.date.first = (short) 0;
            this.dayInput.setText("");
            this.monthInput.setText("");
            this.yearInput.setText("");
        } else {
            try {
                // A parse failure returns before the line is split, so no command runs with a
                // half-filled date.
                this.date.third = Short.parseShort(this.dayInput.getText().toString());
                this.date.second = Short.parseShort(this.monthInput.getText().toString());
                this.date.first = Short.parseShort(this.yearInput.getText().toString());
            } catch (NumberFormatException e) {
                this.outputView.setText("Empty or Unknown Input\n");
                return;
            }
        }
        // Same rule as the date: one empty time field zeroes all three and clears them. The
        // weekday flags are copied from the boxes in both branches.
        if (this.hoursInput.getText().toString().equals("") || this.minutesInput.getText().toString().equals("") || this.secondsInput.getText().toString().equals("")) {
            this.alarm.values[AlarmField.ALARM_HOUR.ordinal()] = 0;
            this.alarm.values[AlarmField.ALARM_MINUTE.ordinal()] = 0;
            this.alarm.values[AlarmField.ALARM_SECOND.ordinal()] = 0;

            this.alarm.flags[AlarmFlag.MONDAY.ordinal()] = this.mondayBox.isChecked();
            this.alarm.flags[AlarmFlag.TUESDAY.ordinal()] = this.tuesdayBox.isChecked();
            this.alarm.flags[AlarmFlag.WEDNESDAY.ordinal()] = this.wednesdayBox.isChecked();
            this.alarm.flags[AlarmFlag.THURSDAY.ordinal()] = this.thursdayBox.isChecked();
            this.alarm.flags[AlarmFlag.FRIDAY.ordinal()] = this.fridayBox.isChecked();
            this.alarm.flags[AlarmFlag.SATURDAY.ordinal()] = this.saturdayBox.isChecked();
            this.alarm.flags[AlarmFlag.SUNDAY.ordinal()] = this.sundayBox.isChecked();
            this.hoursInput.setText("");
            this.minutesInput.setText("");
            this.secondsInput.setText("");
        } else {
            try {
                // Values are stored as typed, with no range check.
                this.alarm.values[AlarmField.ALARM_HOUR.ordinal()] = Integer.parseInt(this.hoursInput.getText().toString());
                this.alarm.values[AlarmField.ALARM_MINUTE.ordinal()] = Integer.parseInt(this.minutesInput.getText().toString());
                this.alarm.values[AlarmField.ALARM_SECOND.ordinal()] = Integer.parseInt(this.secondsInput.getText().toString());
            } catch (NumberFormatException e) {
                this.outputView.setText("Empty or Unknown Input\n");
                return;
            }
            this.alarm.flags[AlarmFlag.MONDAY.ordinal()] = this.mondayBox.isChecked();
            this.alarm.flags[AlarmFlag.TUESDAY.ordinal()] = this.tuesdayBox.isChecked();
            this.alarm.flags[AlarmFlag.WEDNESDAY.ordinal()] = this.wednesdayBox.isChecked();
            this.alarm.flags[AlarmFlag.THURSDAY.ordinal()] = this.thursdayBox.isChecked();
            this.alarm.flags[AlarmFlag.FRIDAY.ordinal()] = this.fridayBox.isChecked();
            this.alarm.flags[AlarmFlag.SATURDAY.ordinal()] = this.saturdayBox.isChecked();
            this.alarm.flags[AlarmFlag.SUNDAY.ordinal()] = this.sundayBox.isChecked();
        }
        // The input is split at its last space into module name and command
        while (i < input.length()) {
            if (' ' == input.charAt(i)) {
                spaceIndex = i;
            }
            i++;
        }
        // spaceIndex 0 means either no space or a single leading space; both are reported as
        // unknown. Example: "alarm list" gives module "alarm" and command "list". Spaces are then
        // dropped, so "alarm  list" does the same and "period show x" gives module "periodshow",
        // which matches nothing.
        if (spaceIndex != 0) {
            // The left part is the module word and the right part is the argument passed to the
            // handler.
            String command = input.substring(0, spaceIndex);
            command = command.replace(" ", "");
            String arg = input.substring(spaceIndex + 1, input.length());
            arg = arg.replace(" ", "");
            // A trailing space leaves the argument empty. For example, "alarm " has its last space
            // at index 5, so arg is "" and the line is rejected.
            if (arg.length() == 0 || command.length() == 0) {
                this.outputView.setText("Empty or Unknown Input\n");
            } else if (((ArrayList) this.commandGroups.get(0)).get(0).equals(command)) {
                handleHelp(arg);
            } else if (((ArrayList) this.commandGroups.get(1)).get(0).equals(command)) {
                handleAlarm(arg);
            } else if (((ArrayList) this.commandGroups.get(2)).get(0).equals(command)) {
                handleMemory(arg);
            } else if (((ArrayList) this.commandGroups.get(3)).get(0).equals(command)) {
                handlePeriod(arg);
            } else if (((ArrayList) this.commandGroups.get(4)).get(0).equals(command)) {
                handlePregnancy(arg);
            } else if (((ArrayList) this.commandGroups.get(5)).get(0).equals(command)) {
                handleInfo(arg);
            } else if (((ArrayList) this.commandGroups.get(6)).get(0).equals(command)) {
                handleMeasure(arg);
            } else if (((ArrayList) this.commandGroups.get(7)).get(0).equals(command)) {
                // The sys module ignores its argument: any non-empty second word shows the
                // configuration.
                showSystemConfiguration();
            } else if (((ArrayList) this.commandGroups.get(8)).get(0).equals(command)) {
                handleContact(arg);
            } else if (((ArrayList) this.commandGroups.get(9)).get(0).equals(command)) {
                // The argument is ignored here as well, so any second word opens the view.
                launchCircleView(arg);
            } else {
                this.outputView.setText("Empty or Unknown Input\n");
            }
        } else {
            this.outputView.setText("Empty or Unknown Input\n");
        }
    }

    /**
     * Lists every group, printing entry 0 as a module and the rest as commands. The argument is
     * not consulted. The number printed is commandGroups.size(), which is the count of modules, 10
     * as built in onCreate.
     */
    private void handleHelp(String arg) {
        String commands = "";
        int j = 0;
        while (j < this.commandGroups.size()) {
            int i = 0;
            while (i < ((ArrayList) this.commandGroups.get(j)).size()) {
                if (i == 0) {
                    commands = commands + "* Module => " + ((ArrayList) this.commandGroups.get(j)).get(i) + "\n";
                } else {
                    commands = commands + "     - Command --> " + ((ArrayList) this.commandGroups.get(j)).get(i) + "\n";
                }
                i++;
            }
            j++;
        }
        this.outputView.setText("Number of Commands = " + this.commandGroups.size() + "\n\n" + commands);
    }

    /**
     * A new AlarmListManager is made per call. The index printed by "list" is the one passed to
     * removeAlarm.
     */
    private void handleAlarm(String arg) {
        AlarmListManager alarms = new AlarmListManager(this.context);
        String commands = "";
        // "list" prints each alarm with the index that "remove" expects, then its time and its
        // seven weekday flags.
        if (((ArrayList) this.commandGroups.get(1)).get(1).equals(arg)) {
            if (alarms.getAlarmCount() != 0) {
                for (int i = 0; i < alarms.getAlarmCount(); i++) {
                    AlarmData currentAlarm = alarms.getAlarm(i);
                    // The stored time values are cast to int before printing.
                    commands = ((((commands + "Alarm : " + i + " =>") + " Hour: " + ((int) currentAlarm.values[AlarmField.ALARM_HOUR.ordinal()])) + " Min: " + ((int) currentAlarm.values[AlarmField.ALARM_MINUTE.ordinal()])) + " Sec: " + ((int) currentAlarm.values[AlarmField.ALARM_SECOND.ordinal()])) + "\n";
                    commands = commands + "| Mon: " + currentAlarm.flags[AlarmFlag.MONDAY.ordinal()];
                    commands = (commands + "| Tue: " + currentAlarm.flags[AlarmFlag.TUESDAY.ordinal()]) + "| Wed: " + currentAlarm.flags[AlarmFlag.WEDNESDAY.ordinal()];
                    commands = (commands + "| Thu: " + currentAlarm.flags[AlarmFlag.THURSDAY.ordinal()]) + "| Fri: " + currentAlarm.flags[AlarmFlag.FRIDAY.ordinal()];
                    commands = (commands + "| Sat: " + currentAlarm.flags[AlarmFlag.SATURDAY.ordinal()]) + "| Sun: " + currentAlarm.flags[AlarmFlag.SUNDAY.ordinal()];
                    commands = commands + "\n\n";
                }
            } else {
                commands = "No alarm entered";
            }
        } else if (((ArrayList) this.commandGroups.get(1)).get(2).equals(arg)) {
            // The activation flag is forced on, so every alarm added here starts active. Its time
            // and weekdays are the ones processInput just read from the fields.
            this.alarm.flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = true;
            alarms.addAlarm(this.alarm);
            commands = "Alarm added ";
        } else if (arg.startsWith((String) ((ArrayList) this.commandGroups.get(1)).get(3))) {
            // The index follows the command word, as in "remove2": the line is split at its last
            // space, so it cannot stand apart.
            arg = arg.replace((CharSequence) ((ArrayList) this.commandGroups.get(1)).get(3), "").replace(" ", "");
            // Only a digit string is accepted. For example, "remove2" becomes "2" and removes
            // alarm 2, while "removex" becomes "x" and is rejected.
            if (arg.matches("[0-9]+")) {
                alarms.removeAlarm(Integer.parseInt(arg));
                commands = "Alarm N°" + arg + " removed ";
            } else {
                commands = "Empty or Unknown Input\n";
            }
        } else if (((ArrayList) this.commandGroups.get(1)).get(4).equals(arg)) {
            alarms.clearAlarms();
            commands = "All Alarms are deleted";
        } else {
            ((ArrayList) this.commandGroups.get(1)).get(5).equals(arg);
        }
        // The count is read after the branch has run, so it already reflects an add, a remove or a
        // clear.
        this.outputView.setText(" Number of Alarms = " + alarms.getAlarmCount() + "\n\n" + commands);
    }

    /**
     * "update" calls updateData and "memorize" calls saveData, both with ALL_INFORMATIONS. Neither
     * branch writes to outputView, so the previous output stays on screen.
     */
    private void handleMemory(String arg) {
        DataUpdater memory = new DataUpdater(this.context);
        if (((ArrayList) this.commandGroups.get(2)).get(1).equals(arg)) {
            memory.updateData(this.context, MemoryType.ALL_INFORMATIONS);
        } else if (((ArrayList) this.commandGroups.get(2)).get(2).equals(arg)) {
            memory.saveData(this.context, MemoryType.ALL_INFORMATIONS);
        }
    }

    /**
     * "show" walks the static entry list from last to first. It prints only records flagged as a
     * period start or an estimate, as day/month/year. A record with both flags
     * prints as "Start", since that flag is tested first.
     */
    private void handlePeriod(String arg) {
        CycleCalendarManager period = new CycleCalendarManager(this.context);
        String commands = "";
        if (((ArrayList) this.commandGroups.get(3)).get(1).equals(arg)) {
            for (int i = CycleCalendarManager.pendingItems.size() - 1; i >= 0; i--) {
                if (((DayRecord) CycleCalendarManager.pendingItems.get(i)).eventFlags[EventFlag.START_OF_PERIOD.ordinal()]) {
                    commands = commands + "Start period - " + ((DayRecord) CycleCalendarManager.pendingItems.get(i)).day + "/" + ((DayRecord) CycleCalendarManager.pendingItems.get(i)).month + "/" + ((DayRecord) CycleCalendarManager.pendingItems.get(i)).year + "\n";
                } else if (((DayRecord) CycleCalendarManager.pendingItems.get(i)).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()]) {
                    commands = commands + "Estim period - " + ((DayRecord) CycleCalendarManager.pendingItems.get(i)).day + "/" + ((DayRecord) CycleCalendarManager.pendingItems.get(i)).month + "/" + ((DayRecord) CycleCalendarManager.pendingItems.get(i)).year + "\n";
                }
            }
        } else if (((ArrayList) this.commandGroups.get(3)).get(2).equals(arg)) {
            // Uses the date read by processInput. With any date field left empty, that date is
            // 0/0/0.
            period.addPeriod(this.date, (short) 1, true);
            commands = "New Period added";
        } else if (((ArrayList) this.commandGroups.get(3)).get(3).equals(arg)) {
            // removePeriod reports through its boolean result. False prints "This Date Doesn't
            // Exist" instead of a removal message.
            if (period.removePeriod(this.date)) {
                commands = "Period removed !!";
            } else {
                commands = "This Date Doesn't Exist";
            }
        } else if (((ArrayList) this.commandGroups.get(3)).get(4).equals(arg)) {
            // Takes no date from the fields. The message shown depends only on the boolean this
            // call returns.
            if (period.removePeriodToday()) {
                commands = "Last entered Period removed !!";
            } else {
                commands = "This Date Doesn't Exist";
            }
        } else if (((ArrayList) this.commandGroups.get(3)).get(5).equals(arg)) {
            period.clearAllPeriodData();
            commands = "Remove all";
        }
        // The pendingItems list is static (from AppState), so the count is shared by all
        // instances.
        this.outputView.setText(" Number of elements = " + CycleCalendarManager.pendingItems.size() + "\n\n" + commands);
    }

    /**
     * Pregnancy commands: "startfrom" uses the date from the fields, and "startfromperiod" calls
     * startPregnancyByAmenorrhoea. The printed count comes from the static
     * PregnancyManager.pendingItems after the branch has run.
     */
    private void handlePregnancy(String arg) {
        PregnancyManager pregnancy = new PregnancyManager(this.context);
        String commands = "";
        if (((ArrayList) this.commandGroups.get(4)).get(1).equals(arg)) {
            for (int i = PregnancyManager.pendingItems.size() - 1; i >= 0; i--) {
            }
        } else if (((ArrayList) this.commandGroups.get(4)).get(2).equals(arg)) {
            // As with period add, empty date fields make this 0/0/0.
            pregnancy.startPregnancyByDate(this.date);
            commands = "New date : start of pregnancy ";
        } else if (((ArrayList) this.commandGroups.get(4)).get(3).equals(arg)) {
            pregnancy.startPregnancyByAmenorrhoea();
            commands = "Start of pregnancy from last period entered";
        } else if (((ArrayList) this.commandGroups.get(4)).get(4).equals(arg)) {
            commands = "Clear Pregnancy Data";
        }
        this.outputView.setText(" Number of elements = " + PregnancyManager.pendingItems.size() + "\n\n" + commands);
    }

    /**
     * A DailyRecordStore is constructed but not kept. The count printed comes from its static
     * pendingItems list.
     */
    private void handleInfo(String arg) {
        new DailyRecordStore(this.context);
        String commands = "";
        if (((ArrayList) this.commandGroups.get(5)).get(1).equals(arg)) {
            commands = "Show : Not Functional!";
        } else if (((ArrayList) this.commandGroups.get(5)).get(2).equals(arg)) {
            commands = "Add : Not Functional!";
        }
        this.outputView.setText(" Number of elements = " + DailyRecordStore.pendingItems.size() + "\n\n" + commands);
    }

    /**
     * "show" builds two lines from a new CycleStatistics: its record count with ratioMin under the
     * weight label, and the same count with ratioMax under the temperature label. Any other
     * argument leaves msg empty, so the output is cleared.
     */
    private void handleMeasure(String arg) {
        CycleStatistics statistics = new CycleStatistics();
        String msg = "";
        if (((ArrayList) this.commandGroups.get(6)).get(1).equals(arg)) {
            this.outputView.setText(null);
            msg = (msg + "Weight average (" + statistics.getRecordCount() + ") = " + statistics.ratioMin + "\n") + "Temperature average (" + statistics.getRecordCount() + ") = " + statistics.ratioMax + "\n";
        }
        this.outputView.setText(msg);
    }

    /**
     * "show" calls sendNotification on a new NotificationHelper. Any other argument leaves
     * commands empty, which blanks the output.
     */
    private void handleContact(String arg) {
        NotificationHelper email = new NotificationHelper(this.context);
        String commands = "";
        if (((ArrayList) this.commandGroups.get(8)).get(1).equals(arg)) {
            email.sendNotification(this.context);
            commands = "Send E-mail";
        }
        this.outputView.setText(commands);
    }

    /**
     * Starts CirCal_CircleCalendar with request code 0. The argument is not consulted.
     */
    private void launchCircleView(String arg) {
        startActivityForResult(new Intent(this.context, CirCal_CircleCalendar.class), 0);
        this.outputView.setText("Launch Circle Calendar view");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; Android raises an exception
        // if this call comes after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.aty_console);
        this.alarmStore = new AlarmListManager(this);
        this.infoStore = new DailyRecordStore(this);
        this.outputView = (TextView) findViewById(R.id.Consol_Output);
        this.consoleInput = (EditText) findViewById(R.id.Consol_Input);
        this.hoursInput = (EditText) findViewById(R.id.Consol_Hours);
        this.minutesInput = (EditText) findViewById(R.id.Consol_Minutes);
        this.secondsInput = (EditText) findViewById(R.id.Consol_Seconds);
        this.dayInput = (EditText) findViewById(R.id.Consol_Day);
        this.monthInput = (EditText) findViewById(R.id.Consol_Month);
        this.yearInput = (EditText) findViewById(R.id.Consol_Year);
        this.mondayBox = (CheckBox) findViewById(R.id.CheckBox_Lundi);
        this.tuesdayBox = (CheckBox) findViewById(R.id.CheckBox_Mardi);
        this.wednesdayBox = (CheckBox) findViewById(R.id.CheckBox_Mercredi);
        this.thursdayBox = (CheckBox) findViewById(R.id.CheckBox_Jeudi);
        this.fridayBox = (CheckBox) findViewById(R.id.CheckBox_Vendredi);
        this.saturdayBox = (CheckBox) findViewById(R.id.CheckBox_Samedi);
        this.sundayBox = (CheckBox) findViewById(R.id.CheckBox_Dimanche);
        // Allows the multi-line reports built by the handlers to wrap over several lines.
        this.outputView.setSingleLine(false);
        // Assigned before the send listener is attached, so no command can run with a null
        // context.
        this.context = this;
        ArrayList<String> helpList = new ArrayList();
        ArrayList<String> alarmList = new ArrayList<String>();
        ArrayList<String> memoryList = new ArrayList<String>();
        ArrayList<String> periodList = new ArrayList<String>();
        ArrayList<String> pregnancyList = new ArrayList<String>();
        ArrayList<String> infoList = new ArrayList<String>();
        ArrayList<String> measureList = new ArrayList<String>();
        ArrayList<String> sysList = new ArrayList<String>();
        ArrayList<String> mailList = new ArrayList<String>();
        ArrayList<String> viewList = new ArrayList<String>();
        // Every add(index, list) here appends, because the indices are used in order 0 to 9. The
        // position of each group and of each word inside it must match the get(n) calls in
        // processInput and the handlers. For example, alarmList position 3 is "remove", which
        // handleAlarm tests with startsWith, and "show" can repeat across groups because each
        // handler only looks inside its own list.
        helpList.add("help");
        helpList.add("show");
        this.commandGroups.add(0, helpList);
        alarmList.add("alarm");
        alarmList.add("list");
        alarmList.add("add");
        alarmList.add("remove");
        alarmList.add("clear");
        alarmList.add("direct");
        this.commandGroups.add(1, alarmList);
        memoryList.add("memory");
        memoryList.add("update");
        memoryList.add("memorize");
        this.commandGroups.add(2, memoryList);
        periodList.add("period");
        periodList.add("show");
        periodList.add("add");
        periodList.add("rmv");
        periodList.add("rmvlast");
        periodList.add("clear");
        this.commandGroups.add(3, periodList);
        pregnancyList.add("preg");
        pregnancyList.add("show");
        pregnancyList.add("startfrom");
        pregnancyList.add("startfromperiod");
        pregnancyList.add("clear");
        this.commandGroups.add(4, pregnancyList);
        infoList.add("Info");
        infoList.add("show");
        infoList.add("add");
        this.commandGroups.add(5, infoList);
        measureList.add("measure");
        measureList.add("show");
        this.commandGroups.add(6, measureList);
        sysList.add("sys");
        sysList.add("show");
        this.commandGroups.add(7, sysList);
        mailList.add("Contact");
        mailList.add("show");
        this.commandGroups.add(8, mailList);
        viewList.add("view");
        viewList.add("cirle");
        this.commandGroups.add(9, viewList);
        this.sendButton = (Button) findViewById(R.id.ConsolSend);
        // Attached last, once the fields, views and commandGroups it depends on are all ready. The
        // listener runs processInput on ACTION_DOWN and clears the input on ACTION_UP.
        this.sendButton.setOnTouchListener(new ConsoleTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both store fields are replaced with new instances built from this Activity.
        this.alarmStore = new AlarmListManager(this);
        this.infoStore = new DailyRecordStore(this);
    }
}
