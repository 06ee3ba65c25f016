/*
 * Groups the three views of one alarm cell, so an adapter can keep them as the cell's tag.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.widget.LinearLayout;
import android.widget.TextView;

public class AlarmCellHolder {
    public TextView titleText;
    public TextView hourText;
    public LinearLayout mainLayout;
}
