/*
 * Gives the OK button press feedback and submits on release: the pressed color is set on down,
 * submitPassword runs on up, then the normal color is restored.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.view.MotionEvent;
import android.view.View;

// OK button-tap action
 class PasswordOkTouchListener implements View.OnTouchListener {
    final Password screen;

    PasswordOkTouchListener(Password s) { screen=s; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                screen.okButton.setBackgroundColor(screen.pressedColor);
                break;
            case MotionEvent.ACTION_UP:
                screen.submitPassword();
                screen.okButton.setBackgroundColor(screen.normalColor);
                break;
        }
        // true keeps the gesture here so the ACTION_UP that submits is delivered.
        return true;
    }
}
