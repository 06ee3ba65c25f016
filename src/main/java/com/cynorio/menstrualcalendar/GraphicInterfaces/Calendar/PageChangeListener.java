package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	/**
	 * This listener writes the activity's currentDate and header directly.
	 */
	final Caldr_Calendar calendar;

	PageChangeListener(Caldr_Calendar paramCalendarActivity)
	{
		this.calendar = paramCalendarActivity;
	}

	// Called with the index of the newly selected month page
	public void onPageSelected(int paramInt)
	{
		// The month is derived from the page offset relative to startDate.
		this.calendar.currentDate = this.calendar.calculator.dateAtMonthOffset(this.calendar.startDate, this.calendar.stopDate, paramInt);
		this.calendar.topText.setText((String)this.calendar.monthLabels.get(this.calendar.currentDate.second) + " " + this.calendar.currentDate.first);
	}

	/**
	 * The scroll and state callbacks are unused.
	 */
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
	{
	}

	public void onPageScrollStateChanged(int paramInt)
	{
	}
}
