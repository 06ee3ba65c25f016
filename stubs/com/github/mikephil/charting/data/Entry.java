// Stand-in for the chart library's entry (not served by any registry here): one point, its value
// and the index of its x label.
package com.github.mikephil.charting.data;

public class Entry {

	public final float value;
	public final int xIndex;

	public Entry(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}
}
