/*
 * Mutable holder of three public ints, each zeroed by the constructor.
 */
package com.cynorio.menstrualcalendar.marker;

/**
 * IntTriplet class definition
 */
public class IntTriplet {

    public int first;
    public int second;
    public int third;

    public IntTriplet(){
        first = 0;
        second = 0;
        third = 0;

    }
}
