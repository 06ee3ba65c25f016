// Stand-in for the chart library's combined data (not served by any registry here): the x labels
// and the line data drawn over them.
package com.github.mikephil.charting.d;

import java.util.List;

public class m {

	public final List<String> labels;
	public q lineData;

	public m(List<String> labels) {
		this.labels = labels;
	}

	public void a(q lineData) {
		this.lineData = lineData;
	}
}
