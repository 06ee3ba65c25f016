/*
 * Items of an alarm's options dialog; the dialog's clicked index is compared with these ordinals.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

public enum ChoiceOption {
    CHOICE_ACTIVATION_STATUS,
    CHOICE_MODIFY,
    CHOICE_DELETE
}
