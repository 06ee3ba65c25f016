/*
 * Stores one calendar day as its date and five arrays indexed by the ordinals of PregnancyWeek,
 * EventFlag, NoteKind, DailyFact and Symptom. The constructor sizes each array from its enum's
 * count constant and fills every slot, so no entry is null after construction.
 */
package com.cynorio.menstrualcalendar.data.model;

/**
 * Per-day record: its date, event flags, notes, facts and symptoms
 */
public class DayRecord
{
    public short year;
    public short month;
    public short day;
    public Short[] pregnancyWeekIds;
    public Boolean[] eventFlags;
    public String[] notes;
    public Short[] facts;
    public Short[] symptoms;

    public DayRecord()
    {
        // The date stays 0/0/0 until a caller assigns a real date.
        year = 0;
        month = 0;
        day = 0;
        pregnancyWeekIds = new Short[(int) PregnancyWeek.NUMBER_OF_ELEMENTS.ordinal()];
        eventFlags = new Boolean[EventFlag.NUMBER_OF_FLAGS.ordinal()];
        notes = new String[NoteKind.NUMBER_OF_NOTES.ordinal()];
        facts = new Short[DailyFact.NUMBER_OF_FACTS.ordinal()];
        symptoms = new Short[Symptom.NUMBER_OF_SYMPTOMS.ordinal()];
        for(short i = 0; i < symptoms.length; i++)         symptoms[i] = 0;
        for(short i = 0; i < facts.length; i++)            facts[i] = 0;
        for(short i = 0; i < pregnancyWeekIds.length; i++) pregnancyWeekIds[i] = 0;
        for(short i = 0; i < eventFlags.length; i++)       eventFlags[i] = false;
        // Notes start as three line breaks, not as the empty string.
        for(short i = 0; i < notes.length; i++)            notes[i] = "\n\n\n";
    }
}
