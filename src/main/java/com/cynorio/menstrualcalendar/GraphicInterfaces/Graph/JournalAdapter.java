/*
 * Supplies one ListView row per PeriodEntry, showing its number, start and end dates and its
 * duration in days. The constructor reverses a copy of the list so the highest-numbered entry
 * comes first. getCount and getView read that copy rather than the adapter's own storage.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.R;

import java.util.ArrayList;
import java.util.Collections;

public class JournalAdapter extends ArrayAdapter {

	private Context context;
	private DisplayHelper formatter;
	private ArrayList periods;
	
	/**
	 * Constructor.
	 * 
	 * @param context android context
	 * @param periods ArrayList of periods
	 */
	public JournalAdapter(Context context, ArrayList periods) {
		// The superclass receives no items, so its own count would be zero; getCount is overridden
		// to report the periods list instead.
		super(context, R.layout.elt_journal_item);
		formatter = new DisplayHelper();
		this.periods = new ArrayList();
       this.context = context;
       this.periods = periods;
       // The caller's list keeps its order; only the adapter's copy is reversed.
       this.periods = reverseOrder(this.periods);
	}
    
	/**
	 * Method to reverse the order of the periods.
	 * @param list The original array to be reversed
	 * @return a reversed copy of the list
	 */
	public ArrayList reverseOrder(ArrayList list){
		ArrayList reversearray = new ArrayList();
		reversearray.addAll(list); 
		Collections.reverse(reversearray);       
		return reversearray;
	}
	
	@Override
	public @SuppressLint("ViewHolder") View getView(int position, View convertView, ViewGroup parent) {
		                        
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.elt_journal_item, parent, false);

		TextView periodPosition = (TextView) rowView.findViewById(R.id.TextView_Period_Position);
		TextView periodDates = (TextView) rowView.findViewById(R.id.TextView_SartAndStopDate);
		TextView periodDuration = (TextView) rowView.findViewById(R.id.TextView_PeriodDuration);

		periodPosition.setText("" + ((PeriodEntry)periods.get(position)).number);
		periodDates.setText(((PeriodEntry)periods.get(position)).startDate.third + "\n" 
						  + formatter.getMonthNameByIndex(context, ((PeriodEntry)periods.get(position)).startDate.second) + " " + ((PeriodEntry)periods.get(position)).startDate.first
						  + "\n _________ \n" 
						  + ((PeriodEntry)periods.get(position)).endDate.third + "\n" 
						  + formatter.getMonthNameByIndex(context, ((PeriodEntry)periods.get(position)).endDate.second) + " " + ((PeriodEntry)periods.get(position)).endDate.first);
		periodDuration.setText(((PeriodEntry)periods.get(position)).duration + " " + context.getString(R.string.Days));
		
		return rowView;      
	}	

	@Override
	public int getCount(){
	    return periods.size();
	}
}
