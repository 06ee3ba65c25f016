/*
 * Sets every dayChecks box from MONDAY through SUNDAY to the clicked box's state: all checked when
 * it is checked, and all unchecked otherwise.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.View;
import android.widget.CheckBox;

class WeekdaysCheckListener implements View.OnClickListener {
    final Alm_Entry activity;

    WeekdaysCheckListener(Alm_Entry alm_entry) {
        this.activity = alm_entry;
    }

    @Override
    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            // The loop starts at MONDAY and stops before NUMBER_OF_ELTS, so the ALL_DAYS box at
            // index 0 is left unchanged.
            for (int i = Day.MONDAY.ordinal(); i < Day.NUMBER_OF_ELTS.ordinal(); i++) {
                this.activity.dayChecks[i].setChecked(true);
            }
            return;
        }
        for (int i = Day.MONDAY.ordinal(); i < Day.NUMBER_OF_ELTS.ordinal(); i++) {
            this.activity.dayChecks[i].setChecked(false);
        }
    }
}
