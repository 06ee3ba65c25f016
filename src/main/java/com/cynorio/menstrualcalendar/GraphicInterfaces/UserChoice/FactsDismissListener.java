/*
 * Handles Cancel on the option-list dialog of UsrCh_Facts; it changes nothing, so the stored
 * choice for the day stays as it was.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.DialogInterface;

class FactsDismissListener implements DialogInterface.OnClickListener {
    final UsrCh_Facts activity;

    FactsDismissListener(UsrCh_Facts facts){
        super();
        activity = facts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
	}
}
