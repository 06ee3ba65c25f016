package com.cynorio.menstrualcalendar.GraphicInterfaces.Console;

import android.view.MotionEvent;
import android.view.View;

class ConsoleTouchListener implements View.OnTouchListener {
    final Console console;

    ConsoleTouchListener(Console ct) {
        this.console = ct;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 runs the command and action 1 clears the field, so text is read before erasure.
        if (event.getAction() == 0) {
            this.console.processInput(this.console.consoleInput.getText().toString());
        }
        if (event.getAction() == 1) {
            this.console.consoleInput.setText("");
        }
        // Returning false leaves the event for the button's own handling.
        return false;
    }
}
