/*
 * Persists day records, alarm entries and settings in three private SharedPreferences files. It
 * flattens each object into one key per field, and each key encodes the owner, the field type and
 * the array index. Loading walks every stored key, splits it on ':' and writes the parsed value
 * back into the matching object. The three editors are created once in the constructor and reused,
 * so puts build up until a commit. saveDays and saveAlarms clear their file before writing, so the
 * file holds only the list passed last.
 */
package com.cynorio.menstrualcalendar.alarms;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import java.util.ArrayList;
import java.util.Map;

public class CalendarPrefs
{
	public Context context;
	private String dayPrefsName = "tpi";
	private String alarmPrefsName = "tpa";
	private String settingsPrefsName = "tpsc";
	/**
	 * Each file gets one editor for the object's lifetime; every save and clear writes through
	 * these same editors.
	 */
	private SharedPreferences dayPrefs;
	private SharedPreferences.Editor dayEditor;
	private SharedPreferences alarmPrefs;
	private SharedPreferences.Editor alarmEditor;
	private SharedPreferences settingsPrefs;
	private SharedPreferences.Editor settingsEditor;
	
	public CalendarPrefs(Context _context)
	{
		this.context = _context;
		dayPrefs = this.context.getSharedPreferences(dayPrefsName, Context.MODE_PRIVATE);
		dayEditor = dayPrefs.edit();
		alarmPrefs = this.context.getSharedPreferences(alarmPrefsName, Context.MODE_PRIVATE);
		alarmEditor = alarmPrefs.edit();
		settingsPrefs = this.context.getSharedPreferences(settingsPrefsName, Context.MODE_PRIVATE);
		settingsEditor = settingsPrefs.edit();
	}	
	/**
	 * clear() followed by commit() empties the whole day file at once.
	 */
	private void clearDayPrefs()
	{
		dayEditor.clear();
		dayEditor.commit();
	}		
	private void clearAlarmPrefs()
	{
		alarmEditor.clear();
		alarmEditor.commit();
	}
	
//	Page Management
	
		// Keys are stored as day:month:year:fieldType:index
		public ArrayList<DayRecord> loadDays()
		 { 
			 // Key layout example: "7:3:1:S:2" parses to day 7, month 3, year 1, symptoms[2].
			 // Every key is assumed to have five colon-separated numeric-led parts; fewer parts
			 // throw ArrayIndexOutOfBoundsException.
			 Short day = 0;
			 Short month = 0;
			 Short year = 0;
			 
			 ShortTriplet pageTriplet = new ShortTriplet();
			 CycleCalculator calculator = new CycleCalculator(); 
			 ArrayList loadedPagesList = new ArrayList();			 
			 for (Map.Entry<String, ?> entry : dayPrefs.getAll().entrySet())
		       {
				 	// A fresh record is built for every key, but it is kept only when its date has
				 	// not been seen yet; later keys for the same date update the record already in
				 	// the list.
				 	DayRecord day_record = new DayRecord();
		            String[] keyParts = entry.getKey().split(":");
		            day = Short.parseShort(keyParts[0]);
		            month = Short.parseShort(keyParts[1]);
		            year = Short.parseShort(keyParts[2]); 
		            String idFieldType = keyParts[3];
		            int idFunction =  Integer.parseInt(keyParts[4]);
		           
		            
		            // Values are read back through toString, so ints come back as decimal text and
		            // booleans as "true" or "false" before being parsed.
		            String stringValue = entry.getValue().toString();			       
				    day_record.day = day;
		            day_record.month = month;
		            day_record.year = year;
		            // The field is set on the new record first, so the first key seen for a date
		            // is not lost when that record becomes the list entry.
		            if (idFieldType.equals("S"))
		                day_record.symptoms[idFunction] = Short.parseShort(stringValue);
		            else if (idFieldType.equals("F"))
		            	  day_record.facts[idFunction] = (short) Integer.parseInt(stringValue);
		            else if (idFieldType.equals("FL"))
		            	day_record.eventFlags[idFunction] = Boolean.parseBoolean(stringValue);
		            else if (idFieldType.equals("EL"))
		            	day_record.pregnancyWeekIds[idFunction] = (short) Integer.parseInt(stringValue);
		            else if (idFieldType.equals("NO"))
		            	day_record.notes[idFunction] = stringValue;
		            		           
		            // The one triplet is reused for every key and stores year in first, month in
		            // second and day in third, the same order used for config dates.
		            pageTriplet.third = day_record.day;
		            pageTriplet.second = day_record.month;
		            pageTriplet.first  = day_record.year;
		           
		            // The lookup scans the list by date. A date missing here has its new record
		            // appended; otherwise the existing record at dayIndex receives the field.
		            if (calculator.containsDateIn(loadedPagesList, pageTriplet))
		            	{
		            			int dayIndex = calculator.indexOfDateIn(loadedPagesList, pageTriplet);
				            	if (idFieldType.equals("S"))
				            		((DayRecord)loadedPagesList.get(dayIndex)).symptoms[idFunction] = Short.parseShort(stringValue);
				            	else if (idFieldType.equals("F"))
				            		((DayRecord)loadedPagesList.get(dayIndex)).facts[idFunction] = Short.parseShort(stringValue);
				            	else if (idFieldType.equals("FL"))
				            		((DayRecord)loadedPagesList.get(dayIndex)).eventFlags[idFunction] = Boolean.parseBoolean(stringValue);
				            	else if (idFieldType.equals("EL"))
				            		((DayRecord)loadedPagesList.get(dayIndex)).pregnancyWeekIds[idFunction] = (short) Integer.parseInt(stringValue);
				            	else if (idFieldType.equals("NO"))
				            		((DayRecord)loadedPagesList.get(dayIndex)).notes[idFunction] = stringValue;
		            	}
		            else 
		            	loadedPagesList.add(day_record);				    
		        }
			 // List order follows the iteration of getAll(), not the calendar. Fields with no
			 // stored key keep DayRecord's defaults.
			 return loadedPagesList; 
		 }
		
