package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.widget.Button;

import com.cynorio.menstrualcalendar.marker.NoteType;

/**
 * Defaults: empty label, zero item index, UNDEFINED category; button stays null until set.
 */
class CellCategoryHolder
{
    final Aty_CalendarConfiguration configuration;

    CellCategoryHolder(final Aty_CalendarConfiguration configuration)
    {
        this.configuration = configuration;
        label = "";
        itemIndex = 0;
        category = NoteType.UNDEFINED;
    }

    Button button;

    String label;
    int itemIndex;
    NoteType category;
}
