/*
 * Turns a tap on the alarm grid into an options dialog for the tapped alarm. The tapped position
 * is first mapped back to a list index, and the dialog's option list is chosen by the alarm's
 * activation flag.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.view.View;
import android.widget.AdapterView;

import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final Alm_GridView activity;

    GridItemClickListener(Alm_GridView alm_gridView) {
        this.activity = alm_gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The grid shows the alarms in reverse order
        if (AlarmListManager.loadedItems.size() > 1) {
            // Example: with 4 alarms, grid position 0 maps to list index 3 and position 3 to index
            // 0; a single alarm needs no mapping, since 0 maps to 0.
            i = (AlarmListManager.loadedItems.size() - 1) - i;
        }
        // Active alarms get deactivateOptions and inactive ones get activateOptions; the mapped
        // list index is passed on.
        if (((AlarmData) AlarmListManager.loadedItems.get(i)).flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]) {
            this.activity.showOptionsDialog(this.activity.deactivateOptions, i);
        } else {
            this.activity.showOptionsDialog(this.activity.activateOptions, i);
        }
    }
}
