/*
 * Decides whether the app should show its click-on-ads prompt, returning TYPE_CLICK_ON_ADS or
 * TYPE_NONE from the inherited config flags, dates and stored dialog response. A prompt is
 * possible only when VERSION_LIMITED is false and a network is available. The first connected call
 * always prompts and records that it happened. After that the stored answer decides: no choice,
 * later for at least a day, or yes without a recorded ad click.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;

import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.AdType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.marker.UserResponse;

public class AdDisplayChooser extends AppState 
{
	private Context context;

	public AdDisplayChooser()
	{

	}
	public AdDisplayChooser(Context context)
	{
		this.context=context;
	}
	/**
	 * A LATER answer prompts again only once daysBetween from the stored later date reaches this
	 * many days.
	 */
	final int minDaysSinceLater=1;
	
	public AdType chooseAdType()
	{
		ShortTriplet today=new ShortTriplet();
		ShortTriplet lastClickDate= new ShortTriplet();
		CycleCalculator cc= new CycleCalculator();
		int sinceInstall=0;
		// Stays 0 when no valid later date is stored, and 0 is below minDaysSinceLater, so a LATER
		// answer without a date never prompts.
		int sinceRefused=0;
		AdType adType=AdType.TYPE_NONE;
		
		if(config.configFlags[ConfigFlag.VERSION_LIMITED.ordinal()]==false)
		{
			today=cc.today();
			sinceInstall=cc.daysBetween(config.configDates[ConfigDate.FIRST_INSTALL_DATE.ordinal()], today);
			if(cc.isValidDate(config.configDates[ConfigDate.USER_CLICKED_LATER_DATE.ordinal()]))
			{
				sinceRefused=cc.daysBetween(config.configDates[ConfigDate.USER_CLICKED_LATER_DATE.ordinal()],today);
			}
			if(cc.isNetworkAvailable(context))
			{
				if(config.configFlags[ConfigFlag.IS_FIRST_OPEN_WITH_INTERNET_DONE.ordinal()]==false)
				{
					// Setting the flag here makes the next connected call fall through to the
					// stored-response checks below.
					config.configFlags[ConfigFlag.IS_FIRST_OPEN_WITH_INTERNET_DONE.ordinal()]=true;
					adType=AdType.TYPE_CLICK_ON_ADS;
				}
				else
				{
					if(config.configElements[ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal()]==(short)UserResponse.NO_CHOICE.ordinal())
					{
						config.configFlags[ConfigFlag.IS_FIRST_OPEN_WITH_INTERNET_DONE.ordinal()]=true;
						adType=AdType.TYPE_CLICK_ON_ADS;
					}
					else if (config.configElements[ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal()]==(short)UserResponse.LATER.ordinal()&&sinceRefused>=minDaysSinceLater)
					{
						adType=AdType.TYPE_CLICK_ON_ADS;

					}
					else if(config.configElements[ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal()]==(short)UserResponse.YES.ordinal()&&config.configFlags[ConfigFlag.USER_CLICKED_ON_AD.ordinal()]==false)
					{
						adType=AdType.TYPE_CLICK_ON_ADS;
					}
					
				}
			}
		}
		
		return adType;
	}
}
