/*
 * Reacts to the buttons of the erase confirmation dialog. Only the positive button clears data,
 * through the settings screen's updater; every other value of which falls to default and does
 * nothing.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

/**
 * Erases the day records and alarms on confirmation.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final Aty_AppSettings settings;

	ConfirmClickListener(final Aty_AppSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				settings.dataUpdater.clearAllData();
				break;
			default:
				break;
		}
	}
}
