package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.DialogInterface;
import android.widget.RatingBar;

/**
 * Saves the rating chosen in the dialog, then refreshes the grid and saves all data.
 */
class RatingSaveListener implements DialogInterface.OnClickListener {

    final UsrCh_Symptoms symptoms;
    private final RatingBar ratingBar;

    RatingSaveListener(UsrCh_Symptoms usrCh_symptoms, RatingBar ratingBar) {
        this.symptoms = usrCh_symptoms;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress goes into pendingValue first because the save below reads it from there.
        this.symptoms.pendingValue = ratingBar.getProgress();

        // save this new fact value
        symptoms.recordStore.setSymptom(symptoms.date,
                (short) symptoms.selectedIndex,
                (short) symptoms.pendingValue);

        symptoms.refreshGrid();
        symptoms.saveData();
        dialog.dismiss();
    }
}
