package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.view.MotionEvent;
import android.view.View;

/**
 * Colours the return button while pressed and closes the note screen on release.
 */
class NoteReturnTouchListener implements View.OnTouchListener {
    final UsrCh_Note activity;

    NoteReturnTouchListener(UsrCh_Note note){
        super();
        activity = note;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        switch (event.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP.
            case 0:
                activity.returnButton.setBackgroundColor(activity.selectedColor);
                break;
            case 1:
                activity.closeScreen();
                activity.returnButton.setBackgroundColor(activity.normalColor);
                break;
            }

        // Returning true consumes the touch, so the later events of the same gesture keep arriving
        // here.
        return true;
    }
}
