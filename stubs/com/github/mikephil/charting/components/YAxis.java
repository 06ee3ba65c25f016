// Stand-in for the chart library's y axis and the axis a data set is plotted against (not served
// by any registry here); the stand-in chart has one value scale, the left one, and draws no grid.
package com.github.mikephil.charting.components;

public class YAxis {

	public enum AxisDependency {
		LEFT
	}

	/** Accepted and not used: the stand-in draws no grid. */
	public void setDrawGridLines(boolean drawGridLines) {
	}
}
