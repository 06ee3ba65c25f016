/*
 * Holds the texts of one duration setting row and the ConfigElement it refers to; the texts start
 * empty and setting starts null.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import com.cynorio.menstrualcalendar.data.model.ConfigElement;

public class DurationSettingRow
{
	final Aty_AppSettings settings;

	public DurationSettingRow(final Aty_AppSettings settings)
	{
		this.settings = settings;
		title = "";
		summary = "";
		prefix = "";
		suffix = "";
	}

	String title;
	String summary;
	ConfigElement setting;
	String prefix;
	String suffix;
}
