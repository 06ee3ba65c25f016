/*
 * Lets the user choose what calendar cells 3 to 6 display: each cell gets a category (fact,
 * symptom or note) and an item index, both kept in the shared static DailyRecordStore.config.
 * onCreate builds one CellCategoryHolder per cell, wires the six layout buttons and attaches a
 * touch listener per cell, then calls refreshCells to turn the stored type and index pairs into
 * button labels. The touch listeners open showTypeChooser, whose pick listener leads to
 * showItemChooser for the chosen category; refreshCells and saveData are there for those listeners
 * to call back. Leaving the screen constructs a DataInitializer in onStop.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.DefaultFacts;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.DefaultNotes;
import com.cynorio.menstrualcalendar.GraphicInterfaces.defaults.SymptomList;
import com.cynorio.menstrualcalendar.marker.NoteType;
import com.cynorio.menstrualcalendar.startup.DataInitializer;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

import java.util.ArrayList;

@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
public class Aty_CalendarConfiguration extends Activity{
	
	private Context context;
	private DailyRecordStore settingsStore;
	SymptomList symptoms;
	DefaultFacts facts;
	DefaultNotes notes;
	int clickedColor = 0;
	private int pendingCell = 0;
	int mainColor = 0;
	// Sized by the ordinal of the NUMBER_OF_CELLS sentinel, so it holds one slot per real cell
	// before it; every slot is filled in onCreate before refreshCells reads it.
	private CellCategoryHolder[] cells = new CellCategoryHolder[CalendarCell.NUMBER_OF_CELLS.ordinal()];
	
	
	// Offers the three pickable categories; UNDEFINED is not in the list.
	final void showTypeChooser( CalendarCell cell, String title)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Each label is stored at its NoteType ordinal, so the row index CategoryPickListener
		// receives is that ordinal; this needs FACT, SYMPTOM and NOTE to have ordinals 0 to 2.
		CharSequence[] categories = new CharSequence[3];
		categories[NoteType.FACT.ordinal()] = getString(R.string.Facts);
		categories[NoteType.SYMPTOM.ordinal()] = getString(R.string.Symptoms);
		categories[NoteType.NOTE.ordinal()] = getString(R.string.Note_Title);
		builder.setTitle(title);
		builder.setItems(categories, new CategoryPickListener(this, cell) );
		AlertDialog alert = builder.create();
		   alert.show();
	}
	
	// The row order of the dialog is the order of items, so the index CellItemPickListener
	// receives is a position in that list for the given cell and noteType.
	final void showItemChooser( CalendarCell cell, String title, NoteType noteType, ArrayList <String> items)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		CharSequence[] dayItems;
		dayItems = items.toArray(new CharSequence[items.size()]);
		builder.setTitle(title);
		builder.setItems(dayItems, new CellItemPickListener(this,  cell, noteType) );
		AlertDialog alert = builder.create();
		   alert.show();
	}

	// Only cells 3 to 6 are rebuilt; cells 1 and 2 keep the text from the layout. The stored type
	// must be a valid NoteType ordinal and the stored id a valid position in the matching list, or
	// the lookups throw. Example: if CELL_A4_TYPE holds SYMPTOM's ordinal and CELL_A4_ID holds 2,
	// cell 4 is labelled symptoms.items.get(2).name.
	final void refreshCells()
	{
		cells[CalendarCell.CELL_3.ordinal()].category = NoteType.values()[DailyRecordStore.config.configElements[ConfigElement.CELL_A3_TYPE.ordinal()]];
		cells[CalendarCell.CELL_4.ordinal()].category = NoteType.values()[DailyRecordStore.config.configElements[ConfigElement.CELL_A4_TYPE.ordinal()]];
		cells[CalendarCell.CELL_5.ordinal()].category = NoteType.values()[DailyRecordStore.config.configElements[ConfigElement.CELL_A5_TYPE.ordinal()]];
		cells[CalendarCell.CELL_6.ordinal()].category = NoteType.values()[DailyRecordStore.config.configElements[ConfigElement.CELL_A6_TYPE.ordinal()]];

		cells[CalendarCell.CELL_3.ordinal()].itemIndex = DailyRecordStore.config.configElements[ConfigElement.CELL_A3_ID.ordinal()];
		cells[CalendarCell.CELL_4.ordinal()].itemIndex = DailyRecordStore.config.configElements[ConfigElement.CELL_A4_ID.ordinal()];
		cells[CalendarCell.CELL_5.ordinal()].itemIndex = DailyRecordStore.config.configElements[ConfigElement.CELL_A5_ID.ordinal()];
		cells[CalendarCell.CELL_6.ordinal()].itemIndex = DailyRecordStore.config.configElements[ConfigElement.CELL_A6_ID.ordinal()];
		
		// Walking from CELL_3 up to the sentinel covers CELL_3 to CELL_6, because they are the
		// last cells before NUMBER_OF_CELLS.
		for ( int i = CalendarCell.CELL_3.ordinal(); i < CalendarCell.NUMBER_OF_CELLS.ordinal(); i ++)
		{
			if ( cells[i].category == NoteType.SYMPTOM) 
				cells[i].label = symptoms.items.get(cells[i].itemIndex).name;
			else if ( cells[i].category == NoteType.FACT) 
				cells[i].label = facts.facts.get(cells[i].itemIndex).name;
			else if ( cells[i].category == NoteType.NOTE) 
				cells[i].label = notes.notes[cells[i].itemIndex];
			else if ( cells[i].category == NoteType.UNDEFINED)
				cells[i].label = "";
		}
	
		
		// All labels are settled before any button text is changed.
		for ( int i = CalendarCell.CELL_3.ordinal(); i < CalendarCell.NUMBER_OF_CELLS.ordinal(); i ++)
		{
			cells[i].button.setText(cells[i].label);
		}
	}
		
	// The DataRefresher is built and dropped at once, so all of its effect lives in its
	// constructor.
	final void saveData()
	{
		new DataRefresher(this);
	}
	
	  public void closeScreen() {
	    finish();
	  }

		  @Override
		  protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);

		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    setContentView(R.layout.aty_cell_config);
		    context = this;
		    // symptoms, facts and notes must be loaded here, before refreshCells reads their lists
		    // to build labels.
		    this.settingsStore = new DailyRecordStore(this);
			symptoms = new SymptomList(this);
			facts = new DefaultFacts(this);
			notes = new DefaultNotes(this);
			clickedColor = getResources().getColor(R.color.Cell_Is_clicked);
			mainColor = getResources().getColor(R.color.MainColor);
			pendingCell = 0;
			
			// The holders must exist before their buttons are assigned, and the buttons before
			// refreshCells calls setText on them.
			for (int i = 0; i < CalendarCell.NUMBER_OF_CELLS.ordinal(); i++)
				cells[i] = new CellCategoryHolder(this);
			
			//Assign each cell its button
			cells[CalendarCell.CELL_1.ordinal()].button = (Button) findViewById(R.id.Button_01);
			cells[CalendarCell.CELL_2.ordinal()].button = (Button) findViewById(R.id.Button_02);
			cells[CalendarCell.CELL_3.ordinal()].button = (Button) findViewById(R.id.Button_03);
			cells[CalendarCell.CELL_4.ordinal()].button = (Button) findViewById(R.id.Button_04);
			cells[CalendarCell.CELL_5.ordinal()].button = (Button) findViewById(R.id.Button_05);
			cells[CalendarCell.CELL_6.ordinal()].button = (Button) findViewById(R.id.Button_06);			
			
			refreshCells();
		    
		  /*Set up touch listeners*/
			ImageView returnButton = (ImageView) findViewById(R.id.Preg_ReturnButton);
			
			returnButton.setOnTouchListener(new CellConfigReturnTouchListener(this, returnButton));
		    
			 //Set up OnTouch Listener for cells
			cells[CalendarCell.CELL_2.ordinal()].button.setOnTouchListener( new IdleTouchListener(this));
			// CELL_1 gets no touch listener and CELL_2 only an IdleTouchListener, so just cells 3
			// to 6 can be reconfigured.
			cells[CalendarCell.CELL_3.ordinal()].button.setOnTouchListener( new CellThreeTouchListener(this));
			cells[CalendarCell.CELL_4.ordinal()].button.setOnTouchListener( new CellFourTouchListener(this));
			cells[CalendarCell.CELL_5.ordinal()].button.setOnTouchListener( new CellFiveTouchListener(this));
			cells[CalendarCell.CELL_6.ordinal()].button.setOnTouchListener( new CellSixTouchListener(this));
		}

		  @Override
		  protected void onDestroy() {
		    super.onDestroy();
		  }

		  @Override
		  protected void onResume() {
		    super.onResume();
		  }
		  
		  @Override
		  protected void onStart() {
			  super.onStart();
		  }

		  @Override
		  protected void onStop() {
		    super.onStop();
		    // Runs every time the screen stops, whether it was left by the return button or
		    // otherwise.
		    new DataInitializer(this);
		  }
}
