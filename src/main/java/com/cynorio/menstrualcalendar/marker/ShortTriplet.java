/*
 * Mutable holder of three public shorts, each zeroed by the constructor.
 */
package com.cynorio.menstrualcalendar.marker;

/**
 * Short triplet
 */
public class ShortTriplet {

    public short first;
    public short second;
    public short third;

    public ShortTriplet(){
        first = 0;
        second = 0;
        third = 0;
    }
}
