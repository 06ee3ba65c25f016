/*
 * Keeps the password and confirm fields in the same mode: a checked box shows both as plain
 * visible text, an unchecked box masks both.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;

class PasswordShowClickListener implements View.OnClickListener {

    final Password screen;

    PasswordShowClickListener(Password s) { screen=s; }

    @Override
    public void onClick(View v) {
        // The clicked view is the checkbox, and by the time onClick runs its checked state has
        // already flipped, so isChecked gives the mode to apply.
        if(((CheckBox)v).isChecked()) {
            screen.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            screen.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            screen.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            screen.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
