/*
 * Handles a pick in the note-type dialog for one calendar cell. It maps the chosen row to a
 * NoteType, collects the names of that type's entries from the configuration screen, and opens the
 * item chooser for the same cell with that list.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

import com.cynorio.menstrualcalendar.marker.NoteType;

import java.util.ArrayList;

class CategoryPickListener implements DialogInterface.OnClickListener
{
    final Aty_CalendarConfiguration configuration;

    private final CalendarCell category;

    CategoryPickListener(final Aty_CalendarConfiguration configuration, final CalendarCell category)
    {
        this.configuration = configuration;
        this.category = category;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        ArrayList<String> items = new ArrayList<String>();

        // The row index is compared to NoteType ordinals, so the dialog's rows must follow the
        // NoteType declaration order; an index that matches no branch opens no chooser.
        if (which == NoteType.FACT.ordinal())
        {
            for (int i = 0; i < configuration.facts.facts.size(); i++)
            {
                items.add(configuration.facts.facts.get(i).name);
            }
            configuration.showItemChooser(category, configuration.getString(com.cynorio.menstrualcalendar.R.string.Facts), NoteType.FACT, items);
        }
        else if (which == NoteType.SYMPTOM.ordinal())
        {
            for (int i = 0; i < configuration.symptoms.items.size(); i++)
            {
                items.add(configuration.symptoms.items.get(i).name);
            }
            configuration.showItemChooser(category, configuration.getString(com.cynorio.menstrualcalendar.R.string.Symptoms), NoteType.SYMPTOM, items);
        }
        else if (which == NoteType.NOTE.ordinal())
        {
            for (int i = 0; i < configuration.notes.notes.length; i++)
            {
                items.add(configuration.notes.notes[i]);
            }
            configuration.showItemChooser(category, configuration.getString(com.cynorio.menstrualcalendar.R.string.Note_Title), NoteType.NOTE, items);
        }

        // The type dialog is dismissed in every case, including an index that matched no type.
        dialog.dismiss();
    }
}