	 	public boolean saveSettings(Config config)
	    {
	     	// The keys come from the static Config arrays. configDates[1], for example, becomes
	     	// DTD:1, DTM:1 and DTY:1, holding third, second and first.
	     	for (int i = 0; i < Config.configElements.length; i++)
	     	{
		     	String sKey = "EL:" + i;
		      	settingsEditor.putInt(sKey, Config.configElements[i]);
	     	}
	     	for (int i = 0; i < Config.configFlags.length; i++)
	     	{
		     	String sKey = "FL:" + i;
		      	settingsEditor.putBoolean(sKey, Config.configFlags[i]);
	     	}
	     	for (int i = 0; i < Config.configTexts.length; i++)
	     	{
		     	String sKey = "TX:" + i;
		      	settingsEditor.putString(sKey, Config.configTexts[i]);
	     	}
	     	for (int i = 0; i < Config.configDates.length; i++)
	     	{
		     	String sKeyDate = "DTD:" + i;
		      	settingsEditor.putInt(sKeyDate, Config.configDates[i].third);
		     	String sKeyMonth = "DTM:" + i;
		      	settingsEditor.putInt(sKeyMonth, Config.configDates[i].second);
		     	String sKeyYear = "DTY:" + i;
		      	settingsEditor.putInt(sKeyYear, Config.configDates[i].first);
	     	}
	        // The settings file is never cleared, so keys from a longer earlier array stay stored
	        // and are reloaded.
	        return settingsEditor.commit();
	     }    
	 	public boolean saveDays(ArrayList pages)
	     {
	    	 CycleCalculator calculator = new CycleCalculator();
	    	 // Clearing first makes storage mirror the list exactly, so a day that has been
	    	 // removed from the list disappears from storage too.
	    	 if (pages.size() != 0)
		     	{
	    	 		clearDayPrefs();
			      	for (int i = 0; i < pages.size(); i++)
			      	{	
			           	// Only non-default values are written: true flags and non-zero numbers. A
			           	// day whose fields are all defaults writes no keys, so it is not loaded
			           	// back.
			           	for (int j = 0; j < ((DayRecord)pages.get(i)).eventFlags.length; j++)
				       	{			  
			           		String sKey =   ((DayRecord)pages.get(i)).day + ":" + ((DayRecord)pages.get(i)).month + ":" + ((DayRecord)pages.get(i)).year + ":FL:" + j;
			           		if (((DayRecord)pages.get(i)).eventFlags[j] == true)
			           			dayEditor.putBoolean(sKey, ((DayRecord)pages.get(i)).eventFlags[j]);
				       	}
			           	for (int j = 0; j < ((DayRecord)pages.get(i)).pregnancyWeekIds.length; j++)
				       	{
			           		String sKey =   ((DayRecord)pages.get(i)).day + ":" + ((DayRecord)pages.get(i)).month + ":" + ((DayRecord)pages.get(i)).year + ":EL:" + j;
			           		if (((DayRecord)pages.get(i)).pregnancyWeekIds[j] != 0)
			           			dayEditor.putInt(sKey, ((DayRecord)pages.get(i)).pregnancyWeekIds[j]);
				       	}
			        	for (int j = 0; j < ((DayRecord)pages.get(i)).notes.length; j++)
				       	{
			        		String sKey =  ((DayRecord)pages.get(i)).day + ":" + ((DayRecord)pages.get(i)).month + ":" + ((DayRecord)pages.get(i)).year + ":NO:" + j; 
			        		if (calculator.isBlank(((DayRecord)pages.get(i)).notes[j]))
			        			dayEditor.putString(sKey, ((DayRecord)pages.get(i)).notes[j]);	 
				       	}
			        	for (int j = 0; j < ((DayRecord)pages.get(i)).symptoms.length; j++)
				       	{
			        		String sKey =  ((DayRecord)pages.get(i)).day + ":" + ((DayRecord)pages.get(i)).month + ":" + ((DayRecord)pages.get(i)).year + ":S:" + j; 
			        		if (((DayRecord)pages.get(i)).symptoms[j] != 0)
			        			dayEditor.putInt(sKey, ((DayRecord)pages.get(i)).symptoms[j]);	 
				       	}
			        	for (int j = 0; j < ((DayRecord)pages.get(i)).facts.length; j++)
				       	{
			        		String sKey =  ((DayRecord)pages.get(i)).day + ":" + ((DayRecord)pages.get(i)).month + ":" + ((DayRecord)pages.get(i)).year + ":F:" + j; 
			        		if (((DayRecord)pages.get(i)).facts[j] != 0)
			        			dayEditor.putInt(sKey, ((DayRecord)pages.get(i)).facts[j]);	 
				       	}
			         }
			        // Returns the commit result, so true means the day file was written.
			        return dayEditor.commit();   
		     	}
	    	 	else
	    	 		{
		    	 		clearDayPrefs();
		    	 		return false;
	    	 		}
	     }    
	
