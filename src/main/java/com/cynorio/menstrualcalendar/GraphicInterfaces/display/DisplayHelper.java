/*
 * Maps numbers and enum values to this app's Android resources: drawable ids for icons, localized
 * month and weekday names from the string table, a dimension conversion and the installed version
 * name. The class holds no state, so each method stands alone and can be called in any order, with
 * every string read through the Context passed in. Inputs that no switch case handles fall through
 * and yield 0 or an empty string rather than an exception, so callers must check for those values.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.display;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.marker.WeekDay;
import com.cynorio.menstrualcalendar.marker.Month;

public class DisplayHelper {
	
	/**
	 * Passes the value to applyDimension tagged as pixels, a unit the display metrics do not
	 * scale, so the returned float equals the argument; for example 16 gives 16.0.
	 */
	public float convertDimension(Context context, float dp) {
	    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,dp, context.getResources().getDisplayMetrics());
	}
	
	/**
	 * Numbers 1 to 42 select the drawable with the same suffix, for example 7 gives ic_7, and 100
	 * selects the baby icon. Any other number, such as 0, 43 or a negative value, leaves icon at
	 * 0, which Android never assigns to a resource, so callers should test for it.
	 */
	public int getIconResource(int iconNumber){
		int icon=0;
		switch (iconNumber) {
		case 1: icon=R.drawable.ic_1;
	  	  		break; 
		case 2: icon=R.drawable.ic_2;
	  	          break; 
		case 3: icon=R.drawable.ic_3;
	  	  	      break; 
		case 4: icon=R.drawable.ic_4;
	  	          break; 
		case 5: icon=R.drawable.ic_5;
	  	  	      break; 
		case 6: icon=R.drawable.ic_6;
	  	          break; 
		case 7: icon=R.drawable.ic_7;
	  	  	      break; 
		case 8: icon=R.drawable.ic_8;
	  	          break; 
		case 9: icon=R.drawable.ic_9;
	  	  	      break; 
		case 10: icon=R.drawable.ic_10;
	  	          break; 
		case 11: icon=R.drawable.ic_11;
	  	  	      break; 
		case 12: icon=R.drawable.ic_12;
	  	          break; 
		case 13: icon=R.drawable.ic_13;
	  	  	      break; 
		case 14: icon=R.drawable.ic_14;
	  	          break; 
		case 15: icon=R.drawable.ic_15;
	  	  	      break; 
		case 16: icon=R.drawable.ic_16;
	  	          break; 
		case 17: icon=R.drawable.ic_17;
	  	  	      break; 
		case 18: icon=R.drawable.ic_18;
	  	          break; 
		case 19: icon=R.drawable.ic_19;
	  	  	      break; 
		case 20: icon=R.drawable.ic_20;
	  	          break;
		case 21: icon=R.drawable.ic_21;
	  	  	      break; 
		case 22: icon=R.drawable.ic_22;
	  	          break; 
		case 23: icon=R.drawable.ic_23;
	  	  	      break; 
		case 24: icon=R.drawable.ic_24;
	  	          break; 
		case 25: icon=R.drawable.ic_25;
	  	  	      break; 
		case 26: icon=R.drawable.ic_26;
	  	          break; 
		case 27: icon=R.drawable.ic_27;
	  	  	      break; 
		case 28: icon=R.drawable.ic_28;
	  	          break; 
		case 29: icon=R.drawable.ic_29;
	  	  	      break; 
		case 30: icon=R.drawable.ic_30;
	  	          break; 
		case 31: icon=R.drawable.ic_31;
	  	  	      break; 
		case 32: icon=R.drawable.ic_32;
	  	          break; 
		case 33: icon=R.drawable.ic_33;
	  	  	      break; 
		case 34: icon=R.drawable.ic_34;
	  	          break; 
		case 35: icon=R.drawable.ic_35;
	  	  	      break; 
		case 36: icon=R.drawable.ic_36;
	  	          break; 
		case 37: icon=R.drawable.ic_37;
	  	  	      break; 
		case 38: icon=R.drawable.ic_38;
	  	          break; 
		case 39: icon=R.drawable.ic_39;
	  	  	      break; 
		case 40: icon=R.drawable.ic_40;
	  	          break;
		case 41: icon=R.drawable.ic_41;
	  	          break;
		case 42: icon=R.drawable.ic_42;
	  	          break;
		case 100: icon=R.drawable.ic_baby;
	  	          break;
		}

		return icon;
	}
	
	// The index is zero-based: 0 is January
    public String getMonthNameByIndex(Context ctx, int index){
		Resources res= ctx.getResources();
		// Stays empty for any index outside 0 to 11, for example 12 or -1, so the method returns
		// "" instead of throwing.
		String chaine= "";
		switch (index) {
		  case 0: chaine= res.getString(R.string.Janvier);
		  	    break; 
		  case 1: chaine= res.getString(R.string.Fevrier);
		          break; 
		  case 2: chaine= res.getString(R.string.Mars);
		  		  break; 
		  case 3: chaine= res.getString(R.string.Avril);
			      break; 
		  case 4: chaine= res.getString(R.string.Mai);
			      break; 
		  case 5: chaine= res.getString(R.string.Juin);
			      break; 
		  case 6: chaine= res.getString(R.string.Juillet);
			      break; 
		  case 7: chaine= res.getString(R.string.Aout);
			      break; 
		  case 8: chaine= res.getString(R.string.Septembre);
			      break; 
		  case 9: chaine= res.getString(R.string.Octobre);
			      break; 
		  case 10: chaine= res.getString(R.string.Novembre);
			      break; 
		  case 11: chaine= res.getString(R.string.Decembre);
			      break;
		}
		return chaine;
	 }
	 
	 // The index follows the 1 = Sunday ... 7 = Saturday numbering
	 public String getWeekdayNameByIndex(Context ctx, int index){
		 Resources res= ctx.getResources();
		 // Gives the same strings as getWeekdayName but keyed by number: 2 gives Monday and 1
		 // gives Sunday, while 0, 8 and any other value return the empty string.
		 String chaine= "";
		 switch (index) {
		   case 2: chaine= res.getString(R.string.Monday);
		  		   break; 
		   case 3: chaine= res.getString(R.string.Tuesday);
		           break; 
		   case 4: chaine= res.getString(R.string.Wednesday);
			       break; 
		   case 5: chaine= res.getString(R.string.Thursday);
			       break; 
		   case 6: chaine= res.getString(R.string.Friday);
			       break; 
		   case 7: chaine= res.getString(R.string.Saturday);
			       break; 
		   case 1: chaine= res.getString(R.string.Sunday);
			       break; 
		  }
		 return chaine;
	  }
	 
	/**
	 * Switching on a null Month throws NullPointerException before any case is tried, and a
	 * constant with no case below returns the empty string.
	 */
	public String getMonthName(Context ctx, Month month) {
		
		Resources res= ctx.getResources();
		String chaine= "";
		switch (month) {
		case JANUARY: chaine= res.getString(R.string.Janvier);
		  	       			      break;
		case FEBRUARY: chaine= res.getString(R.string.Fevrier);
		       			      break;
		case MARCH: chaine= res.getString(R.string.Mars);
		      		      break;
		case APRIL: chaine= res.getString(R.string.Avril);
		      		      break;
		case MAY: chaine= res.getString(R.string.Mai);
		      		      break;
		case JUNE: chaine= res.getString(R.string.Juin);
		      		      break;
		case JULY: chaine= res.getString(R.string.Juillet);
		      		      break;
		case AUGUST: chaine= res.getString(R.string.Aout);
		      		      break;
		case SEPTEMBER: chaine= res.getString(R.string.Septembre);
		      		      break;
		case OCTOBER: chaine= res.getString(R.string.Octobre);
		      		      break;
		case NOVEMBER: chaine= res.getString(R.string.Novembre);
		      		      break;
		case DECEMBER: chaine= res.getString(R.string.Decembre);
		      		      break;
		}
		return chaine;
	}
	
	/**
	 * Follows the same rules as getMonthName: a null day throws NullPointerException in the
	 * switch, and an unlisted constant yields "". The labels match those of getWeekdayNameByIndex,
	 * so index callers and enum callers show identical text.
	 */
	public String getWeekdayName(Context ctx, WeekDay weekDay){
		
		 Resources res= ctx.getResources();
		 String chaine= "";
		 
		 switch (weekDay) {
		 
		 case MONDAY: chaine= res.getString(R.string.Monday);
		   		   		  break; 
		 case TUESDAY: chaine= res.getString(R.string.Tuesday);
		           		  break; 
		 case WEDNESDAY: chaine= res.getString(R.string.Wednesday);
		       			  break; 
		 case THURSDAY: chaine= res.getString(R.string.Thursday);
		       			  break; 
		 case FRIDAY: chaine= res.getString(R.string.Friday);
		       			  break; 
		 case SATURDAY: chaine= res.getString(R.string.Saturday);
			   	          break; 
		 case SUNDAY: chaine= res.getString(R.string.Sunday);
			   	          break; 
		 }
		 return chaine;
    }
	
	/**
	 * Looks up this app's own package with no extra flags and returns its versionName; if the
	 * package manager cannot find it, the stack trace is printed and the empty string set first is
	 * returned.
	 */
	public String getAppVersionName(Context ctx){
		
		String version= "";
		try {
			version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return version;
		
	}
	



}
