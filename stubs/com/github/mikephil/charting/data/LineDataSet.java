// Stand-in for the chart library's line data set (not served by any registry here): its entries,
// label and the look of its line, points and values. Fill colour, cubic curves and the axis
// dependency are accepted and not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {

	public final List<Entry> entries;
	public final String label;
	public int color;
	public float lineWidth = 1f;
	public int circleColor;
	public float circleSize = 4f;
	public boolean drawValues = true;
	public float valueTextSize = 10f;
	public int valueTextColor;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** Line colour. */
	public void setColor(int color) {
		this.color = color;
	}

	/** Line width in dp. */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	/** Colour of the point circles. */
	public void setCircleColor(int color) {
		circleColor = color;
	}

	/** Radius of the point circles in dp. */
	public void setCircleSize(float size) {
		circleSize = size;
	}

	/** Fill colour under the line: not drawn. */
	public void setFillColor(int color) {
	}

	/** Cubic curve: the stand-in draws straight segments. */
	public void setDrawCubic(boolean cubic) {
	}

	/** Writes each value above its point. */
	public void setDrawValues(boolean draw) {
		drawValues = draw;
	}

	/** Value text size in dp. */
	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	/** Value text colour. */
	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	/** Axis the set is plotted against: there is only the left one. */
	public void setAxisDependency(YAxis.AxisDependency axis) {
	}
}
