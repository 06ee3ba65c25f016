/*
 * Shows a ruled text editor holding the user note of one day and writes it back to the record
 * store. The day comes from Year, Month and Day intent extras, or today when all three are zero.
 * onCreate loads the stored note into a RuledEditText and then attaches a NoteTextWatcher built
 * with this activity. saveNote writes the editor's text, and onStop starts a data refresh.
 * NoteReturnTouchListener handles the return arrow and calls closeScreen.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.NoteKind;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.startup.DataRefresher;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

public class UsrCh_Note extends Activity {

	private final String		yearKey = "Year";
	private final String		monthKey = "Month";
	private final String		dayKey = "Day";
	private DailyRecordStore	recordStore ;
  
	ImageView					returnButton ;
	int							selectedColor = 0 ;
	int							normalColor = 0 ;
	/**
	 * Container and editor share one color, so the editor blends into the page.
	 */
	private int 				layoutColor = Color.parseColor("#fff9a8");
	private int 				editorColor = Color.parseColor("#fff9a8");
	Typeface					digitFont ;
	private RuledEditText		noteEditor ;	//NoteEditor to save note.
	private LinearLayout		container;		//Layout containing all elements.
	private ShortTriplet 		date = new ShortTriplet();		//Triplet of date with short values.

	/**
	 * Constructs a DataRefresher on this activity; within this class only onStop calls it.
	 */
	private void saveData() {
		//Start the data refresher.
		new DataRefresher(this);
	}
	

	/**
	 * Called on the release of the return arrow; finish ends the activity, and onStop then runs.
	 */
	final void closeScreen() {
		
		finish() ;
	}
	
		
	/**
	 * Passes the editor's whole current text to the record store as the note of the shown day.
	 */
	public void saveNote() {
		//Save note.
		String noteTxt	= noteEditor.getText().toString();
		recordStore.setNote(date, noteTxt);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		TextView				dateNumTxt, monthTxt, yearTxt ;
		CycleCalculator cycleCalc	= new CycleCalculator();                  
		DisplayHelper displHelper	= new DisplayHelper();	    	   	           
		Intent 	intent	= getIntent();
		String	notestr ;
		
						
		// Requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);           //One line title OFF
        
        setContentView(R.layout.page_simple);	                 //Define XML layout
        
        recordStore	 	= new DailyRecordStore (this);

        //Get date input.
        date.first = (short) intent.getIntExtra(yearKey, 0);
        date.second = (short) intent.getIntExtra(monthKey, 0);
        date.third = (short) intent.getIntExtra(dayKey, 0);
        if (date.third == 0 && date.second == 0 && date.first == 0) {
        	date = cycleCalc.today();  
        } 

        //Set header.
        digitFont	    = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
        dateNumTxt	= (TextView) findViewById(R.id.Simple_DateNumTxt); 
        monthTxt 	= (TextView) findViewById(R.id.Simple_MonthTxt); 
        yearTxt 	    	= (TextView) findViewById(R.id.Simple_YearTxt); 
        
        dateNumTxt.setTypeface(digitFont); 				//DS-DIGIT type.
        dateNumTxt.setText(cycleCalc.twoDigits(date.third)); 	//Day number.
        monthTxt.setText("  " + displHelper.getMonthNameByIndex(this, date.second));  				//Month name.
        yearTxt.setText("  " + String.valueOf(date.first)); 								//Year.

        //Layout for note.
        container = (LinearLayout) findViewById(R.id.Simple_InLayout);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(layoutColor);
        container.setPadding(0,0,0,0);
        container.setGravity(Gravity.NO_GRAVITY);
		
		//Set note editor.
		noteEditor = new RuledEditText(this, null);
	    // The editor above is built in code with null attributes, takes the container's color, and
	    // is added to the container further down.
	    noteEditor.setBackgroundColor(editorColor);
	    noteEditor.setPadding(10, 0, 10, 0);
	    
	    //Set text.
	    notestr = recordStore.getNote(date, NoteKind.USER_NOTE.ordinal());
	   	if (!cycleCalc.isBlank(notestr)) {  //Add rows if empty note.
	        notestr = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n"  ;
	   	}
	   	Log.d("ddd", "Char present " + cycleCalc.isBlank(notestr));
	   	noteEditor.setText(notestr); 
        // Focus with the cursor at position 0 lets the user type at the top straight away.
        noteEditor.requestFocus();
        noteEditor.setSelection(0);
        
        container.addView(noteEditor);
	    
	   	// Attached only after setText, so loading the stored note does not reach the watcher.
	   	noteEditor.addTextChangedListener(new NoteTextWatcher(this));

        //Color when button is pushed.	
        selectedColor		= getResources().getColor(R.color.Cell_Is_clicked);
		normalColor 		= getResources().getColor(R.color.MainColor);
		//Return red arrow button, touch reaction and actions.
		returnButton= (ImageView) findViewById(R.id.Simple_Return);		
		returnButton.setOnTouchListener(new NoteReturnTouchListener(this));
	}
		

	@Override
	protected void onPause() {
		
		super.onPause();	
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	
	@Override
	protected void onStart() {
		
		// Each start sends one analytics event tagged view_Note.
		super.onStart();
		//Send tracker for stats.
		Tracker	easyTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		easyTracker.setScreenName("view_Note");
		easyTracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit")
				.build());
	} 
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// Every stop, whether from the return arrow or from leaving the app, starts a data
		// refresh.
		saveData();
	}
	
}
