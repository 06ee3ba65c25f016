/*
 * Indexes the period and luteal durations; NBR_OF_ELTS counts them.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

enum CycleDuration
{
	PERIOD_DURATION,
	LUTEAL_DURATION,
	NBR_OF_ELTS
}
