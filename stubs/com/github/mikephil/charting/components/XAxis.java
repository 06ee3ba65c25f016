// Stand-in for the chart library's x axis and its label position (not served by any registry
// here); the stand-in chart always writes its x labels at the bottom.
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		BOTTOM
	}

	/** Accepted and not used: the labels stay at the bottom. */
	public void setPosition(XAxisPosition position) {
	}
}
