/*
 * Handles the Cancel button of the value dialog in UsrCh_Facts; a click does nothing beyond
 * letting the dialog close.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.DialogInterface;

class FactsCancelListener implements DialogInterface.OnClickListener {
    final UsrCh_Facts activity;

    FactsCancelListener(UsrCh_Facts facts){
        super();
        activity = facts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
	}
}
