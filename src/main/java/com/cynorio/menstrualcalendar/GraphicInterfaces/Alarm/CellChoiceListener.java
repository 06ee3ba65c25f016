/*
 * Acts on the item picked in an alarm's options dialog. It can flip the alarm's activation flag in
 * place, open the alarm for editing, or remove the alarm and save.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.content.DialogInterface;

import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;

/**
 * Bound to one alarm's position in AlarmListManager.loadedItems when its options dialog opens.
 */
class CellChoiceListener implements DialogInterface.OnClickListener {
    final Alm_GridView activity;
    private final int position;

    CellChoiceListener(Alm_GridView alm_gridView, int i) {
        this.activity = alm_gridView;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index is matched against ChoiceOption ordinals, so the dialog's items must
        // be listed in that enum's order.
        if (i == ChoiceOption.CHOICE_ACTIVATION_STATUS.ordinal()) {
            ((AlarmData) AlarmListManager.loadedItems.get(this.position)).flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()] = !((AlarmData) AlarmListManager.loadedItems.get(this.position)).flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()];
        } else if (i == ChoiceOption.CHOICE_MODIFY.ordinal()) {
            this.activity.openEntry(this.position, false);
        } else if (i == ChoiceOption.CHOICE_DELETE.ordinal()) {
            this.activity.alarmStore.removeAlarm(this.position);
            this.activity.saveData();
        }
        // The grid is refreshed after every pick, including an index that matches no option.
        this.activity.refresh();
    }
}
