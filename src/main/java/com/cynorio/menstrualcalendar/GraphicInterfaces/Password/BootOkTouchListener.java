/*
 * Checks the text typed on the boot screen against two entries of the static
 * DailyRecordStore.config text table as soon as the OK button is pressed down. A match with either
 * entry opens the main tabs and closes the boot screen; any other text shows a centered toast and
 * a vibration.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.ConfigText;

class BootOkTouchListener implements View.OnTouchListener {

    final Boot_Password screen;

    // constructor
    BootOkTouchListener(Boot_Password s){
        screen=s;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // check if entered password is true
            String entered = screen.passwordField.getEditableText().toString();
            // compareTo returns 0 only for equal strings, so "1234" passes only when an entry is
            // exactly "1234"; case and length both count.
            int _pass = entered.compareTo(com.cynorio.menstrualcalendar.alarm.DailyRecordStore.config.configTexts[ConfigText.USER_PASSWORD.ordinal()]);
            int _gpass = entered.compareTo(com.cynorio.menstrualcalendar.alarm.DailyRecordStore.config.configTexts[ConfigText.SECURE_PASSWORD.ordinal()]);


            if((_pass==0)||(_gpass==0)) {
                // Tabs are started before this prompt finishes, so back from the tabs does not
                // reopen it.
                screen.openMainTabs();
                screen.exitScreen();
            }
            else {
                // show login not verified screen
                Toast toast = Toast.makeText(screen.getApplicationContext(),
                        screen.getString(R.string.Incorrect_Password), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // The typed text stays in the field; only the clear button empties it.
                screen.sessionHelper.scheduler.vibrationHelper.vibrate(1000);
            }
        }
        switch (event.getAction() ) {
            case MotionEvent.ACTION_UP:

                break;
        }
        return false;
    }
}
