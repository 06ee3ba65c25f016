package com.cynorio.menstrualcalendar.marker;

/**
 * User response types
 */
public enum UserResponse {

    NO_CHOICE,
    YES,
    LATER,
    /**
     * Count sentinel: its ordinal equals the number of responses, so it stays last.
     */
    NUMBER_OF_RESPONSE
}
