/*
 * Saves the note through UsrCh_Note.saveNote after each text change; the other two TextWatcher
 * callbacks are left empty.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves the note each time its text changes.
 */
class NoteTextWatcher implements TextWatcher {
    final UsrCh_Note note;

    NoteTextWatcher(UsrCh_Note usrCh_note) {
        this.note = usrCh_note;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, so every keystroke or paste triggers a save.
        note.saveNote();
    }
}
