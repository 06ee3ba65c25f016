/*
 * Runs the app's settings screen: a preference list whose checkboxes and number boxes mirror the
 * shared Config flag and element arrays. Each row is described by a SettingRow or
 * DurationSettingRow, and its title doubles as the preference key. onCreate and onResume rebuild
 * these rows from Config and push their values into the widgets, and only then is the change
 * listener registered. Each later change reaches onSharedPreferenceChanged, which matches the key
 * against the row titles, writes the value back into Config and then reschedules alarms or opens a
 * time picker, dialog or sub-activity, usually followed by a data refresh.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynorio.menstrualcalendar.GraphicInterfaces.Password.Password;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.service.BackupManager;
import com.cynorio.menstrualcalendar.service.DataUpdater;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

import java.io.File;

/**
 * Preference activity that listens to its own shared preferences while resumed. It keeps row
 * descriptions in two arrays indexed by enum ordinals, and it holds the helpers that reschedule
 * alarms, restore backups and refresh data after a setting changes.
 */
@SuppressLint("NewApi")
public class Aty_AppSettings extends PreferenceActivity implements OnSharedPreferenceChangeListener {

	/**
	 * Set to this activity in onCreate.
	 */
	Context context;

	/**
	 * One slot per SettingsItem constant below NBR_OF_ELTS, indexed by SettingsItem ordinals; the
	 * titles stored here are the keys passed to findPreference and compared in
	 * onSharedPreferenceChanged.
	 */
	SettingRow[] checkBoxItems = new SettingRow[SettingsItem.NBR_OF_ELTS.ordinal()];
	/**
	 * One slot per CycleDuration constant below NBR_OF_ELTS, indexed the same way as
	 * checkBoxItems.
	 */
	private DurationSettingRow[] editTextItems = new DurationSettingRow[CycleDuration.NBR_OF_ELTS.ordinal()];
	
	/**
	 * Stays empty until onCreate reads the version name, so buildPreferenceItems must run after
	 * that to show it in the About row.
	 */
	String appVersion = "";

	DailyRecordStore calendarDatabase;
	
	CycleCalendarManager calendarUpdater;
	PregnancyManager pregnancyUpdater;
	/**
	 * Replaced by a new DataUpdater on every preference change.
	 */
	DataUpdater dataUpdater;
	/**
	 * Created only when restore or save-out is started, each time replacing the previous instance.
	 */
	BackupManager backupManager;

	/**
	 * Each time-set listener receives this activity so it can reach the activity's state once the
	 * user confirms a time.
	 */
	OnTimeSetListener periodTimeListener = new NextPeriodTimeSetListener(this);
	OnTimeSetListener fertilityTimeListener = new FertilityTimeSetListener(this);
	OnTimeSetListener ovulationTimeListener = new OvulationTimeSetListener(this);
	OnTimeSetListener pregnancyTimeListener = new PregnancyTimeSetListener(this);

	/**
	 * Fills every slot of both arrays with one shared default row, so no slot is null before
	 * buildPreferenceItems replaces the slots it knows about.
	 */
	private void initItems() {
		SettingRow defaultCheckboxItem = new SettingRow(this);
		DurationSettingRow defaultEditTextItem = new DurationSettingRow(this);

		for (int i = 0; i < checkBoxItems.length; i++) {
			checkBoxItems[i] = defaultCheckboxItem;
		}
		for (int i = 0; i < editTextItems.length; i++) {
			editTextItems[i] = defaultEditTextItem;
		}
	}

