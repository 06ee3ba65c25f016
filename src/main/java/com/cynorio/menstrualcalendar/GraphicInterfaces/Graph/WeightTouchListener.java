/*
 * Drives the weight button. A press highlights it, and a release sets curveType to the weight
 * curve before calling updateChart, which branches on that field, then restores the main colour.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import android.view.MotionEvent;
import android.view.View;

class WeightTouchListener implements View.OnTouchListener {

	final Aty_Graphs graphs;
	
	WeightTouchListener(Aty_Graphs parent) {
		graphs = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			graphs.weightButton.setBackgroundColor(graphs.highlightColor);
			break;
		
		case MotionEvent.ACTION_UP:
			graphs.curveType = CurveType.WEIGHT_CURVE;
			graphs.updateChart();
			graphs.weightButton.setBackgroundColor(graphs.mainColor);
			break;
		}
		return true;
	}
}
