/*
 * Gives the boot screen's return image press feedback and closes the screen on release: pressed
 * color on down, then exitScreen and the normal color on up.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.view.MotionEvent;
import android.view.View;

    class BootReturnTouchListener implements View.OnTouchListener {
        final Boot_Password screen;

        BootReturnTouchListener(Boot_Password s) {
            screen = s;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
                screen.returnButton.setBackgroundColor(screen.pressedColor);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                screen.exitScreen();
                screen.returnButton.setBackgroundColor(screen.normalColor);
            }
            // Returning true claims the gesture, which this ImageView needs to receive the
            // ACTION_UP that exits.
            return true;
        }
    }
