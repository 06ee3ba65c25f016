/*
 * Alarm list screen that turns AlarmListManager's static loadedItems into display items and shows
 * them in a two-column GridView through AlarmAdapter. The list is rebuilt on every resume, so
 * changes made in Alm_Entry appear on return. Listener classes handle grid clicks and the add
 * button and call back into openEntry and showOptionsDialog. The activate and deactivate menus
 * used by that dialog are built in onCreate.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.alarm.AlarmListManager;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility") public class Alm_GridView extends Activity {

	private final String alarmIdExtra="ALARM_ID";
	private final String newIdExtra="NEW_ID";
	private Activity activity;
	private GridView gridView;
	private AlarmAdapter myAdapter;
	private int activeColor = 0;
	private int repeatColor = 0;
	private int inactiveColor = 0;
	int clickedColor = 0;
	int mainColor = 0;
	ImageView addButton;
	/**
	 * The same list object is given to the adapter; loadAlarms clears and refills it rather than
	 * replacing it, so the adapter always reads current items.
	 */
	private ArrayList alarmItems=new ArrayList();
	/**
	 * Both menus keep Modify and Delete in the same positions; only the first entry differs,
	 * Activate or Deactivate.
	 */
	ArrayList activateOptions= new ArrayList();
	ArrayList deactivateOptions= new ArrayList();
	AlarmListManager alarmStore;

	/**
	 * alarmIndex becomes ALARM_ID and isNew becomes NEW_ID; Alm_Entry reads both.
	 */
	void openEntry(int alarmIndex, boolean isNew) {
		Intent intent= new Intent();
    	intent.setClass(this, Alm_Entry.class);
    	intent.putExtra(alarmIdExtra, alarmIndex);
    	intent.putExtra(newIdExtra, isNew);
    	startActivity(intent);	
	}
	
	/**
	 * The picked position goes, together with alarmIndex, to CellChoiceListener.
	 */
	void showOptionsDialog(ArrayList optNames, int alarmIndex) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		CharSequence[] opt=(CharSequence[]) optNames.toArray(new CharSequence[optNames.size()]);
		builder.setTitle("Choice");
		builder.setItems(opt,new CellChoiceListener(this, alarmIndex));
		AlertDialog alert = builder.create();
		alert.show();
	}

	
	final void saveData() {
		new DataRefresher(this);
	}

	private void loadAlarms() {
		int a;
		AlarmItem newAlarm;
		CycleCalculator calculator=new CycleCalculator();
		alarmItems.clear();
		// Walks from the last index down to 0, so grid cell p shows store index size-1-p. With
		// three alarms, cells 0, 1, 2 show indexes 2, 1, 0.
		for (a=AlarmListManager.loadedItems.size()-1;a>=0;a--) {
			newAlarm= new AlarmItem();
			newAlarm.hour=calculator.twoDigits(alarmStore.getAlarm(a).values[AlarmField.ALARM_HOUR.ordinal()]) + ":" + calculator.twoDigits(alarmStore.getAlarm(a).values[AlarmField.ALARM_MINUTE.ordinal()]);
			// The alarm title is shown in the cell's AlarmCell_TextDays view.
			newAlarm.title=alarmStore.getAlarm(a).texts[AlarmText.ALARM_TITLE.ordinal()];
			// Colour rule: inactive is gray; active with a type other than TYPE_DEFAULT is cyan;
			// active with TYPE_DEFAULT is green.
			if (alarmStore.getAlarm(a).flags[AlarmFlag.ALARM_ACTIVATION_FLAG.ordinal()]==true) {
				if (alarmStore.getAlarm(a).values[AlarmField.ALARM_TYPE.ordinal()]!=AlarmType.TYPE_DEFAULT.ordinal()) {
					newAlarm.color=repeatColor;
				} else {
					newAlarm.color=activeColor;
				}
			} else {
				newAlarm.color=inactiveColor;
			}
			alarmItems.add(newAlarm);
		}	
	}
	
	/**
	 * Rebuilds the items, notifies the adapter and sets it on the grid again so the cells redraw
	 * after edits made elsewhere.
	 */
	public void refresh() {
		loadAlarms();	
		myAdapter.notifyDataSetChanged();
		gridView.invalidateViews();
		gridView.setAdapter(this.myAdapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.page_gridview_simple);
		activity=this;
		// loadAlarmData isn't called here, so the grid shows whatever loadedItems already holds.
		alarmStore= new AlarmListManager(this);
		repeatColor=this.getResources().getColor(R.color.Color_Cyan);
		activeColor=this.getResources().getColor(R.color.Color_Green_1);
		inactiveColor=this.getResources().getColor(R.color.Color_Gray2);
		clickedColor=this.getResources().getColor(R.color.Cell_Is_clicked);
		mainColor=this.getResources().getColor(R.color.MainColor);
		addButton=(ImageView) findViewById(R.id.ButtonAlarmAddition);
		activateOptions.add(getString(R.string.Activate));
		activateOptions.add(getString(R.string.Modify));
		activateOptions.add(getString(R.string.Delete));
		deactivateOptions.add(getString(R.string.Deactivate));
		deactivateOptions.add(getString(R.string.Modify));
		deactivateOptions.add(getString(R.string.Delete));
		
		// Filled before the adapter is created so the first layout already has items.
		loadAlarms();
		
		gridView=(GridView) findViewById(R.id.UserChSimp_GridView);
		gridView.setNumColumns(2);
		myAdapter = new AlarmAdapter(activity, alarmItems);
		gridView.setAdapter(myAdapter);
		
		
		
		
		addButton.setOnTouchListener(new AddButtonTouchListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
	}
	

	@Override
	protected void onPause() {
	    super.onPause();
	}
	    @Override
	protected void onResume() {
	    super.onResume();
	    // onResume also follows onCreate, so on first open the list is built twice.
	    refresh();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Sends a UX event under the screen name view_Alarm Page on each start.
	    Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
	    tracker.setScreenName("view_Alarm Page");
	    tracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  
	}


	}
