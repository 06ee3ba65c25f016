/*
 * Chooses the curve that updateChart draws; it handles only the first two.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

enum CurveType {
	TEMPERATURE_CURVE,
	WEIGHT_CURVE,
	JOURNAL_BAR,
	NUMBER_OF_CHART
}
