/*
 * Date and record helpers built on the shared AppState lists: pendingItems holds DayRecord entries
 * and loadedItems holds AlarmData. Date arithmetic works on year/month/day ShortTriplets through
 * GregorianCalendar, covering month counts, day offsets, day differences and weekday. The lookup
 * methods scan pendingItems for a date, or for the first record that carries an estimate flag.
 * Several lookups take the first or last match in list order, so they depend on sortDates having
 * put pendingItems in date order. filterByField and filterByFlag call sortDates themselves and so
 * reorder the shared list. When nothing is found, a lookup returns a fresh ShortTriplet whose
 * fields were never assigned.
 */
package com.cynorio.menstrualcalendar.calculation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.format.Time;

import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.PregnancyWeek;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.marker.IntTriplet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates are ShortTriplets of year, month, day, with months 0-based as in Calendar.MONTH. A
 * DayRecord keeps them in year, month and day.
 */
public class CycleCalculator extends AppState {

	/**
	 * Counts months from the first to the last, both included. Example: from year Y month 10 to
	 * year Y+1 month 1 gives 0 * 12 + (12 - 10) + (1 + 1) = 4, for months 10, 11, 0 and 1. Within
	 * one year, month 3 to month 3 gives 1.
	 */
	public int monthsBetween(int from_year, int from_month, int to_year, int to_month){
		int result = 0;
		int differenceInYears = to_year - from_year;
		if (differenceInYears == 0){
			result = to_month - from_month + 1;
		} else {
			result = (differenceInYears - 1) * 12 + (12 - from_month) + (to_month + 1);
		}
		return result;
	}
	
	/**
	 * Walks the same inclusive month span as monthsBetween and returns the position of year/month
	 * within it, with 0 for the first month. It returns 10000 when that month lies outside the
	 * span.
	 */
	public int indexOfMonth(int from_year, int from_month, int to_year, int to_month, int year, int month){
		int result = 10000;
		int differenceInYears = to_year - from_year;
		int count = 0;
		if (differenceInYears == 0){
			count =  to_month - from_month + 1;
		} else {
			count =  (differenceInYears - 1) * 12 + (12 - from_month) + (to_month + 1);
		}
		for (int i = 0; i < count; i++){
			result = year == from_year && month == from_month ? i : result;
			// Month 11 is the last month of the year, so the walk rolls over to month 0 of the
			// next year.
			if (from_month == 11){
				from_month = 0;
				from_year++;
			} else {
				from_month++;
			}
		}
		return result;
	}
	
	/**
	 * Returns the index of the last record in pendingItems with the same year, month and day. The
	 * scan never stops early, so a later duplicate wins. It returns 0 when nothing matches, which
	 * looks the same as a match at index 0.
	 */
	public int indexOfDate(ShortTriplet dateToSearch){
		int result = 0;
		for (int i = 0; i < pendingItems.size(); i++){
			result = dateToSearch.first == pendingItems.get(i).year && dateToSearch.second == pendingItems.get(i).month &&  dateToSearch.third == pendingItems.get(i).day ? i : result;
		}
		return result;
	}

	/**
	 * Same search as indexOfDate, but over a list the caller passes. Every element must be a
	 * DayRecord, or the cast throws ClassCastException.
	 */
	public int indexOfDateIn(ArrayList itemsToSearchIn, ShortTriplet dateToSearch){
		int result = 0;
		for (int i = 0; i < itemsToSearchIn.size(); i++){
			result = dateToSearch.first == ((DayRecord) itemsToSearchIn.get(i)).year && dateToSearch.second == ((DayRecord) itemsToSearchIn.get(i)).month &&  dateToSearch.third == ((DayRecord) itemsToSearchIn.get(i)).day ? i : result;
		}
		return result;
	}

