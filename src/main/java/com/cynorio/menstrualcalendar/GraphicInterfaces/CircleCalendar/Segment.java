/*
 * Holds one colored day range; onDraw turns the inclusive startDay to endDay range into a ring
 * arc.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar;

class Segment {

    final CircleCalendarView owner;

    Segment(CircleCalendarView view) {

        owner = view;

        startDay = 0;
        endDay = 0;

        color = 0;
    }

    int startDay;
    int endDay;

    int color;

}
