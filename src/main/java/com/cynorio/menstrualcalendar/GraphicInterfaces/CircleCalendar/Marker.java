/*
 * Holds one day marker: its day index and the icon bitmap picked by addMarker.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar;

import android.graphics.Bitmap;

class Marker {

    final CircleCalendarView owner;

    Marker(CircleCalendarView view) {
        this.owner = view;
        this.day = 0;
    }

    int day;
    Bitmap icon;
}
