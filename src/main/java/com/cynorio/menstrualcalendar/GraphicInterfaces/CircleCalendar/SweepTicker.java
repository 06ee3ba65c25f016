package com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar;

// Advances the sweep angle on each tick and marks the view idle after a full turn.
class SweepTicker implements Runnable {

    final CircleCalendarView owner;

    SweepTicker(CircleCalendarView view) {
        owner = view;
    }

    @Override
    public void run() {
        // The step is 360/cycleLength in integer degrees, e.g. 28 gives 12° and a full turn in 30
        // ticks.
        if (owner.sweepAngle < 360) {
            owner.idle = false;

            // Cycles of 2 or fewer use a fixed 18° step, which also avoids dividing by zero.
            if (owner.cycleLength > 2)
                owner.sweepAngle += (360 / owner.cycleLength);
            else
                owner.sweepAngle += 18;

            owner.invalidate();
        }

        if (owner.sweepAngle >= 360) {
            owner.sweepAngle = 0;

            owner.completedCycles++;

            // The counter was just incremented from 0, so idle is set on every full turn.
            if (owner.completedCycles >= 1) {
                owner.idle = true;
                owner.completedCycles = 0;
            }
        }
    }
}