	/**
	 * Reads the device clock through the default locale's calendar; the month is 0-based as
	 * elsewhere.
	 */
	public ShortTriplet today(){
		ShortTriplet result = new ShortTriplet();
		Calendar c = Calendar.getInstance(Locale.getDefault());
		result.third = (short) c.get(Calendar.DAY_OF_MONTH);
		result.second = (short) c.get(Calendar.MONTH);
		result.first = (short) c.get(Calendar.YEAR);
		return result;  
	}

	/**
	 * GregorianCalendar handles month and year rollover, and daysToAdd may be negative. Example:
	 * month 11 day 30 plus 3 days becomes month 0 day 2 of the next year.
	 */
	public ShortTriplet addDays(ShortTriplet date, int daysToAdd){
		ShortTriplet result = new ShortTriplet();
		GregorianCalendar greg = new GregorianCalendar(date.first, date.second, date.third); 
		greg.add(GregorianCalendar.DAY_OF_YEAR, daysToAdd);
		result.first = (short) greg.get(Calendar.YEAR);
		result.second = (short) greg.get(Calendar.MONTH);
		result.third = (short) greg.get(Calendar.DAY_OF_MONTH);
		return result;  
	}

	/**
	 * Returns the year and month that lie monthOffset months after from, within the inclusive span
	 * up to to; only year and month are set. A negative offset, or one at or past the span count,
	 * leaves the result fields as constructed. Example: from month 11 of year Y, offset 1 gives
	 * month 0 of Y+1.
	 */
	public ShortTriplet dateAtMonthOffset(ShortTriplet from, ShortTriplet to, int monthOffset){
		ShortTriplet result = new ShortTriplet();
		int differenceInYears = to.first - from.first;
		int count = 0;
		if (differenceInYears == 0){
			count =  (to.second) - (from.second)+ 1;

		} else {
			count =  (differenceInYears - 1) * 12 + (12 - (from.second)) + ((to.second) + 1);
		}
		short year = from.first;
		int month = (from.second);
		for (int i = 0; i < count; i++){
			if (i == monthOffset){
				result.first = year;
				result.second = (short) month;
			}
			if (month == 11){
				month = 0;
				year++;
			} else {
				month++;
			}
		}
		return result;
	}
	
	/**
	 * Pads 0 to 9 with a leading zero. Any other value, negatives included, goes through
	 * String.valueOf, so 7 gives 07, 12 gives 12 and -3 gives -3.
	 */
	public String twoDigits(int n){
		String result = "00";
		if (n == 0){
			result = "00";
		} else if (n == 1){
			result = "01";
		} else if (n == 2){
			result = "02";
		} else if (n == 3){
			result = "03";
		} else if (n == 4){
			result = "04";
		} else if (n == 5){
			result = "05";
		} else if (n == 6){
			result = "06";
		} else if (n == 7){
			result = "07";
		} else if (n == 8){
			result = "08";
		} else if (n == 9){
			result = "09";
		} else {
			result = String.valueOf(n);
		}
		return result;
	}

	/**
	 * Sorts pendingItems in place first. It then returns, in that sorted order, the dates of
	 * records whose fact at fieldKey differs from fieldValue.
	 */
	public ArrayList filterByField(DailyFact fieldKey, int fieldValue){
		ArrayList result =new ArrayList<ShortTriplet>();
		sortDates();
		for (int i = 0; i < pendingItems.size(); i++){
			if (pendingItems.get(i).facts[fieldKey.ordinal()] != fieldValue){
				ShortTriplet tempDate = new ShortTriplet();
				tempDate.third = pendingItems.get(i).day;
				tempDate.second = pendingItems.get(i).month;
				tempDate.first = pendingItems.get(i).year;
				result.add(tempDate);
			}
		}
		return result;
	}

