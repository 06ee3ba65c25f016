/*
 * Holds localized default note titles, one array slot per NoteKind ordinal; the constructor fills
 * only the user note slot, leaving any others null.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.defaults;

import android.content.Context;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.NoteKind;

public class DefaultNotes {

    public String[] notes = new String[NoteKind.NUMBER_OF_NOTES.ordinal()];

    // default icons
    public int noteIcon = R.drawable.ic_note_blk;

    public DefaultNotes(Context context) {

        // User notes
        notes[NoteKind.USER_NOTE.ordinal()] = context.getString(R.string.Note_Title);
    }
}
