/*
 * Caches the views of one choice cell so an adapter can keep it as the view's tag.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChoiceViewHolder {

    public LinearLayout mainLayout;
    public TextView title;
    public ImageView icon;
    public TextView legend;
}
