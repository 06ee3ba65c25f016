/*
 * Opens the rating dialog of UsrCh_Symptoms for the tapped cell; selectedIndex must be set first,
 * because the dialog reads that row's icon and title.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.view.View;
import android.widget.AdapterView;

class SymptomsItemClickListener implements AdapterView.OnItemClickListener {
    final UsrCh_Symptoms activity;

    SymptomsItemClickListener(UsrCh_Symptoms symptoms){
        super();
        activity = symptoms;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int r, long id){
        activity.selectedIndex = r;
        activity.showRatingDialog();
    }
}
