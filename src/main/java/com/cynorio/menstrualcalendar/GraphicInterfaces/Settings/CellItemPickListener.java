/*
 * Stores the item picked in the item chooser as the content of one calendar cell. The NoteType
 * ordinal and the list index go into the shared config array as a type/id pair. The configuration
 * screen then redraws its cells and saves.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.marker.NoteType;

class CellItemPickListener implements DialogInterface.OnClickListener
{
    final Aty_CalendarConfiguration configuration;

    private final NoteType category;
    private final CalendarCell cell;

    CellItemPickListener(final Aty_CalendarConfiguration configuration, final CalendarCell cell, final NoteType category)
    {
        this.configuration = configuration;
        this.cell = cell;
        this.category = category;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Only cells 3 to 6 have slots here. CELL_1, CELL_2 and NUMBER_OF_CELLS fall to default
        // and change nothing, yet the cells are still refreshed and saved.
        switch (cell)
        {
            case CELL_3:
                DailyRecordStore.config.configElements[ConfigElement.CELL_A3_TYPE.ordinal()] = (short) category.ordinal();
                // The 0-based dialog index is stored as the item id. For example, picking the
                // third symptom stores SYMPTOM's ordinal as the type and 2 as the id.
                DailyRecordStore.config.configElements[ConfigElement.CELL_A3_ID.ordinal()] = (short) which;
                break;
            case CELL_4:
                DailyRecordStore.config.configElements[ConfigElement.CELL_A4_TYPE.ordinal()] = (short) category.ordinal();
                DailyRecordStore.config.configElements[ConfigElement.CELL_A4_ID.ordinal()] = (short) which;
                break;
            case CELL_5:
                DailyRecordStore.config.configElements[ConfigElement.CELL_A5_TYPE.ordinal()] = (short) category.ordinal();
                DailyRecordStore.config.configElements[ConfigElement.CELL_A5_ID.ordinal()] = (short) which;
                break;
            case CELL_6:
                DailyRecordStore.config.configElements[ConfigElement.CELL_A6_TYPE.ordinal()] = (short) category.ordinal();
                DailyRecordStore.config.configElements[ConfigElement.CELL_A6_ID.ordinal()] = (short) which;
                break;
            default:
                break;
        }
        configuration.refreshCells();
        configuration.saveData();

        dialog.dismiss();
    }
}
