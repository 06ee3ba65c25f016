package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import com.cynorio.menstrualcalendar.marker.ShortTriplet;

/**
 * One day cell of the month grid: CalendarFragment fills it, CalendarAdapter shows it. mainIcon
 * goes to CCell_A2_img, icon2..icon5 to CCell_A3_img..CCell_A6_img.
 */
class CellData {
	ShortTriplet date;
	String dayText;
	int backgroundColor;
	int mainIcon, icon2, icon3, icon4, icon5;
}
