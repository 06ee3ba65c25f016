/*
 * Caches the views of one rated choice cell, including four star images that the adapter fills or
 * empties by rating.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatedChoiceViewHolder {

    public LinearLayout mainLayout;
    public LinearLayout rateLayout;
    public TextView title;
    public ImageView icon;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
}
