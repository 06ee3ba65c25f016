/*
 * Vibrates the device for a given number of milliseconds through the system Vibrator service,
 * using the stored context.
 */
package com.cynorio.menstrualcalendar.alarms;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper
{
	public Context context;
	
	public VibrationHelper(Context context)
	{
		this.context = context;
	}
	public void vibrate(int duration)
	{
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(duration);
	}
}
