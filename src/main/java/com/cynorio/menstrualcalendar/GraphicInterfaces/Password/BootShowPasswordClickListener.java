/*
 * Switches the boot password field between visible and masked text each time the show-password
 * checkbox is clicked.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;

class BootShowPasswordClickListener implements View.OnClickListener {

    final Boot_Password screen;

    BootShowPasswordClickListener(Boot_Password s) { screen=s; }

    @Override
    public void onClick(View v) {
        // The cast relies on this listener being set on a CheckBox, as Boot_Password does;
        // isChecked already holds the new state.
        if(((CheckBox)v).isChecked())
            screen.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        else
            screen.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
