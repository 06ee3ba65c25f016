/*
 * Memory categories by ordinal; the final sentinel's ordinal, four, counts them.
 */
package com.cynorio.menstrualcalendar.marker;

/*
 * Memory type
 */
public enum MemoryType  {
    ALARM_INFORMATIONS,
    DAYS_INFORMATIONS,
    OPTIONS_INFORMATIONS,
    ALL_INFORMATIONS,
    NBR_OF_MEMORY_TYPES
}
