/*
 * Clears both the password and confirm fields as soon as the cancel button is pressed down; the
 * screen stays open, the activation flag is untouched, and returning false leaves the button's own
 * touch handling in place.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.view.MotionEvent;
import android.view.View;

class PasswordCancelTouchListener implements View.OnTouchListener {

    final Password screen;

    PasswordCancelTouchListener(Password s) { screen=s; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            screen.passwordField.setText("");
            screen.confirmPasswordField.setText("");
        }
        switch (event.getAction() ) {
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }
}
