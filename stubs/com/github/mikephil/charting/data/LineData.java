// Stand-in for the chart library's line data (not served by any registry here): the line data
// sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

	public final List<LineDataSet> dataSets = new ArrayList<LineDataSet>();

	public void addDataSet(LineDataSet dataSet) {
		dataSets.add(dataSet);
	}
}
