/*
 * Turns the number typed in the value dialog into a scaled whole number and stores it as the
 * selected fact of the shown day. It then redraws the grid and starts a data refresh.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.DialogInterface;
import android.widget.EditText;

class FactsConfirmListener implements DialogInterface.OnClickListener {
    final UsrCh_Facts activity;
    private final EditText input;

    FactsConfirmListener(UsrCh_Facts facts, EditText edittext){
        super();
        activity = facts;
        input = edittext;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton){
		String value;
		float newval;
		
		//Read input text 
		if (input.getText().toString().length() == 0) {
			value = "0";
		} else {
			value = input.getText().toString();
		}
		// A lone "." or "-" holds no number and counts as empty.
		try {
			Float.valueOf(value);
		} catch (NumberFormatException e) {
			value = "0";
		}
        // Values from maxValue (300) upward are replaced by 0 rather than clipped to the limit.
        if(Float.valueOf(value).floatValue() < activity.maxValue) {
			newval = Float.valueOf(value).floatValue();
		} else {
			newval = 0;
		}

        // Scaling keeps two decimals, so 36.5 becomes 3650, which still fits the short cast below.
        activity.selectedValue = (int)(newval * activity.valueScale);

        //Save data.
        activity.recordStore.setFact(activity.date, (short)activity.selectedIndex, (short)activity.selectedValue);

        //Refresh display and start the data refresher.
        activity.refreshGrid();
        activity.saveData();
	}
}
