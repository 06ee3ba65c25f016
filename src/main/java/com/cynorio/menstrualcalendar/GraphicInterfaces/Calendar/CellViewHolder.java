/*
 * Holds the views of one calendar cell and its height, so the adapter can bind data without
 * repeated view lookups.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CellViewHolder{
    public int cellHeight;
    public LinearLayout mainLayout,row1Layout,row2Layout,row3Layout;
    public TextView dayText; public ImageView icon2,icon3,icon4,icon5,icon6;

}
