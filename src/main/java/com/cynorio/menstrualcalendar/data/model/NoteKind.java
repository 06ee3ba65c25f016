package com.cynorio.menstrualcalendar.data.model;

/**
 * NoteKind defines the indices of the String array of notes in DayRecord
 */
public enum NoteKind
{
    USER_NOTE,
    /**
     * Its ordinal, 1, sizes DayRecord.notes, so new note kinds go above it.
     */
    NUMBER_OF_NOTES,
}
