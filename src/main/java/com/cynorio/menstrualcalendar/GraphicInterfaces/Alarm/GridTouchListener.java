package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tints the add button while it is pressed and opens the entry screen when the finger is released.
 */
class GridTouchListener implements View.OnTouchListener {
    final Alm_GridView activity;

    GridTouchListener(Alm_GridView alm_gridView) {
        this.activity = alm_gridView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP.
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.addButton.setBackgroundColor(this.activity.clickedColor);
                break;
            case 1:
                this.activity.openEntry(0, true);
                this.activity.addButton.setBackgroundColor(this.activity.mainColor);
                break;
        }
        // Consuming every event is what keeps the matching ACTION_UP coming to this listener.
        return true;
    }
}