	/**
	 * Like filterByField, but keeps the records whose flag equals flagValue.
	 */
	public ArrayList filterByFlag(EventFlag flagKey, boolean flagValue){
		ArrayList result =new ArrayList<ShortTriplet>();
		sortDates();
		for (int i = 0; i < pendingItems.size(); i++){
			if (pendingItems.get(i).eventFlags[flagKey.ordinal()] == flagValue){
				ShortTriplet tempDate = new ShortTriplet();
				tempDate.third = pendingItems.get(i).day;
				tempDate.second = pendingItems.get(i).month;
				tempDate.first = pendingItems.get(i).year;
				result.add(tempDate);
			}
		}
		return result;
	}

	/**
	 * A null active network ends the check at once, before any of its state is read.
	 */
	public boolean isNetworkAvailable(Context appContext) {
	    ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
	
	public boolean isSameDate(ShortTriplet date_1, ShortTriplet date_2){
		return date_1.third == date_2.third && date_1.second == date_2.second && date_1.first == date_2.first;
	}
	
	/**
	 * Compares date with lastDate field by field. A later year gives true, as does a later month
	 * in the same year, or an equal or later day in the same month. Example: date Y/3/5 against
	 * lastDate Y/3/5 gives true; against Y/4/1 it gives false.
	 */
	public boolean isOnOrAfter(ShortTriplet firstDate, ShortTriplet lastDate, ShortTriplet date){
		boolean result = false;
		if (date.first == lastDate.first){
			if (date.second == lastDate.second){
				if (date.third >= lastDate.third){
					result = true;
				}
			} else if (date.second >= lastDate.second){
				result = true;
			}
		} else if (date.first >= lastDate.first){
			result = true;
		}
		return result;
	}

	// True when the input is empty or holds any character other than a space or a newline.
	public boolean isBlank(String input){
		boolean result = false;
		if (input.length() == 0){
			result = true;
		} else {
			for (int i = 0; i < input.length(); i++){
				result = input.charAt(i) != '\n' && 
						input.charAt(i) != ' ' ? true : result;
			}
		}
		return result;
	}
	
	/**
	 * Each element is unboxed from Integer and compared by value, and the whole list is always
	 * scanned.
	 */
	public boolean containsInt(ArrayList mainList, int item){
		boolean result = false;
		for (int i = 0; i < mainList.size(); i++){
			result = item == (Integer) mainList.get(i) ? true : result;
		}
		return result;
	}
	
	/**
	 * Returns secondDate minus firstDate in whole days, negative when secondDate is earlier. Both
	 * dates are built at local midnight. Their millisecond gap is adjusted by the zone and
	 * daylight offsets, then truncated toward zero. Only SDK levels above 9 use TimeUnit.DAYS;
	 * older ones divide by the milliseconds in a day, which gives the same integer.
	 */
	@SuppressLint("NewApi")
	public int daysBetween(ShortTriplet firstDate, ShortTriplet secondDate){
		int result = 0;
		Date today = new Date();  
		Date comparedDate = new Date();
		Calendar mainCal = new GregorianCalendar(firstDate.first, firstDate.second, firstDate.third);
		Calendar compCal = new GregorianCalendar(secondDate.first, secondDate.second, secondDate.third);
		today = mainCal.getTime();
		comparedDate = compCal.getTime();
		long difference = comparedDate.getTime() - today.getTime();  
		// Counted in local time, so a clock change between the dates does not cost a day.
		difference += compCal.get(Calendar.ZONE_OFFSET) + compCal.get(Calendar.DST_OFFSET) - mainCal.get(Calendar.ZONE_OFFSET) - mainCal.get(Calendar.DST_OFFSET);
		if (sdkVersion() <= 9){
			result = (int) (difference / (1000 * 60 * 60 * 24));		
		} else {
			result = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
		}
		return result;
	}

	/**
	 * An interrupt ends the sleep early, and the method then returns normally.
	 */
	public void sleepMillis(int millis){
		try {
			TimeUnit.MILLISECONDS.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Clears the next-period, next-ovulation and next-fertility estimate flags on every record and
	 * leaves all other flags alone. It always returns false.
	 */
	public boolean clearEstimates(){
		for (int i = 0; i < pendingItems.size(); i++){
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] = false;
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] = false;
			pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] = false;
		}
		return false;
	}
	
