/*
 * Turns a tap on a grid position into a call to the owning fragment's openDay. It passes the
 * position and a new ShortTriplet copied field by field from the owner's dates list at that index.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.view.View;
import android.widget.AdapterView;

import com.cynorio.menstrualcalendar.marker.ShortTriplet;

class DayClickListener implements AdapterView.OnItemClickListener {
    final CalendarFragment owner;
    DayClickListener(CalendarFragment owner) {this.owner=owner;}

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // A fresh triplet is built, so openDay gets its own object rather than the one stored in
        // dates.
        ShortTriplet date=new ShortTriplet();
        date.third=((ShortTriplet) this.owner.dates.get(position)).third;
        date.second=((ShortTriplet) this.owner.dates.get(position)).second;
        date.first=((ShortTriplet) this.owner.dates.get(position)).first;

             this.owner.openDay(date,position);

    }
}
