/*
 * Holds the texts of one flag setting row and the ConfigFlag it refers to; the texts start empty
 * and setting starts null.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import com.cynorio.menstrualcalendar.data.model.ConfigFlag;

public class SettingRow
{
	final Aty_AppSettings settings;

	public SettingRow(final Aty_AppSettings settings)
	{
		this.settings = settings;
		title = "";
		summary = "";
		prefix = "";
		suffix = "";
	}
	
	String title;
	String summary;
	ConfigFlag setting;
	String prefix;
	String suffix;
}