	/**
	 * True when any record in pendingItems has the same year, month and day.
	 */
	public boolean containsDate(ShortTriplet dateToSearch){
		boolean result = false;
		for (int i = 0; i < pendingItems.size(); i++){
			result = dateToSearch.first == pendingItems.get(i).year && dateToSearch.second == pendingItems.get(i).month &&  dateToSearch.third == pendingItems.get(i).day ? true : result;
		}
		return result;
	}

	/**
	 * Same test as containsDate, over a caller's list of DayRecord elements.
	 */
	public boolean containsDateIn(ArrayList itemsToSearchIn, ShortTriplet dateToSearch){
		boolean result = false;
		for (int i = 0; i < itemsToSearchIn.size(); i++){
			result = dateToSearch.first == ((DayRecord) itemsToSearchIn.get(i)).year && dateToSearch.second == ((DayRecord) itemsToSearchIn.get(i)).month &&  dateToSearch.third == ((DayRecord) itemsToSearchIn.get(i)).day ? true : result;
		}
		return result;
	}

	/**
	 * Scans from the end and keeps the first START_OF_PERIOD record it meets, which is the one at
	 * the highest index. That record is the latest start only after sortDates has run.
	 */
	public ShortTriplet lastPeriodStart(){
		ShortTriplet result = new ShortTriplet();
		boolean foundOne = false;
		for (int i = pendingItems.size() - 1; i >= 0; i--){
			if (pendingItems.get(i).eventFlags[EventFlag.START_OF_PERIOD.ordinal()] && !foundOne){
				result.first = pendingItems.get(i).year;
				result.second = pendingItems.get(i).month;
				result.third = pendingItems.get(i).day;
				foundOne = true;
			}
		}
		return result;
	}
	
	/**
	 * A zero year or a zero day marks "no date". The month is not tested, because 0 is a valid
	 * month.
	 */
	public boolean isValidDate(ShortTriplet date){
		boolean result = true;
		if (date.first == 0 || date.third == 0){
			result = false;
		}
		return result;
	}

	/**
	 * Returns true when secondDate is later than or equal to firstDate. The calendars built from
	 * the two dates are compared with after, which is strict, so equal dates are handled
	 * separately below.
	 */
	public boolean isAfterDate(ShortTriplet firstDate, ShortTriplet secondDate){
		boolean result = false;
		Calendar if_first = new GregorianCalendar(secondDate.first, secondDate.second, secondDate.third);
		Calendar if_then = new GregorianCalendar(firstDate.first, firstDate.second, firstDate.third);
		result = if_first.after(if_then);
		if (secondDate.first == firstDate.first && 
				secondDate.second == firstDate.second && 
				secondDate.third == firstDate.third){
			result = true;
		}
		return result;

	}
	
	/**
	 * Walks pendingItems in order, over records with a positive pregnancy week id. Each one dated
	 * on or before pregnancyStart overwrites the result, and the first one dated later stops the
	 * search. The result is the week id of the last such record before that point, or 0 if there
	 * is none.
	 */
	public  int pregnancyWeek(ShortTriplet pregnancyStart) {
		int result = 0;
		boolean foundOne = false;
		for (int i = 0; i < pendingItems.size(); i++){
			if (pendingItems.get(i).pregnancyWeekIds[PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()] > 0 && !foundOne){
				ShortTriplet tempDate = new ShortTriplet();
				tempDate.third = pendingItems.get(i).day;
				tempDate.second = pendingItems.get(i).month;
				tempDate.first = pendingItems.get(i).year;
				if (isAfterDate(tempDate, pregnancyStart)){
					result = pendingItems.get(i).pregnancyWeekIds[PregnancyWeek.PREGNANCY_WEEK_IDS.ordinal()];
				} else {
					foundOne = true;
				}
			}
		}
		return result;
	}

