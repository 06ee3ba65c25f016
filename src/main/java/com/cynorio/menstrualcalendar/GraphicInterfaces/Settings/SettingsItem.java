package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

/**
 * Indexes the settings screen's items, such as checkBoxItems; NBR_OF_ELTS counts them.
 */
enum SettingsItem
{
	PASSWORD,
	PERIOD_NOTIF,
	FERTILITY_NOTIF,
	OVULATION_NOTIF,
	PREGNANCY_NOTIF,
	SMART_FORECAST,
	PREGNANCY_MODE,
	SAUVE_OUT,
	RESTORE,
	FORMAT,
	ABOUT, MODIFY_CALENDAR_CELLS, NBR_OF_ELTS
}
