/*
 * Screen for setting the user password: the new password is typed twice, and its OK, cancel,
 * return and show-password controls are handled by Password listeners that call back into
 * submitPassword, setPasswordActivation and exitScreen. Opening the screen switches the
 * password-activation flag in the static DailyRecordStore.config off; only a successful submit
 * turns it on again, after storing the text in the USER_PASSWORD entry. onStart reports an
 * analytics event and onStop constructs a DataInitializer with this activity.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.ConfigText;
import com.cynorio.menstrualcalendar.startup.DataInitializer;

public class Password extends Activity  {
    EditText passwordField;
    EditText confirmPasswordField;
    private CheckBox showPasswordCheckBox;
    ImageView returnButton;
    Button okButton;
    private Button cancelButton;
    /**
     * Scratch copies filled by submitPassword; newPassword holds the value that savePassword
     * writes into the config text table.
     */
    private String typedPassword="";
    private String confirmText="";
    private String newPassword="";

    /**
     * Zero until onCreate loads the resource colors, which happens before any listener that reads
     * them is attached.
     */
    int pressedColor=0;
    int normalColor=0;

    private DailyRecordStore dataStore;

     /**
      * Validates the two entries, then either saves and closes or explains the problem. Example:
      * "abc" and "abd" differ, so the confirm field is cleared and the flag set false; two empty
      * entries match but are empty, so the empty-password toast shows and the flag stays false;
      * "abc" twice is saved, the flag set true and the screen closed.
      */
     @SuppressLint("NewApi")
    final void submitPassword() {

        // read data from Password-Edit-Text
        typedPassword=passwordField.getText().toString();

        // read data from confirm Password-Edit-Text
        confirmText=confirmPasswordField.getText().toString();

        // check that both entries match
        if(typedPassword.compareTo(confirmText)==0) {
            newPassword=typedPassword;
            // Checked after the match test, so two empty fields count as matching and land here.
            if (newPassword.isEmpty()) {

                // show empty password message
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.Your_Password_Is_empty), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                setPasswordActivation(false);
            } else {
                // save password
                savePassword();

                // activate password option control
                setPasswordActivation(true);

                // exit screen
                exitScreen();
            }
        }
        else {

            // clear confirm password field
            confirmPasswordField.setText("");

            // show message
            Toast toast = Toast.makeText(getApplicationContext(),getString(R.string.Please_Confirm_Password), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            setPasswordActivation(false);
        }
    }

    // function to set our password-Activation state-variable
    final void setPasswordActivation(boolean act) { com.cynorio.menstrualcalendar.alarm.DailyRecordStore.config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = act; }

    // function to save new password to our dataStore
    private void savePassword() { com.cynorio.menstrualcalendar.alarm.DailyRecordStore.config.configTexts[ConfigText.USER_PASSWORD.ordinal()] = newPassword; }

    // exit screen
    final void exitScreen() { finish(); }

    /**
     * Setting the flag false before any input means that merely opening this screen disables
     * password protection until a non-empty matching password is submitted.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as Android rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.page_password);
        dataStore = new DailyRecordStore(this);

        // linking controls to elements
        showPasswordCheckBox = (CheckBox)findViewById(R.id.Show_Passtxt_CheckBox);
        returnButton = (ImageView) findViewById (R.id.Return_Button);
        okButton = (Button) findViewById (R.id.OK_Button);
        cancelButton = (Button) findViewById (R.id.Cancel_Button);
        passwordField = (EditText)findViewById(R.id.Password_editTxt);
        confirmPasswordField = (EditText)findViewById(R.id.ConfirmPassword_editTxt);

        // define our button color states
        pressedColor = getResources().getColor(R.color.Cell_Is_clicked);
        normalColor = getResources().getColor(R.color.MainColor);

        // clear both edit texts
        passwordField.setText("");
        confirmPasswordField.setText("");

        // by default password is not activated
        setPasswordActivation(false);

        // hide password symbols
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Both fields start masked; PasswordShowClickListener later toggles the two together.
        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // return button-tap action
        returnButton.setOnTouchListener(new PasswordReturnTouchListener(this));


        // OK button-tap action
        okButton.setOnTouchListener(new PasswordOkTouchListener(this));


        // cancel button-tap action
        cancelButton.setOnTouchListener(new PasswordCancelTouchListener(this));

        // A click listener rather than a touch listener, so it runs after the checkbox has toggled
        // and can read the new checked state.
        showPasswordCheckBox.setOnClickListener(new PasswordShowClickListener(this));

    }
    @Override
    protected void onDestroy() { super.onDestroy(); }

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
        // A tracker is created on every onStart, so each time the screen becomes visible another
        // event is sent.
        t.setScreenName("view_Pasword");
        t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
    }


    @Override
    protected void onStop() {
        // Runs whenever the screen leaves the foreground, including after exitScreen from a
        // successful submit or from the return button.
        super.onStop();

        // the constructor does the work; the instance is not kept
        new DataInitializer(this);
    }


}
