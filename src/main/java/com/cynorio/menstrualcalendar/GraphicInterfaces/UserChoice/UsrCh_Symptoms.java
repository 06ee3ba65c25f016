/*
 * Shows one day's symptoms as a grid of rated cells and lets the user set a rating for each
 * symptom. The day comes from Year, Month and Day intent extras, or today when all three are zero.
 * rebuildRows builds one ChoiceItem per symptom from the record store for RatedChoiceAdapter. A
 * tap sets selectedIndex through SymptomsItemClickListener and opens showRatingDialog, whose OK
 * button hands the RatingBar to RatingSaveListener. onResume redraws the grid each time the screen
 * returns.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.SymptomList;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.startup.DataRefresher;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.util.ArrayList;

//-------------------------------- Symptom  usrCh_symptoms ------------------------------------
public class UsrCh_Symptoms extends Activity {

	private final String		yearKey = "Year";
	private final String		monthKey = "Month";
	private final String		dayKey = "Day";
	/**
	 * Same object as this; it is passed to the adapter in onCreate.
	 */
	private Activity			activity ;
	DailyRecordStore	recordStore ;
	private SymptomList			symptomSource ;
	

	private	GridView			grid;
	private	RatedChoiceAdapter	gridAdapter ;
	ImageView					returnButton ;
	int							selectedColor = 0 ;
	int							normalColor = 0 ;
	Typeface					digitFont ;
	/**
	 * Index of the tapped row; SymptomsItemClickListener sets it before showRatingDialog reads it.
	 */
	int							selectedIndex = 0 ;
	/**
	 * The rating picked in the dialog, written and then saved by RatingSaveListener.
	 */
	int							pendingValue = 0 ;
	/**
	 * Shown day: first holds the year, second the month and third the day.
	 */
	ShortTriplet 				date = new ShortTriplet();		
	
      //Rows array of display data.
	private					ArrayList rows				=	new ArrayList();

	/**
	 * Starts a data refresh by constructing a DataRefresher on this activity.
	 */
	final void saveData() {
		
		new DataRefresher(this);
	}
	
	
	final void closeScreen() {
		finish() ;
	}
	
	/**
	 * Rebuilds rows and then updates the grid. rows is cleared and refilled in place because that
	 * list object was given to the adapter. Needs grid and gridAdapter from onCreate.
	 */
	final void refreshGrid() {
		
		rebuildRows();
		gridAdapter.notifyDataSetChanged();
		grid.invalidateViews();
		grid.setAdapter(gridAdapter);	
	}
	
	/**
	 * Builds one ChoiceItem per symptom in symptomSource order, so row k matches symptom k in the
	 * store.
	 */
	private void rebuildRows() {
		
		int 	k;
		int		val = 0;
		String	tmStr ;
		rows.clear();				     
			       	
		//Prepare data for display grid.
		for (k = 0; k < symptomSource.items.size(); k++) {
			ChoiceItem dt 	= new ChoiceItem();
			
			dt.title 			    = symptomSource.items.get(k).name;
			// Every row starts with the first entry of the item's color list, and both branches
			// below use its first icon.
			dt.color 			    = (Integer) symptomSource.items.get(k).facts.get(0);
			if (symptomSource.items.get(k).isSelected) {  //Set value and legend if selected.
				// Selected symptoms divide the stored value by 10 with integer division, so 35
				// gives rating 3 and legend 3, while 0 leaves the legend empty.
				val = recordStore.getSymptom(date, k).shortValue()/10;
				if (val != 0) {
					tmStr = Integer.toString(val);
				}
				else {
					tmStr =  ""; 
				}
				dt.rating   		= val;
				dt.iconRes 			= (Integer) symptomSource.items.get(k).events.get(0);
			} else {  	//No legend if not selected.
				tmStr = "";
				// Unselected symptoms use the stored value as the rating unchanged and show no
				// legend.
				dt.rating = recordStore.getSymptom(date, k).shortValue();
				dt.iconRes 				= (Integer) symptomSource.items.get(k).events.get(0);
			}	
			dt.legend 			    = tmStr;
			rows.add(dt);
		}
	}
	
	/**
	 * Opens a dialog for the selected row, titled and iconed from rows, with a RatingBar inflated
	 * from elt_ratingbar. rebuildRows must have run first, because rows is read at selectedIndex.
	 */
	final void showRatingDialog() {
		//Creating alert dialog to display ratingbar
		AlertDialog.Builder dialog 		= new AlertDialog.Builder(this);			
		dialog.setIcon(((ChoiceItem) rows.get(selectedIndex)).iconRes);
		dialog.setTitle(((ChoiceItem) rows.get(selectedIndex)).title);
		//Rating bar 		
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout 		= inflater.inflate(R.layout.elt_ratingbar, null);
		dialog.setView(dialogLayout);
		RatingBar ratingBar 	= (RatingBar) dialogLayout.findViewById(R.id.ratingbar);
		// The bar starts at the stored value for this symptom, read from the record store without
		// the division by 10 used in the grid.
		ratingBar.setRating(recordStore.getSymptom(date, selectedIndex).shortValue());
	    //Set action for positive button : OK, save.
	    dialog.setPositiveButton(getString(R.string.OK), new RatingSaveListener(this, ratingBar))

	    //Set action for negative button : Cancel.
	    	.setNegativeButton(getString(R.string.No), new CancelClickListener(this)); 
		//Creating dialog
		dialog.create();	
		dialog.show();
	}
    
    
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		TextView				dateNumTxt, monthTxt, yearTxt ;
		CycleCalculator cycleCalc	= new CycleCalculator();		             
		DisplayHelper displHelper		= new DisplayHelper();		           
		Intent 	intent	= getIntent();
		
						
		// Requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);           //One line title OFF
        
        setContentView(R.layout.page_gridview);	                 //Define XML layout
        
        this.activity		= this;
        recordStore	 	= new DailyRecordStore (this);
        symptomSource 	= new SymptomList(this);

        date.first = (short) intent.getIntExtra(yearKey, 0);
        date.second = (short) intent.getIntExtra(monthKey, 0);
        date.third = (short) intent.getIntExtra(dayKey, 0);
        if (date.third == 0 && date.second == 0 && date.first == 0) {
        	date = cycleCalc.today();  
        } 

        digitFont	    = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        dateNumTxt	= (TextView) findViewById(R.id.UserCh_DateNumTxt); 
        monthTxt 	= (TextView) findViewById(R.id.UserCh_MonthTxt); 
        yearTxt 	    	= (TextView) findViewById(R.id.UserCh_YearTxt); 
                
        dateNumTxt.setTypeface(digitFont); 				
        dateNumTxt.setText(cycleCalc.twoDigits(date.third)); 	
        monthTxt.setText("  " + displHelper.getMonthNameByIndex(this, date.second)); 
        yearTxt.setText("  " + String.valueOf(date.first)); 		

        //Calculate rows.
        rebuildRows();
        
        //Set data on grid and item click listener for each cell.
        grid	= (GridView) findViewById(R.id.UserCh_GridView);
   		// The adapter receives the rows list built just above.
   		gridAdapter = new RatedChoiceAdapter(activity,rows);
   		grid.setAdapter(gridAdapter);	
   		grid.setOnItemClickListener(new SymptomsItemClickListener(this));
   		//Color when item is clicked.	
        selectedColor		= getResources().getColor(R.color.Cell_Is_clicked);
		normalColor 		= getResources().getColor(R.color.MainColor);
		
		//Return red arrow button, touch reaction and actions.
		returnButton= (ImageView) findViewById(R.id.UserCh_Return);		
		returnButton.setOnTouchListener(new SymptomsReturnTouchListener(this));
	}
	
	
	@Override
	protected void onPause() {
		
		super.onPause();	
	}
	
	
	@Override
	protected void onResume() {
		
		// Redraws from the store on each resume, which also follows onCreate.
		super.onResume();
		refreshGrid();
	}
	
	
	@Override
	protected void onStart() {
			
		// Each start sends one analytics event tagged view_Symptoms.
		super.onStart();
		Tracker	easyTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		easyTracker.setScreenName("view_Symptoms");
		easyTracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit")
				.build());
	} 
	
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}  
	
}
