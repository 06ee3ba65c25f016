/*
 * Mutable data for one choice cell, with public fields defaulting to empty or zero.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

public class ChoiceItem {
    public String title = "";
    public int iconRes = 0;
    public String legend = "";
    public int rating = 0;
    public float score = 0.0f;
    public int color = 0;
}
