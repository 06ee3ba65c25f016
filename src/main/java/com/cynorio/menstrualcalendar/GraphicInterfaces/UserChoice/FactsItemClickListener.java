/*
 * Routes a tap on a fact cell of UsrCh_Facts to the matching dialog. Facts flagged isSelected take
 * a typed number, and the others take a choice from their option labels.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.view.View;
import android.widget.AdapterView;

class FactsItemClickListener implements AdapterView.OnItemClickListener {
    final UsrCh_Facts activity;

    FactsItemClickListener(UsrCh_Facts facts){
        super();
        activity = facts;
    }

    @Override
    public void onItemClick(AdapterView p, View v, int position, long id){
        // Set before either dialog opens, because the dialog listeners read selectedIndex when
        // they save.
        activity.selectedIndex = position;
        if (activity.factsSource.facts.get(position).isSelected) {
                    activity.showValueDialog(activity.recordStore.getFact(activity.date, position).shortValue(), activity.factsSource.facts.get(position).name, activity.factsSource.facts.get(position).description);
                }
        else {
                    activity.showOptionDialog(activity.factsSource.facts.get(position).alarms, activity.factsSource.facts.get(position).name);
                }
    }
}