	/**
	 * Re-reads Config into the rows and widgets so that values changed elsewhere, such as in the
	 * Password or pregnancy-mode screens, show when the activity resumes. onResume calls it before
	 * registering the change listener, so the setChecked and setText calls here do not re-enter
	 * onSharedPreferenceChanged.
	 */
	private void refreshPreferences() {
		buildPreferenceItems();
		for (int i = 0; i < checkBoxItems.length; i++) {
			CheckBoxPreference thisCheckBox = (CheckBoxPreference) findPreference(checkBoxItems[i].title);

			// The summary joins prefix, summary and suffix with single spaces, so empty prefix and
			// suffix leave a space on each side of the text.
			thisCheckBox.setSummary(checkBoxItems[i].prefix + " " + checkBoxItems[i].summary + " " + checkBoxItems[i].suffix);

			// The checkbox state comes from the Config flag whose ordinal is stored in the row,
			// not from the saved preference value.
			if (Config.configFlags[checkBoxItems[i].setting.ordinal()]) {
				thisCheckBox.setChecked(true);
			}
			else
				thisCheckBox.setChecked(false);
			
			thisCheckBox.setSummary(checkBoxItems[i].prefix + " " + checkBoxItems[i].summary + " " + checkBoxItems[i].suffix);

		}

		for (int i = 0; i < editTextItems.length; i++) {
			EditTextPreference thisEditText = (EditTextPreference) findPreference(editTextItems[i].title);

			// Only the edit box text is refreshed here; the visible summary of a duration row is
			// set in onCreate and in the two duration update methods.
			thisEditText.setText(editTextItems[i].summary);
			
		}
	}

