/*
 * Stores the constructor's Context in a public field; init ignores its argument.
 */
package com.cynorio.menstrualcalendar.alarms;

import android.content.Context;

public class ContextHolder {
	
	public Context context;
	
	public ContextHolder(Context ctx){
		this.context= ctx;
	}
	
	public void init(Context context){
	}

}