	/**
	 * True when any record carries START_OF_PERIOD; once the result is true it stays true.
	 */
	public  boolean hasPeriodStart() {
		boolean result = false;
		for (int i = pendingItems.size() - 1; i >= 0; i--){
			result = pendingItems.get(i).eventFlags[EventFlag.START_OF_PERIOD.ordinal()] && !result ? true : result;
		}
		return result;
	}

	public boolean isSameDay(ShortTriplet first, ShortTriplet last){
		return first.third == last.third && first.second == last.second && first.first == last.first;
	}

	/**
	 * Returns Calendar.DAY_OF_WEEK, from 1 for Sunday through 7 for Saturday.
	 */
	public  int dayOfWeek(ShortTriplet date) {		
		GregorianCalendar cal = new GregorianCalendar(date.first,date.second,date.third);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	// Bubble sort by alarm id, lowest first, so each alarm's list index equals its id.
	public boolean sortAlarms() {
		boolean result = false;
		// An empty alarm list is left unchanged and gives false. Otherwise passes repeat until one
		// pass makes no swap, and the method returns true.
		if (loadedItems.size()!= 0){
			boolean swapped;
			do {
				swapped = false;
				for (int i = 0; i < loadedItems.size() - 1; i++) {

					if (loadedItems.get(i).values[AlarmField.ALARM_ID.ordinal()] > loadedItems.get(i+1).values[AlarmField.ALARM_ID.ordinal()]) {
						AlarmData temp = loadedItems.get(i);
						AlarmData temp2 = loadedItems.get(i+1);
						loadedItems.set(i, temp2);
						loadedItems.set(i+1, temp);
						swapped = true;
					}
				}
			} while (swapped);	
			result = true;
		}
		return result;
	}

	// Three bubble-sort passes: by the first date field, then the second, then the third.
	public boolean sortDates() {
		boolean result = true;
		int n = pendingItems.size();
		// An empty list gives false. The size n is read once, so the list must not grow or shrink
		// while sorting.
		if (n != 0){
			boolean swapped;
			do {
				swapped = false;
				for (int i = 0; i < n - 1; i++) {

					if (pendingItems.get(i).year > pendingItems.get(i+1).year) {
						DayRecord temp = pendingItems.get(i);
						DayRecord temp2 = pendingItems.get(i+1);
						pendingItems.set(i, temp2);
						pendingItems.set(i+1, temp);
						swapped = true;
					}
				}
			} while (swapped);
			do {
				swapped = false;
				for (int i = 0; i < n - 1; i++) {
					// The month pass swaps only when the left record's year is not lower. After
					// the year pass, that means both records share a year, so no record moves
					// ahead of one from an earlier year.
					if (pendingItems.get(i).year >= pendingItems.get(i+1).year && pendingItems.get(i).month > pendingItems.get(i+1).month) {
						DayRecord temp = pendingItems.get(i);
						DayRecord temp2 = pendingItems.get(i+1);
						pendingItems.set(i, temp2);
						pendingItems.set(i+1, temp);
						swapped = true;
					}
				}
			} while (swapped);
			do {
				swapped = false;
				for (int i = 0; i < n - 1; i++) {
					// In the same way, the day pass swaps only neighbours that share both year and
					// month, so the year and month ordering is kept.
					if (pendingItems.get(i).year >= pendingItems.get(i+1).year && pendingItems.get(i).month >= pendingItems.get(i+1).month 
							&& pendingItems.get(i).day > pendingItems.get(i+1).day) {
						DayRecord temp = pendingItems.get(i);
						DayRecord temp2 = pendingItems.get(i+1);
						pendingItems.set(i, temp2);
						pendingItems.set(i+1, temp);
						swapped = true;
					}
				}
			} while (swapped);
		} else {
			result = false;
		}
		return result;
	}	
	
	/**
	 * Returns the first record in list order flagged ESTIMATE_NEXT_PERIOD, which is the earliest
	 * one once pendingItems is sorted. The foundNextPeriod flag stops later matches from
	 * overwriting it.
	 */
	public ShortTriplet nextPeriodDate(){
		ShortTriplet result = new ShortTriplet();
		if (pendingItems.size() != 0){
			boolean foundNextPeriod = false;
			for (int i = 0; i < pendingItems.size(); i++){
				if (pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()] && !foundNextPeriod){
					result.first = pendingItems.get(i).year;
					result.second = pendingItems.get(i).month;
					result.third = pendingItems.get(i).day;
					foundNextPeriod = true;
				}
			}
		}
		return result;  
	}

	
	/**
	 * Same first-match scan, for ESTIMATE_NEXT_OVULATION.
	 */
	public ShortTriplet nextOvulationDate(){
		ShortTriplet result = new ShortTriplet();
		if (pendingItems.size() != 0){
			boolean foundNextOv = false;
			for (int i = 0; i < pendingItems.size(); i++){
				if (pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_OVULATION.ordinal()] && !foundNextOv){
					result.first = pendingItems.get(i).year;
					result.second = pendingItems.get(i).month;
					result.third = pendingItems.get(i).day;
					foundNextOv = true;
				}
			}
		}
		return result;  
	}

	/**
	 * Same first-match scan, for ESTIMATE_IS_BIRTH_DATE.
	 */
	public ShortTriplet birthDate(){
		ShortTriplet result = new ShortTriplet();
		if (pendingItems.size() != 0){
			boolean foundNextOv = false;
			for (int i = 0; i < pendingItems.size(); i++){
				if (pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_IS_BIRTH_DATE.ordinal()] && !foundNextOv){
					result.first = pendingItems.get(i).year;
					result.second = pendingItems.get(i).month;
					result.third = pendingItems.get(i).day;
					foundNextOv = true;
				}
			}
		}
		return result;  
	}

	
	/**
	 * Same first-match scan, for ESTIMATE_NEXT_FERTILITY.
	 */
	public ShortTriplet nextFertileDate(){
		ShortTriplet result = new ShortTriplet();
		if (pendingItems.size() != 0){
			boolean foundNextFertility = false;
			for (int i = 0; i < pendingItems.size(); i++){
				if (pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] && !foundNextFertility){
					result.first = pendingItems.get(i).year;
					result.second = pendingItems.get(i).month;
					result.third = pendingItems.get(i).day;
					foundNextFertility = true;
				}
			}
		}
		return result;  
	}

	// Skips the first five fertile days and returns the sixth one.
	public ShortTriplet fifthFertileDate(){
		ShortTriplet result = new ShortTriplet();
		if (pendingItems.size() != 0){	
			int tally = 0;
			boolean foundNextFertility = false;
			for (int i = 0; i < pendingItems.size(); i++){
				if (pendingItems.get(i).eventFlags[EventFlag.ESTIMATE_NEXT_FERTILITY.ordinal()] && !foundNextFertility){
					// The tally counts the fertile records passed over. With fewer than six
					// flagged records, the result stays as constructed.
					if (tally < 5){
						tally++;
					} else {
						result.first = pendingItems.get(i).year;
						result.second = pendingItems.get(i).month;
						result.third = pendingItems.get(i).day;
						foundNextFertility = true;
						tally = 0;
					}
				}
			}
		}
		return result;  
	}

	public  int sdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Gives the hour, minute and second of the device clock in the default time zone, using
	 * android.text.format.Time.
	 */
	public IntTriplet currentTime(){
		IntTriplet result = new IntTriplet();
		Time t = new Time();
		t.setToNow();
		result.first = t.hour;
		result.second = t.minute;
		result.third = t.second;
		return result;
	}

	/**
	 * Gives the current weekday on the same scale as dayOfWeek, from 1 for Sunday to 7 for
	 * Saturday.
	 */
	public  int todayWeekday() {
		Calendar c = Calendar.getInstance(Locale.getDefault());
		return c.get(Calendar.DAY_OF_WEEK);
	}
}