	/**
	 * Turning the box on opens the Password activity with request code 1. The Config flag takes
	 * the checkbox state either way, even before that activity returns.
	 */
	private void updatePasswordSetting() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.PASSWORD.ordinal()].title)).isChecked();
		if (isActivated) {
			startActivityForResult(new Intent(this, Password.class), 1);
		}
		Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = isActivated;
	}

	/**
	 * The Config flag is written before branching, so scheduleAlarms already sees the disabled
	 * state. When enabled, a 24-hour TimePickerDialog opens on the stored alarm hour and minute,
	 * and the listener takes over from there. When disabled, alarms are rescheduled and data
	 * refreshed at once.
	 */
	private void updatePeriodNotification() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.PERIOD_NOTIF.ordinal()].title)).isChecked();
		Config.configFlags[ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION.ordinal()] = isActivated;
		if (isActivated) {
			new TimePickerDialog(this, this.periodTimeListener, Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()], Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()], true).show();
		}
		else {
			calendarUpdater.scheduleAlarms();
			notifyDataChanged();

		}
	}

	/**
	 * Same pattern as the next-period notification, using the first-fertility-day hour and minute
	 * and its own listener.
	 */
	private void updateFertilityNotification() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.FERTILITY_NOTIF.ordinal()].title)).isChecked();
		Config.configFlags[ConfigFlag.FERTILITY_NOTIF_ACTIVATION.ordinal()] = isActivated;
		if (isActivated) {
			new TimePickerDialog(this, this.fertilityTimeListener, Config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_HOUR.ordinal()], Config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_MINUTE.ordinal()], true).show();
		}
		else {
			calendarUpdater.scheduleAlarms();
			notifyDataChanged();
		}
	}

	/**
	 * Same pattern as the next-period notification, using the ovulation hour and minute and its
	 * own listener.
	 */
	private void updateOvulationNotification() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.OVULATION_NOTIF.ordinal()].title)).isChecked();
		Config.configFlags[ConfigFlag.OVULATION_NOTIF_ACTIVATION.ordinal()] = isActivated;
		if (isActivated) {
			new TimePickerDialog(this, this.ovulationTimeListener, Config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()], Config.configElements[ConfigElement.ALARM_OVULATION_MINUTE.ordinal()], true).show();
		}
		else {
			calendarUpdater.scheduleAlarms();
			notifyDataChanged();
		}
	}

	/**
	 * Same pattern as the other notifications, but disabling goes through
	 * PregnancyManager.refreshAlarms instead of the calendar manager.
	 */
	private void updatePregnancyNotification() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.PREGNANCY_NOTIF.ordinal()].title)).isChecked();
		Config.configFlags[ConfigFlag.PREGNANCY_NOTIF_ACTIVATION.ordinal()] = isActivated;
		if (isActivated) {
			new TimePickerDialog(this, this.pregnancyTimeListener, Config.configElements[ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()], Config.configElements[ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()], true).show();
		}
		else {
			pregnancyUpdater.refreshAlarms();
			notifyDataChanged();

		}
	}	
	
	/**
	 * Stores the flag and reschedules alarms; the caller requests the data refresh afterwards.
	 */
	private void updateSmartForecast() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.SMART_FORECAST.ordinal()].title)).isChecked();
		Config.configFlags[ConfigFlag.SMART_ESTIMATION_MODE.ordinal()] = isActivated;
		calendarUpdater.scheduleAlarms();
	}

	/**
	 * Current records are cleared before the backup folders are scanned.
	 */
	private void restoreBackup() {
		backupManager = new BackupManager(this);
		calendarDatabase.clearAllData();

		// With exactly one backup folder it is restored directly, reloaded into the record store,
		// and the app restarts. With several folders the user picks one from a list of their
		// names. With none, only a toast is shown.
		File[] list = backupManager.findBackupRoots();

		if (list.length == 1) {
			backupManager.restoreFromFolder(list[0]);
			calendarDatabase.updateAllData();
			restartApplication();
		}
		else if (list.length > 1) {
			AlertDialog.Builder selectionDialog =new AlertDialog.Builder(this);

			// The list entries are in the same order as the File array passed to
			// BackupRestoreListener, so the position of a tapped item selects the matching folder.
			CharSequence[] listSeq = new CharSequence[list.length];
			for (int i = 0; i < list.length ;i++) {	
				listSeq[i] = list[i].getName();	
			}

			selectionDialog.setTitle(getString(R.string.Restore)); 
			selectionDialog.setItems(listSeq, new BackupRestoreListener(this,list));
			selectionDialog.setNegativeButton(getString(R.string.Cancel), new NoOpClickListener(this));

			AlertDialog alertDialog = selectionDialog.create();
			alertDialog.show();
		}
		else {
			Toast.makeText(this, getString(R.string.Backup_None), Toast.LENGTH_LONG).show();
		}
	}

	private void showSaveOutDialog() {
		AlertDialog.Builder selectionDialog =new AlertDialog.Builder(this);

		// The choice array is sized by ExportTarget.NBR_OF_TARGETS and filled by target ordinal,
		// so list position k corresponds to the ExportTarget with ordinal k when
		// ExportTargetListener handles the click.
		CharSequence[] listSeq = new CharSequence[ExportTarget.NBR_OF_TARGETS.ordinal()];
		backupManager = new BackupManager(this);

		listSeq[ExportTarget.E_MAIL.ordinal()] = getString(R.string.SaveOut_Choice_1); 
		listSeq[ExportTarget.SD_CARD.ordinal()] = getString(R.string.SaveOut_Choice_2); 

		selectionDialog.setTitle(getString(R.string.Save_Out)); 
		selectionDialog.setItems(listSeq, new ExportTargetListener(this));
		selectionDialog.setNegativeButton(getString(R.string.Cancel), new DismissClickListener(this));

		AlertDialog alertDialog = selectionDialog.create();
		alertDialog.show();
	}

	private void showFormatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// One listener serves both the Yes and No buttons, so it has to tell them apart by the
		// button it is given.
		ConfirmClickListener listener = new ConfirmClickListener(this);
		builder.setMessage(getString(R.string.TXT_Format)).setNegativeButton(getString(R.string.No), listener).setPositiveButton(getString(R.string.Yes), listener).show();
	}

	/**
	 * Despite its name, this handles the Cycle_Duration row and stores into
	 * DEFAULT_CYCLE_DURATION. The text is read back from shared preferences, shown as the summary
	 * and written into Config as a short, and then alarms are rescheduled.
	 */
	private void updatePeriodDuration() {
		EditTextPreference pdTxt = (EditTextPreference) findPreference(editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].title);
		SharedPreferences sp = getPreferenceScreen().getSharedPreferences();

		// If the key has never been saved, the current Config value serves as the default text.
		String pdValue = sp.getString(editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].title, Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].toString());
		// An emptied box, or one that holds no whole number, keeps the current length.
		if (!pdValue.matches("[0-9]+")) pdValue = Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()].toString();

		editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].summary = pdValue;
		pdTxt.setSummary(editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].prefix + " " +editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].summary + " " + editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].suffix);

		// The input is limited to two digits in onCreate and must match [0-9]+ here, so the parsed
		// value lies between 0 and 99 and fits a short. For example, "28" stores 28, and "00"
		// stores 0.
		Config.configElements[editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].setting.ordinal()] = (short)Integer.parseInt(pdValue);

		calendarUpdater.scheduleAlarms();
	}

	/**
	 * Same steps as the cycle duration, applied to DEFAULT_LUTEAL_DURATION. An empty or
	 * non-numeric entry falls back to the current Config value.
	 */
	private void updateLutealDuration() {
		EditTextPreference pdTxt = (EditTextPreference) findPreference(editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].title);
		SharedPreferences sp = getPreferenceScreen().getSharedPreferences();

		String pdValue = sp.getString(editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].title, Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()].toString());
		if (!pdValue.matches("[0-9]+")) pdValue = Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()].toString();

		editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].summary = pdValue;
		pdTxt.setSummary(editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].prefix + " " +editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].summary + " " + editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].suffix);

		Config.configElements[editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].setting.ordinal()] = (short)Integer.parseInt(pdValue);
		calendarUpdater.scheduleAlarms();
	}

	/**
	 * Enabling opens the pregnancy-mode activity with request code 1; disabling only reschedules
	 * the cycle alarms.
	 */
	private void updatePregnancyMode() {
		boolean isActivated = ((CheckBoxPreference) findPreference(checkBoxItems[SettingsItem.PREGNANCY_MODE.ordinal()].title)).isChecked();
		Config.configFlags[checkBoxItems[SettingsItem.PREGNANCY_MODE.ordinal()].setting.ordinal()] = isActivated;
		if (isActivated) {
			startActivityForResult(new Intent(this, Aty_PregnancyMode.class), 1);
		}
		else {
			calendarUpdater.scheduleAlarms();
		}
	}

	private void openCalendarConfiguration() {
		startActivityForResult(new Intent(this, Aty_CalendarConfiguration.class), 0);
	}

	/**
	 * Builds an untitled dialog whose body is the About text in black, 14-unit, padded text inside
	 * a ScrollView, so long text can scroll.
	 */
	private void showAboutDialog() {
		AlertDialog al = new AlertDialog.Builder(this).create();
		ScrollView scrollView = new ScrollView(getApplicationContext());
		TextView txt = new TextView(getApplicationContext());

		txt.setText(getString(R.string.TXT_About));
		txt.setTextSize(14);
		txt.setTextColor(Color.BLACK);
		txt.setPadding(10,10,10,10);
		scrollView.addView(txt);

		al.setTitle(getString(R.string.About));
		al.setView(scrollView);
		al.show();
	}

	// Relaunches the application from its launcher activity
	final void restartApplication() {
		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	}

	/**
	 * Creates a new row object for each setting from the current Config values, replacing the
	 * array slots. Time rows show hour and minute passed through CycleCalculator.twoDigits and
	 * joined by ':'. Action rows (save-out, restore, format, about, cell appearance) point at
	 * ConfigFlag.UNUSED, so their checked state is read from that flag.
	 */
	private void buildPreferenceItems() {
		String appName = getString(R.string.Application_Name);

		SettingRow tempCb = new SettingRow(this);
		DurationSettingRow tempEt = new DurationSettingRow(this);
		CycleCalculator cycleEngine = new CycleCalculator();

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.PASSWORD_ACTIVATION;
		tempCb.title = "Password";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.PASSWORD.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.NEXTPERIOD_NOTIF_ACTIVATION;
		tempCb.title = "Period_Notification";
		tempCb.summary = cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_HOUR.ordinal()]) + ":" + cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_NEXT_PERIOD_MINUTE.ordinal()]);
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.PERIOD_NOTIF.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.FERTILITY_NOTIF_ACTIVATION;
		tempCb.title = "Fertility_Notification";
		tempCb.summary = cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_HOUR.ordinal()]) + ":" + cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_FIRST_DAY_FERTILITY_MINUTE.ordinal()]);
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.FERTILITY_NOTIF.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.OVULATION_NOTIF_ACTIVATION;
		tempCb.title = "Ovulation_Notification";
		tempCb.summary = cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_OVULATION_HOUR.ordinal()]) + ":" + cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_OVULATION_MINUTE.ordinal()]);
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.OVULATION_NOTIF.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.PREGNANCY_NOTIF_ACTIVATION;
		tempCb.title = "Pregnancy_Notification";
		tempCb.summary = cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_PREGNANCY_HOUR.ordinal()]) + ":" + cycleEngine.twoDigits(Config.configElements[ConfigElement.ALARM_PREGNANCY_MINUTE.ordinal()]);
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.PREGNANCY_NOTIF.ordinal()] = tempCb;


		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.SMART_ESTIMATION_MODE;
		tempCb.title = "Intelligent_Prevision";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.SMART_FORECAST.ordinal()] = tempCb;	
		
		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.PREGNANCY_MODE;
		tempCb.title = "Pregnancy_Mode";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.PREGNANCY_MODE.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.UNUSED;
		tempCb.title = "Save-out";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.SAUVE_OUT.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.UNUSED;
		tempCb.title = "Restore";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.RESTORE.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.UNUSED;
		tempCb.title = "Format";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.FORMAT.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.UNUSED;
		tempCb.title = "About";
		tempCb.summary = appName  + " - " + appVersion;
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.ABOUT.ordinal()] = tempCb;

		tempCb = new SettingRow(this);
		tempCb.setting = ConfigFlag.UNUSED;
		tempCb.title = "Cell_Apearence";
		tempCb.summary = "";
		tempCb.prefix = "";
		tempCb.suffix = "";
		checkBoxItems[SettingsItem.MODIFY_CALENDAR_CELLS.ordinal()] = tempCb;


		// Duration rows carry a suffix of a space plus the localized "Days" string. With prefix ""
		// and value 28 the summary becomes " 28  Days", with two spaces because the separator and
		// the suffix each add one.
		tempEt = new DurationSettingRow(this);
		tempEt.setting = ConfigElement.DEFAULT_LUTEAL_DURATION;
		tempEt.title = "Luteal_Duration";
		tempEt.summary = Config.configElements[ConfigElement.DEFAULT_LUTEAL_DURATION.ordinal()] + "";
		tempEt.prefix = "";
		tempEt.suffix = " " + getString(R.string.Days);
		editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()] = tempEt;

		tempEt = new DurationSettingRow(this);
		tempEt.setting = ConfigElement.DEFAULT_CYCLE_DURATION;
		tempEt.title = "Cycle_Duration";
		tempEt.summary = Config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()] + "";
		tempEt.prefix = "";
		tempEt.suffix = " " + getString(R.string.Days);
		editTextItems[CycleDuration.PERIOD_DURATION.ordinal()] = tempEt;

	}

	/**
	 * The DataRefresher is built and dropped without being stored, so whatever it does happens in
	 * its constructor.
	 */
	final void notifyDataChanged() {
		new DataRefresher(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayHelper displayHelper = new DisplayHelper();

		context = this;

		// The preference XML must declare a preference under every row title used below, because
		// the results of findPreference are cast and used without null checks.
		setContentView(R.layout.aty_preferences);
		addPreferencesFromResource(R.xml.app_preferences);

		getListView().setFooterDividersEnabled(true);
		getListView().setHeaderDividersEnabled(true);
		getListView().setCacheColorHint(0);
		getListView().setBackgroundColor(Color.WHITE);

		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.MainColor)));

		getListView().setDividerHeight(1);

		setTheme(R.style.PreferenceList); 

		// These helpers must exist before the listener is registered in onResume, since every
		// change handler relies on them.
		calendarDatabase = new DailyRecordStore(this);
		calendarUpdater = new CycleCalendarManager(this);
		pregnancyUpdater = new PregnancyManager(this);

		// The version name is read before the rows are built, so the About summary includes it.
		appVersion = displayHelper.getAppVersionName(this);
		initItems();
		buildPreferenceItems();
		for (int i = 0; i < checkBoxItems.length; i++) {
			CheckBoxPreference thisCheckBox = (CheckBoxPreference) findPreference(checkBoxItems[i].title);

			thisCheckBox.setSummary(checkBoxItems[i].prefix + " " + checkBoxItems[i].summary + " " + checkBoxItems[i].suffix);

			if (Config.configFlags[checkBoxItems[i].setting.ordinal()]) {
				thisCheckBox.setChecked(true);
			}
			else
				thisCheckBox.setChecked(false);
		}

		for (int i = 0; i < editTextItems.length; i++) {
			EditTextPreference thisEditText = (EditTextPreference) findPreference(editTextItems[i].title);
			// Number-only input and a two-character limit keep duration entries within 0 to 99,
			// which is what the digit check in the update methods relies on.
			thisEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
			thisEditText.getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
			thisEditText.setSummary(editTextItems[i].prefix + " " + editTextItems[i].summary + " " + editTextItems[i].suffix);
			thisEditText.setText(editTextItems[i].summary);
		}

		// The About row's title, not just its summary, shows the application name and version.
		findPreference(checkBoxItems[SettingsItem.ABOUT.ordinal()].title).setTitle(getString(R.string.Application_Name) + " - " + appVersion);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering in onPause and registering in onResume means preference writes made while
		// the screen is not in front trigger no handlers.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPreferences();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		dataUpdater = new DataUpdater(this);

		// Password is checked on its own. The remaining keys are split into two if/else chains,
		// and since the row titles all differ, at most one handler runs for a key.
		if (key.equals(checkBoxItems[SettingsItem.PASSWORD.ordinal()].title)) {
			updatePasswordSetting();
		}

		if (key.equals(checkBoxItems[SettingsItem.PERIOD_NOTIF.ordinal()].title)) {
			updatePeriodNotification();
		}
		else
			if (key.equals(checkBoxItems[SettingsItem.FERTILITY_NOTIF.ordinal()].title)) {
				updateFertilityNotification();
			}
			else
				if (key.equals(checkBoxItems[SettingsItem.OVULATION_NOTIF.ordinal()].title)) {
					updateOvulationNotification();
				}
				else
					if (key.equals(checkBoxItems[SettingsItem.PREGNANCY_NOTIF.ordinal()].title)) {
						updatePregnancyNotification();
					}
					else
						if (key.equals(checkBoxItems[SettingsItem.SAUVE_OUT.ordinal()].title)) {
							// Data is refreshed before the export choice dialog opens.
							notifyDataChanged();
							showSaveOutDialog();
						}
		if (key.equals(checkBoxItems[SettingsItem.RESTORE.ordinal()].title)) {
			restoreBackup();
		}
		else
			if (key.equals(checkBoxItems[SettingsItem.FORMAT.ordinal()].title)) {
				// The dialog does not block, so the refresh below runs before the user answers Yes
				// or No.
				showFormatDialog();
				notifyDataChanged();
			}
			else
				if (key.equals(editTextItems[CycleDuration.PERIOD_DURATION.ordinal()].title)) {
					updatePeriodDuration();
					notifyDataChanged();
				}

				else
					if (key.equals(editTextItems[CycleDuration.LUTEAL_DURATION.ordinal()].title)) {
						updateLutealDuration();				
						notifyDataChanged();
					}
					else
						if (key.equals(checkBoxItems[SettingsItem.ABOUT.ordinal()].title)) {
							showAboutDialog();					
						}
						else
							if (key.equals(checkBoxItems[SettingsItem.PREGNANCY_MODE.ordinal()].title)) {
								updatePregnancyMode();					
							}
							else
								if (key.equals(checkBoxItems[SettingsItem.MODIFY_CALENDAR_CELLS.ordinal()].title)) {
									openCalendarConfiguration();					
								}
								else
									if (key.equals(checkBoxItems[SettingsItem.SMART_FORECAST.ordinal()].title)) {
										updateSmartForecast();	
										notifyDataChanged();				
									}
	}	

	@Override
	protected void onStart() {
		super.onStart();
		// On every start, a Google Analytics tracker is created from the tracking id resource, and
		// it sends a settings screen name along with a UX click event.
		com.google.android.gms.analytics.Tracker t = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		t.setScreenName("view_Setting");
		t.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
		.setCategory("UX")
		.setAction("click")
		.setLabel("submit")
		.build());
	}
	
}
