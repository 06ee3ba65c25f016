// Stand-in for the chart library's axis a data set is plotted against (not served by any registry
// here); the stand-in chart has one value scale, the left one.
package com.github.mikephil.charting.c;

public enum m {
	LEFT
}
