/*
 * Drives the return arrow of UsrCh_Facts: pressing highlights it, and releasing closes the screen
 * and restores its normal color.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.view.MotionEvent;
import android.view.View;

class FactsReturnTouchListener implements View.OnTouchListener {
    final UsrCh_Facts activity;

    FactsReturnTouchListener(UsrCh_Facts facts){
        super();
        activity = facts;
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

        // Returning true for every event, ACTION_DOWN included, is what makes Android deliver the
        // later ACTION_UP to this listener.
        return true;
    }
}
