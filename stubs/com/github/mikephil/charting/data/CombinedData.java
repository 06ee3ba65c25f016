// Stand-in for the chart library's combined data (not served by any registry here): the x labels
// and the line data drawn over them.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData {

	public final List<String> labels;
	public LineData lineData;

	public CombinedData(List<String> labels) {
		this.labels = labels;
	}

	public void setData(LineData lineData) {
		this.lineData = lineData;
	}
}
