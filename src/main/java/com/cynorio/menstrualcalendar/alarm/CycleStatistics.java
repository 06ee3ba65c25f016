/*
 * Estimates the mean cycle length from the period-start days in the inherited day records and
 * stores it in the shared config. computeAverageCycle seeds its sum with the default cycle
 * duration, so that default always counts as one sample, and updateAverageCycle writes the result
 * into AVERAGE_CYCLE_DURATION.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;

import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;

import java.util.ArrayList;

public class CycleStatistics extends AppState{
	 
	/**
	 * Gaps shorter than 22 or longer than 56 days, including zero or negative ones, are left out
	 * of the average.
	 */
	private final int minCycleLength = 22;
	private final int maxCycleLength = 56;
	
	public double ratioMin = 0;
	public double ratioMax = 0;
		
	public Context context;
	
	
	public CycleStatistics(){
		
	}
	
	public CycleStatistics(Context context){
		this.context = context;
	}
	
	// this will update the average cycle informations 
	public void updateAverageCycle() {

		int iter = 0;
		
		for (int i = 0; i < pendingItems.size(); i++) {

		}
		pendingItems.size();
		for (; iter < pendingItems.size(); iter++) {
		}
		pendingItems.size();

		config.configElements[ConfigElement.AVERAGE_CYCLE_DURATION.ordinal()] = (short) computeAverageCycle();
	}

	// this will calculate the average cycle length from the recorded period starts
	public int computeAverageCycle() {
		CycleCalculator lCycle = new CycleCalculator();
		ArrayList<ShortTriplet> list = new ArrayList<ShortTriplet>();

		int cycleduration = config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()];
		short defaultCycleDuration = config.configElements[ConfigElement.DEFAULT_CYCLE_DURATION.ordinal()];
		if (pendingItems.size() != 0) { // this is where we suppose the first one
								// was the DefaultConfig
			
			list = lCycle.filterByFlag(EventFlag.START_OF_PERIOD, true);
			// With fewer than two period starts there is no gap to measure, so the default
			// duration is returned unchanged.
			if (list.size() > 1) {

				int count = 0;
				int temp = 0;

				for (int i = 0; i <= list.size() - 2; i++) {
					temp = lCycle.daysBetween(list.get(i), list.get(i + 1));

					if (temp >= minCycleLength && temp <= maxCycleLength) {
						count++;
						cycleduration += temp;
					}
				}
				// The default is the extra sample and integer division truncates: default 28 with
				// kept gaps of 30 and 27 gives (28 + 30 + 27) / 3 = 85 / 3 = 28, and with no gap
				// in range the result is 28 / 1 = 28.
				cycleduration = cycleduration / (count + 1);
			}
		} else {
			cycleduration = defaultCycleDuration;
		}
		return cycleduration;
	}

	public int getRecordCount() {
		return pendingItems.size();
	}

}
