/*
 * Button listener that only cancels the dialog it is attached to; the symptoms screen passed in is
 * stored but not read by onClick.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UsrCh_Symptoms symptoms;

    CancelClickListener(UsrCh_Symptoms usrCh_symptoms) {
        this.symptoms = usrCh_symptoms;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
