/*
 * Note categories by ordinal; the final sentinel's ordinal, four, counts them.
 */
package com.cynorio.menstrualcalendar.marker;

/*
 * Note type definition
 */
public enum NoteType {

    FACT,
    SYMPTOM,
    NOTE,
    UNDEFINED,
    NUMBER_OF_TYPES
}
