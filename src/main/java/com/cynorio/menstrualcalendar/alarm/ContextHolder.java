/*
 * Holds an Android Context alongside the inherited AppState; release does nothing, and the
 * no-argument constructor leaves context null.
 */
package com.cynorio.menstrualcalendar.alarm;

import android.content.Context;

import com.cynorio.menstrualcalendar.data.model.AppState;

public class ContextHolder extends AppState 
{
	public Context context;
	
	public ContextHolder()
	{
		
	}
	public ContextHolder(Context ctx)
	{
		context=ctx;		
	}
	public void release()
	{
	}
	
}
