/*
 * Boot-time password prompt that wires four helper listeners to its views and lets them drive it
 * through package-private fields and methods. onCreate inflates the layout, builds an
 * AlarmListManager and a DailyRecordStore, looks up the OK, clear and return controls, the
 * password field and the show-password checkbox, and loads the pressed and normal colors before
 * attaching the listeners. The OK listener verifies the password and calls openMainTabs then
 * exitScreen; the return listener calls only exitScreen. onStart reports a screen event to Google
 * Analytics.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;

/*
    окно ввода пароля при старте программы:
    при верном пароле открывается главное окно tab
 */
@SuppressLint("ClickableViewAccessibility")
public class Boot_Password extends Activity {

    /**
     * Package-private so the Boot listeners in this package can read and change these views and
     * colors directly.
     */
    ImageView returnButton;
    EditText passwordField;
    private CheckBox showPasswordCheckBox;
    int pressedColor;
    int normalColor;
    private final int delayMillis=1000;
    private Button okButton;
    private Button clearButton;

    /**
     * Read by the OK listener, which reaches its vibration helper through scheduler after a wrong
     * password.
     */
    AlarmListManager sessionHelper;
    private DailyRecordStore dataStore;

    // Constructor
    @SuppressWarnings("deprecation")
    public Boot_Password() {
        // Zero until onCreate replaces them with resource colors; listeners are attached only
        // after that, so they never see zero.
        pressedColor=0;
        normalColor=0;
     }

    final void exitScreen() { finish(); }


    // Открыть окно самих таблиц - Табов
    public void openMainTabs() {
        // Launches Tabs_Main; the OK listener follows this with exitScreen so only the tabs
        // remain.
        Intent tabsIntent = new Intent(this, Tabs_Main.class);
        startActivityForResult(tabsIntent, 0);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window feature requests once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aty_password_verify);

        // define our sessionHelper
        sessionHelper = new AlarmListManager(this);

        // create data store
        dataStore = new DailyRecordStore(this);

        // linking controls to elements
        okButton = (Button) findViewById(R.id.Boot_OK_Button);
        clearButton = (Button) findViewById(R.id.Boot_Clear_Button);
        returnButton = (ImageView) findViewById(R.id.Pass_Return);
        passwordField = (EditText) findViewById(R.id.Boot_Password_editTxt);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.Boot_Show_Passtxt_CheckBox);

        // define our button color states
        pressedColor = getResources().getColor(R.color.Cell_Is_clicked);
        normalColor = getResources().getColor(R.color.MainColor);

        // clear password field
        passwordField.setText("");


        // button-tap action
        okButton.setOnTouchListener(new BootOkTouchListener(this));

        // clear field button-tap action
        clearButton.setOnTouchListener(new BootClearTouchListener(this));

        // return button-tap action
        returnButton.setOnTouchListener(new BootReturnTouchListener(this));

        // check box handler
        showPasswordCheckBox.setOnClickListener(new BootShowPasswordClickListener(this));

    }
    @Override
    protected void onPause() { super.onPause(); }

    @Override
    protected void onResume() { super.onResume(); }

    @SuppressWarnings("deprecation")
    @Override
    protected void onStart() {

        super.onStart();

        // to show Google Analytics
        Tracker t = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        // A new tracker is built on every onStart, so each return to this screen sends another
        // view_Boot event.
        t.setScreenName("view_Boot");
        t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onStop() { super.onStop(); }


}
