// Stand-in for the chart library's combined chart (not served by any registry here). A small
// working replacement: it keeps the data it is given and draws each line data set as a line through
// its entries over the x labels, or the no-data text when there is no entry. Grid, description,
// draw order, scaling and zooming are accepted and not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;

public class CombinedChart extends FrameLayout {

	/**
	 * The draw order of a combined chart's layers; the stand-in chart draws lines only, so the
	 * order is accepted and not used.
	 */
	public enum DrawOrder {
		BAR, BUBBLE, CANDLE, LINE, SCATTER
	}

	private final YAxis rightAxis = new YAxis();
	private final YAxis leftAxis = new YAxis();
	private final XAxis xAxis = new XAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CombinedData data;
	private String noDataText = "";

	public CombinedChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void setDescription(String description) {
	}

	public void setDrawGridBackground(boolean draw) {
	}

	public void setDrawBarShadow(boolean draw) {
	}

	public void setDrawOrder(DrawOrder[] order) {
	}

	public YAxis getAxisRight() {
		return rightAxis;
	}

	public YAxis getAxisLeft() {
		return leftAxis;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setDoubleTapToZoomEnabled(boolean enabled) {
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	public void setNoDataTextDescription(String text) {
	}

	public void setData(CombinedData data) {
		this.data = data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float dp = getResources().getDisplayMetrics().density;
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		if (data != null && data.lineData != null) {
			for (LineDataSet set : data.lineData.dataSets) {
				for (Entry entry : set.entries) {
					min = Math.min(min, entry.value);
					max = Math.max(max, entry.value);
				}
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		if (min > max) {
			paint.setColor(Color.DKGRAY);
			paint.setTextSize(14 * dp);
			canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
			return;
		}
		if (min == max) {
			min -= 1;
			max += 1;
		}
		// x labels at the bottom, thinned out so they do not overlap
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(10 * dp);
		float widest = 0;
		for (String label : data.labels) {
			widest = Math.max(widest, paint.measureText(label));
		}
		int count = data.labels.size();
		float pad = Math.max(16 * dp, widest / 2 + 2 * dp);
		float left = pad, right = getWidth() - pad;
		float top = 32 * dp, bottom = getHeight() - 32 * dp;
		float step = count > 1 ? (right - left) / (count - 1) : 0;
		int every = step > 0 ? Math.max(1, (int) Math.ceil((widest + dp * 4) / step)) : 1;
		for (int i = 0; i < count; i += every) {
			canvas.drawText(data.labels.get(i), left + i * step, getHeight() - 8 * dp, paint);
		}

		DecimalFormat format = new DecimalFormat("0.##");
		for (LineDataSet set : data.lineData.dataSets) {
			Path line = new Path();
			for (int i = 0; i < set.entries.size(); i++) {
				Entry entry = set.entries.get(i);
				float x = left + entry.xIndex * step;
				float y = bottom - (entry.value - min) / (max - min) * (bottom - top);
				if (i == 0) {
					line.moveTo(x, y);
				} else {
					line.lineTo(x, y);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.color);
			paint.setStrokeWidth(set.lineWidth * dp);
			canvas.drawPath(line, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(set.valueTextSize * dp);
			for (Entry entry : set.entries) {
				float x = left + entry.xIndex * step;
				float y = bottom - (entry.value - min) / (max - min) * (bottom - top);
				paint.setColor(set.circleColor);
				canvas.drawCircle(x, y, set.circleSize * dp, paint);
				if (set.drawValues) {
					paint.setColor(set.valueTextColor);
					canvas.drawText(format.format(entry.value), x, y - set.circleSize * dp - 2 * dp, paint);
				}
			}
		}
	}
}
