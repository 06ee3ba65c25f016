package com.cynorio.menstrualcalendar.GraphicInterfaces.Pill;

// pill status of a day: one of three values
public enum PillStatus {
    PILL_NOT_TAKEN,
    PILL_TAKEN,
    PILL_PLACEBO
}
