/*
 * Sends the backup to the destination picked in a list dialog by matching the row index to
 * ExportTarget ordinals. Row 0 sends it by e-mail, row 1 copies it to the SD card, and any other
 * row does nothing.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

class ExportTargetListener implements DialogInterface.OnClickListener
{
	final Aty_AppSettings settings;

	ExportTargetListener(final Aty_AppSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		if (which == ExportTarget.E_MAIL.ordinal())
		{
			settings.backupManager.sendBackupByEmail();
		}
		else if (which == ExportTarget.SD_CARD.ordinal())
		{
			settings.backupManager.copyToSdCard();
		}
	}
}
