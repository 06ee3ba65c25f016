/*
 * Colours the grid screen's add button with clickedColor on touch-down; on release it calls
 * openEntry(0, true) and restores mainColor.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.MotionEvent;
import android.view.View;

class AddButtonTouchListener implements View.OnTouchListener {
    final Alm_GridView activity;

    AddButtonTouchListener(Alm_GridView alm_gridView) {
        this.activity = alm_gridView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.addButton.setBackgroundColor(this.activity.clickedColor);
                break;
            case MotionEvent.ACTION_UP:
                this.activity.openEntry(0, true);
                this.activity.addButton.setBackgroundColor(this.activity.mainColor);
                break;
        }
        // Returning true consumes every touch event, so the view's own click handling never runs.
        return true;
    }
}
