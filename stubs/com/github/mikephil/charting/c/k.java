// Stand-in for the chart library's x-axis position (not served by any registry here); the
// stand-in chart always writes its x labels at the bottom.
package com.github.mikephil.charting.c;

public enum k {
	BOTTOM
}
