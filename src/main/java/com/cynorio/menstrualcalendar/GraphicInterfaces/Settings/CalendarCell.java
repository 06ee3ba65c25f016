/*
 * Names the six configurable calendar cells; NUMBER_OF_CELLS counts them and is not a cell.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

enum CalendarCell
{
    CELL_1,

    CELL_2,

    CELL_3,

    CELL_4,

    CELL_5,

    CELL_6, NUMBER_OF_CELLS,
}
