package com.cynorio.menstrualcalendar.GraphicInterfaces.Console;

import android.view.MotionEvent;
import android.view.View;

class ConsoleTouchListener implements View.OnTouchListener {
    final Console console;

    ConsoleTouchListener(Console console) {
        this.console = console;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press runs the command and the release clears the field, so text is read before erasure.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.console.processInput(this.console.consoleInput.getText().toString());
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.console.consoleInput.setText("");
        }
        // Returning false leaves the event for the button's own handling.
        return false;
    }
}
