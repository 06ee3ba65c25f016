// Stand-in for the chart library's line data (not served by any registry here): the line data
// sets of a chart.
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

public class q {

	public final List<r> dataSets = new ArrayList<r>();

	public void a(r dataSet) {
		dataSets.add(dataSet);
	}
}
