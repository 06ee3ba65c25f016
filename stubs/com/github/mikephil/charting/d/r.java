// Stand-in for the chart library's line data set (not served by any registry here): its entries,
// label and the look of its line, points and values. Fill colour, cubic curves and the axis
// dependency are accepted and not drawn.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.c.m;

import java.util.List;

public class r {

	public final List<o> entries;
	public final String label;
	public int color;
	public float lineWidth = 1f;
	public int circleColor;
	public float circleSize = 4f;
	public boolean drawValues = true;
	public float valueTextSize = 10f;
	public int valueTextColor;

	public r(List<o> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** Line colour. */
	public void d(int color) {
		this.color = color;
	}

	/** Line width in dp. */
	public void c(float width) {
		lineWidth = width;
	}

	/** Colour of the point circles. */
	public void h(int color) {
		circleColor = color;
	}

	/** Radius of the point circles in dp. */
	public void b(float size) {
		circleSize = size;
	}

	/** Fill colour under the line: not drawn. */
	public void i(int color) {
	}

	/** Cubic curve: the stand-in draws straight segments. */
	public void b(boolean cubic) {
	}

	/** Writes each value above its point. */
	public void a(boolean draw) {
		drawValues = draw;
	}

	/** Value text size in dp. */
	public void a(float size) {
		valueTextSize = size;
	}

	/** Value text colour. */
	public void f(int color) {
		valueTextColor = color;
	}

	/** Axis the set is plotted against: there is only the left one. */
	public void a(m axis) {
	}
}
