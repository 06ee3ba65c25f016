/*
 * Lists the backup export destinations; NBR_OF_TARGETS counts them and is not a destination.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

enum ExportTarget
{
	E_MAIL,
	SD_CARD,
	NBR_OF_TARGETS
}
