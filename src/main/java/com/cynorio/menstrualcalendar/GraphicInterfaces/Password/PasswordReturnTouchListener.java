/*
 * Return handler for the password-setting screen: pressed color on down; on up it restores the
 * normal color, clears the activation flag and closes the screen.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.view.MotionEvent;
import android.view.View;

class PasswordReturnTouchListener implements View.OnTouchListener {
    final Password screen;

    PasswordReturnTouchListener(Password s) { screen=s; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                screen.returnButton.setBackgroundColor(screen.pressedColor);
                break;
            case MotionEvent.ACTION_UP:
                screen.returnButton.setBackgroundColor(screen.normalColor);

                // leaving without saving keeps the password off
                screen.setPasswordActivation(false);

                screen.exitScreen();
                break;
        }
        // Consuming the gesture is what lets this ImageView receive the ACTION_UP that closes the
        // screen.
        return true;
    }
}
