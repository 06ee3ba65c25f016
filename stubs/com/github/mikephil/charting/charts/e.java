// Stand-in for the chart library's draw order of a combined chart's layers (not served by any
// registry here); the stand-in chart draws lines only, so the order is accepted and not used.
package com.github.mikephil.charting.charts;

public enum e {
	BAR, BUBBLE, CANDLE, LINE, SCATTER
}
