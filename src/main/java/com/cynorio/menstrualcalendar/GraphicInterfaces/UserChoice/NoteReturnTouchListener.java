/*
 * Drives the return arrow of UsrCh_Note: a press shows the highlight color, and a release closes
 * the screen and resets the color.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.view.MotionEvent;
import android.view.View;

class NoteReturnTouchListener implements View.OnTouchListener {
    final UsrCh_Note activity;

    NoteReturnTouchListener(UsrCh_Note note){
        super();
        activity = note;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.returnButton.setBackgroundColor(activity.selectedColor);
                break;
            case MotionEvent.ACTION_UP:
                activity.closeScreen();
                activity.returnButton.setBackgroundColor(activity.normalColor);
                break;
            }

        // True is returned for all events; without it for ACTION_DOWN, Android would not send the
        // ACTION_UP that closes the screen.
        return true;
    }
}
