/*
 * Shows one day's facts as a grid of cells and lets the user edit them. The day comes from Year,
 * Month and Day intent extras, or today when all three are zero. rebuildRows turns each stored
 * value into a ChoiceItem. A tap goes through FactsItemClickListener to a number dialog or an
 * option list, whose listeners write to the record or period store and then call refreshGrid and
 * saveData. Numbers are stored multiplied by valueScale and divided back for display.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.DefaultFacts;
import com.cynorio.menstrualcalendar.alarm.CycleCalendarManager;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PregnancyManager;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.startup.DataRefresher;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.util.ArrayList;

public class UsrCh_Facts extends Activity {

	final int					maxInputLength = 5;	//max number of characters for value input.
	final int					maxValue = 300 ;	//max value for day data.
	final int					valueScale = 100 ;	//scale to convert float values : 100 = 2 decimals; 10 = 1 decimal;
	private final String		yearKey = "Year";
	private final String		monthKey = "Month";
	private final String		dayKey = "Day";
	private Activity			activity ;
	/**
	 * Stores and fact definitions that the dialog listeners of this package read and write
	 * directly.
	 */
	DailyRecordStore			recordStore ;
	CycleCalendarManager 		periodStore;
	PregnancyManager 			pregnancyManager ;
	DefaultFacts				factsSource ;
	
	private	GridView			grid;
	private	ChoiceAdapter		gridAdapter ;
	ImageView					returnButton ;
	int							selectedColor = 0;
	int							normalColor = 0;
	Typeface					digitFont ;
	/**
	 * Row of the tapped fact and the value last chosen for it; the listeners write both before
	 * they save.
	 */
	int							selectedIndex = 0;
	int							selectedValue = 0 ;
	/**
	 * Shown day: first holds the year, second the month and third the day.
	 */
	ShortTriplet 				date = new ShortTriplet();	
	
			
	//Rows array of display data.
	private					ArrayList rows				=	new ArrayList();
	
	/**
	 * Each call constructs a new DataRefresher on this activity; the listeners call it after every
	 * save.
	 */
	final void saveData() {
		//Start the data refresher.
		new DataRefresher(this);
	}
	
	/**
	 * Opens a number dialog for the selected fact; value is the stored scaled number, and 0 leaves
	 * the field empty. Temperature and weight show decimals, so 3650 becomes 36.5, while other
	 * facts use integer division, so 250 shows as 2.
	 */
	final void showValueDialog(int value, String msg, String more) {		
	
		AlertDialog.Builder		dlg			= new AlertDialog.Builder(this) ;
		EditText				input		= new EditText(this);
		
		//Show old value.
		if (value == 0) {
			input.setText("");
		} else {
			if (selectedIndex == DailyFact.TEMPERATURE.ordinal()
					|| selectedIndex == DailyFact.WEIGHT.ordinal()) {
				input.setText(String.valueOf((float) value/valueScale));
			} else {
				input.setText(String.valueOf(value/valueScale));
			}
		}
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Input is capped at maxInputLength, five characters, so text such as 36.55 or 299.9 fits.
		input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxInputLength)});
		dlg.setTitle(msg);
		dlg.setMessage(more);
		dlg.setView(input);
		//Set Save and Cancel action.
		dlg.setPositiveButton(getString(R.string.OK), new FactsConfirmListener(this, input));
		dlg.setNegativeButton(getString(R.string.Cancel), new FactsCancelListener(this));
		
		

		dlg.create().show();
	}

	
	/**
	 * Lists the option labels of the selected fact. The list is copied into a CharSequence array,
	 * so each element must be a CharSequence. Tapping a label passes its position to
	 * FactsOptionListener.
	 */
	final void showOptionDialog(ArrayList list, String title) {		
				
		AlertDialog.Builder		dlg			= new AlertDialog.Builder(this) ;
		CharSequence[]			options 	= new CharSequence[list.size()];
		options = (CharSequence[]) list.toArray(options);
		
		//Set title message and options.
		dlg.setTitle(title);
		dlg.setItems(options, new FactsOptionListener(this));
		//Set Cancel action.
		dlg.setNegativeButton(getString(R.string.Cancel), new FactsDismissListener(this));
	
		dlg.create().show();
	}
	
	final void closeScreen() {
		finish() ;
	}
		
	/**
	 * Rebuilds rows from the stores, then tells the grid about the change. rows is cleared and
	 * refilled in place because that same list object was handed to the adapter in onCreate. Needs
	 * grid and gridAdapter, which onCreate sets before onResume first calls this.
	 */
	final void refreshGrid() {
		
		rebuildRows();
		gridAdapter.notifyDataSetChanged();
		grid.invalidateViews();
		grid.setAdapter(gridAdapter);	
	}
	
	/**
	 * Builds one ChoiceItem per fact in factsSource order, so the row index equals the fact index
	 * used by the stores and by the DailyFact ordinals.
	 */
	private void rebuildRows() {
		
		int 	k;
		String	tmStr = "";
		float	val = 0;
		
		rows.clear();

		//Construct Rows array with data content for each row in display grid.
		for (k = 0; k < factsSource.facts.size(); k++) {
			ChoiceItem dt = new ChoiceItem();
			//Set title and color.
			dt.title = factsSource.facts.get(k).name;
			dt.color = (Integer) factsSource.facts.get(k).facts.get(0);
			if (factsSource.facts.get(k).isSelected) {
				tmStr = "";
				// Numeric facts divide the stored value by valueScale, so 3650 gives 36.5. A
				// nonzero result switches the color to the second entry of the fact's color list
				// and gets a legend.
				val = (float) recordStore.getFact(date, k).shortValue()/valueScale;
				if (val != 0) {
					//Set legend.
					if (k == DailyFact.TEMPERATURE.ordinal() || k == DailyFact.WEIGHT.ordinal()) {
						
						tmStr = Float.toString(val);	
						Log.d("Val", "b Short =" + tmStr);	
					} else {					//Set legend.
						// Other numeric facts show a whole number, so 2.5 is displayed as 2.
						tmStr = Integer.toString((int)val);
					}
					dt.color = (Integer) factsSource.facts.get(k).facts.get(1);
				}
				dt.score = val;
				dt.iconRes = (Integer) factsSource.facts.get(k).events.get(0);
			} else {
				// Option facts treat the stored value as an index, so 2 picks the third label,
				// icon and color, while 0 keeps the legend empty.
				tmStr = "";
				
				val = recordStore.getFact(date, k).shortValue();
				// An index at or beyond the label count leaves the row with its default color, no
				// icon and an empty legend.
				if (val < factsSource.facts.get(k).alarms.size()) {
					if (val != 0){
						tmStr = (String) factsSource.facts.get(k).alarms.get((int) val);
					}
					dt.rating = (int) val;
					dt.iconRes = (Integer) factsSource.facts.get(k).events.get((int) val);
					dt.color = (Integer) factsSource.facts.get(k).facts.get((int) val);
				}
			}
			dt.legend = tmStr;
			rows.add(dt);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		TextView				dateNumTxt, monthTxt, yearTxt ;
		CycleCalculator cycleCalc	= new CycleCalculator();                  
		DisplayHelper displHelper	= new DisplayHelper();  	   	           
		Intent 	intent	= getIntent();
		
						
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);           //One line title OFF
        
        setContentView(R.layout.page_gridview);	                 //Define XML layout
        
        //Initialisation.
        this.activity		= this;
        recordStore	 	= new DailyRecordStore (this);
        periodStore 		= new CycleCalendarManager(this);
        pregnancyManager 		= new PregnancyManager(this);
        factsSource 		= new DefaultFacts(this);

        //Get date input.
        date.first = (short) intent.getIntExtra(yearKey, 0);
        date.second = (short) intent.getIntExtra(monthKey, 0);
        date.third = (short) intent.getIntExtra(dayKey, 0);
        if (date.third == 0 && date.second == 0 && date.first == 0) {
        	date = cycleCalc.today();  
        } 

        //Set header.
        digitFont	    = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        dateNumTxt	= (TextView) findViewById(R.id.UserCh_DateNumTxt); 
        monthTxt 	= (TextView) findViewById(R.id.UserCh_MonthTxt); 
        yearTxt 	    	= (TextView) findViewById(R.id.UserCh_YearTxt); 
        
        dateNumTxt.setTypeface(digitFont); 				//DS-DIGITAL type font.
        dateNumTxt.setText(cycleCalc.twoDigits(date.third)); 	//Day number.
        monthTxt.setText("  " + displHelper.getMonthNameByIndex(this, date.second));  
        yearTxt.setText("  " + String.valueOf(date.first)); 								//Year.

        rebuildRows(); //Calculate rows
        
        //Set data to list view and click action on each item.
        grid	= (GridView) findViewById(R.id.UserCh_GridView);
   		gridAdapter = new ChoiceAdapter(activity,rows);
   		
   		grid.setAdapter(gridAdapter);	
   		grid.setOnItemClickListener(new FactsItemClickListener(this));
   		//Color when item is clicked.	
        selectedColor	= getResources().getColor(R.color.Cell_Is_clicked);
		normalColor 		= getResources().getColor(R.color.MainColor);
		
		//Set return red arrow button, touch reaction and actions.
		returnButton 	= (ImageView) findViewById(R.id.UserCh_Return);		
		returnButton.setOnTouchListener(new FactsReturnTouchListener(this));
	}
		
	@Override
	protected void onPause() {
		
		// Each pause sends one analytics event tagged with this screen's name.
		super.onPause();
		//Tracker for stats.
		Tracker	easyTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		easyTracker.setScreenName("view_Facts");
		easyTracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit")
				.build());
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Redraws from the stores on every resume, which also covers the first start right after
		// onCreate.
		refreshGrid();	
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
	} 
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	
   
}