	   /**
	    * Parsed values are written into the static Config arrays, not into the returned instance.
	    * A key with no stored value leaves its current array element untouched, and a stored index
	    * past an array's length throws.
	    */
	   public Config loadSettings()
	    { 
	    	Config config = new Config();
			 for (Map.Entry<String, ?> entry : settingsPrefs.getAll().entrySet())
		       {
		            String[] keyParts = entry.getKey().split(":");
		            String sKey = keyParts[0];
		            short sKeyIndex = Short.parseShort(keyParts[1]);
		            String stringValue = entry.getValue().toString();	            
		            if (sKey.equals("EL"))		    			
					{	
		            	Config.configElements[sKeyIndex] = (short) Integer.parseInt(stringValue);
					}
		            else if (sKey.equals("FL"))		    			
					{	
		            	Config.configFlags[sKeyIndex] = Boolean.parseBoolean(stringValue);
					}
		            else if (sKey.equals("TX"))		    			
					{	
		            	Config.configTexts[sKeyIndex] = stringValue;
					}
		            else if (sKey.equals("DTD"))		    			
					{	
		            	// The configDates elements must already exist, because only their fields
		            	// are assigned here.
		            	Config.configDates[sKeyIndex].third = Short.parseShort(stringValue);
					}		   
		            else if (sKey.equals("DTM"))		    			
					{	
		            	Config.configDates[sKeyIndex].second  = Short.parseShort(stringValue);
					}
		            else if (sKey.equals("DTY"))		    			
					{	
		            	Config.configDates[sKeyIndex].first  = Short.parseShort(stringValue);
					}
		        }
			 return config;  
	    }	 
	   /**
	    * Entries are keyed by list position; for example, the third entry's second text is
	    * "2:TX:1". Unlike saveDays, every field is written, defaults included.
	    */
	   public boolean saveAlarms(ArrayList entries)
	     {
	    	 	// Clearing first also renumbers entries: saved index i is the list position, so an
	    	 	// entry's key prefix shifts when an earlier entry is removed.
	    	 	if (entries.size() != 0)
		     	{
	    	 		clearAlarmPrefs();
	    	 	
		      	for (int i = 0; i < entries.size(); i++)
		      	{
		           	for (int j = 0; j < ((AlarmData)entries.get(i)).values.length; j++)
			       	{
			           	String keyElements =   i + ":EL:" + j;
		           		alarmEditor.putInt(keyElements, ((AlarmData)entries.get(i)).values[j]);
			       	}
		           	for (int j = 0; j < ((AlarmData)entries.get(i)).flags.length; j++)
			       	{
		           		String keyElements =   i + ":FL:" + j;
		           		alarmEditor.putBoolean(keyElements, ((AlarmData)entries.get(i)).flags[j]);
			       	}     
		           	for (int j = 0; j < ((AlarmData)entries.get(i)).texts.length; j++)
			       	{
		           		String keyElements =   i + ":TX:" + j;
		           		alarmEditor.putString(keyElements, ((AlarmData)entries.get(i)).texts[j]);
			       	}     
		         }
		    	return alarmEditor.commit();     
		     	}
	    	 	else
	    	 		{
	    	 			// As in saveDays, an empty list clears the alarm file and returns false.
	    	 			clearAlarmPrefs();
	    	 			return false;
	    	 		}
	    }  
	   public ArrayList<AlarmData> loadAlarms()
	   {
		   CycleCalculator calculator = new CycleCalculator();
		   ArrayList loadedEntriesList = new ArrayList();
		   ArrayList loadedIdsList = new ArrayList();
		   // Key layout: "i:TYPE:j", e.g. "2:TX:1" refers to entry 2, texts[1].
		   for (Map.Entry<String, ?> entry : alarmPrefs.getAll().entrySet())
	       {
	            String[] entryIds = entry.getKey().split(":");
	            // A fresh AlarmData is made for every key but kept only when that entry index has
	            // not been seen.
	            AlarmData entryData = new AlarmData();
	            short idEntry = Short.parseShort(entryIds[0]);
	            String idFieldType = entryIds[1];
	            short idFunction = Short.parseShort(entryIds[2]);
	            String stringValue = entry.getValue().toString();
	           
		        // loadedIdsList runs parallel to loadedEntriesList: position k of one holds the
		        // saved index whose AlarmData sits at position k of the other.
		        if (calculator.containsInt(loadedIdsList, idEntry))
		        {           		
		           	// The short is cast to int so indexOf looks for a boxed Integer, matching the
		           	// values added to the list.
		           	int entryIndex = loadedIdsList.indexOf((int) idEntry);
			       	
			    	if (idFieldType.equals("EL"))
		           		((AlarmData)loadedEntriesList.get(entryIndex)).values[idFunction]= Integer.parseInt(stringValue);
		            else if (idFieldType.equals("FL"))
	                	((AlarmData)loadedEntriesList.get(entryIndex)).flags[idFunction] = Boolean.parseBoolean(stringValue);
		            else if (idFieldType.equals("TX"))
	                	((AlarmData)loadedEntriesList.get(entryIndex)).texts[idFunction] = stringValue;    		    	  				         	       		    	
		        }
		        else
		        {
		        	// The id is recorded before the record is appended, which keeps both lists the
		        	// same length and aligned.
		        	loadedIdsList.add((int)idEntry);
		        	if (idFieldType.equals("EL"))
		                entryData.values[idFunction] = Integer.parseInt(stringValue);
		            else if (idFieldType.equals("FL"))
		                	entryData.flags[idFunction] = Boolean.parseBoolean(stringValue);
		            else if (idFieldType.equals("TX"))
		                	entryData.texts[idFunction] = stringValue;
		         	loadedEntriesList.add(entryData);
		        }
	       }	
		   // Entries appear in the order getAll() first yields each index, so list positions need
		   // not match the saved indices.
		   return loadedEntriesList;
	   }
	   /**
	    * Only the day and alarm files are wiped; the settings file is left as it is.
	    */
	   public void clearAll()
	   {
		   clearDayPrefs();
		   clearAlarmPrefs();
	   }
}
