/*
 * Saves the option picked from the list dialog of UsrCh_Facts for the shown day, then redraws the
 * grid and starts a data refresh.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.DialogInterface;

import com.cynorio.menstrualcalendar.data.model.DailyFact;

class FactsOptionListener implements DialogInterface.OnClickListener {
    final UsrCh_Facts activity;

    FactsOptionListener(UsrCh_Facts facts){
        super();
        activity = facts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        activity.selectedValue = which;
        // The period fact goes to the period store, with week data reset before and alarms
        // refreshed after. A nonzero choice passes true to addPeriod and zero passes false; any
        // other fact stores the list position directly.
        if (activity.selectedIndex == DailyFact.PERIOD.ordinal()) {
            activity.pregnancyManager.resetWeekData();
            if (activity.selectedValue != 0) {
                activity.periodStore.addPeriod(activity.date, (short)activity.selectedValue, true);
            } else {
                activity.periodStore.addPeriod(activity.date, (short)activity.selectedValue, false);
            }
            activity.pregnancyManager.refreshAlarms();
        } else {
        	activity.recordStore.setFact(activity.date, (short)activity.selectedIndex, (short)activity.selectedValue);
        }
        activity.refreshGrid();
        activity.saveData();
	}
}
