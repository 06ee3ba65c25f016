package com.cynorio.menstrualcalendar.GraphicInterfaces.Pill;

import com.cynorio.menstrualcalendar.marker.ShortTriplet;

class PillDay {

    // day date
    ShortTriplet date;

    // day status: not-taken, taken & placebo
    PillStatus status;

    // holding active view
    final PillView owner;

    // boolean dimension to highlight one or more days
    boolean highlighted;

    // constructor to start new instance of day object
    PillDay (PillView parent) { owner=parent; date=new ShortTriplet(); highlighted =false; }
}
