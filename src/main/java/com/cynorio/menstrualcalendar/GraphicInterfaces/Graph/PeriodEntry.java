/*
 * One journal row: its start and end dates, the day count between them and its 1-based number.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import com.cynorio.menstrualcalendar.marker.ShortTriplet;

public class PeriodEntry {

	ShortTriplet startDate;
	ShortTriplet endDate;
	int duration;
	int number;

	/**
	 * Constructor.
	 */
	public PeriodEntry() {
		startDate = new ShortTriplet();
		endDate = new ShortTriplet();
	}

}
