/*
 * Handles a check box on the alarm entry screen. When the box is checked, the entry screen
 * recomputes the all-days box; when it is unchecked, the all-days box is cleared.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.View;
import android.widget.CheckBox;

class AllDaysCheckListener implements View.OnClickListener {
    final Alm_Entry activity;

    AllDaysCheckListener(Alm_Entry alm_entry) {
        this.activity = alm_entry;
    }

    @Override
    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            this.activity.updateAllDaysCheck();
            return;
        }
        this.activity.dayChecks[Day.ALL_DAYS.ordinal()].setChecked(false);
    }
}
