/*
 * Touch listener for the boot screen's clear button: on press it empties the password field of the
 * Boot_Password it was given, and returns false so the button's own touch handling still runs.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.view.MotionEvent;
import android.view.View;

class BootClearTouchListener implements View.OnTouchListener {
    final Boot_Password screen;
    BootClearTouchListener(Boot_Password s) { screen=s; }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            screen.passwordField.setText("");
        }
        switch (event.getAction() ) {
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }
}
