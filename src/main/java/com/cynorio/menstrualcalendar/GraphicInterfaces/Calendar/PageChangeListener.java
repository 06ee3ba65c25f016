/*
 * Keeps the calendar title in step with the pager: each selected page index is turned back into
 * the shared currentDate and shown as month and year; scroll callbacks do nothing.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final Caldr_Calendar calendar;

	PageChangeListener(Caldr_Calendar calendar)
	{
		this.calendar = calendar;
	}

	// Called with the index of the newly selected month page
	public void onPageSelected(int position)
	{
		// Writes the activity's currentDate, so it holds the last selected month.
		this.calendar.currentDate = this.calendar.calculator.dateAtMonthOffset(this.calendar.startDate, this.calendar.stopDate, position);
		this.calendar.topText.setText((String)this.calendar.monthLabels.get(this.calendar.currentDate.second) + " " + this.calendar.currentDate.first);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageScrollStateChanged(int state)
	{
	}
}
