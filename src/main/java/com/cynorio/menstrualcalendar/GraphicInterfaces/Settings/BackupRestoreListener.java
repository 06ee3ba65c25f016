package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

import java.io.File;

/**
 * Restores the backup chosen in the list, reloads data, then restarts the app.
 */
class BackupRestoreListener implements DialogInterface.OnClickListener
{
	final Aty_AppSettings settings;

	private final File[] files;

	BackupRestoreListener(final Aty_AppSettings settings, final File[] files)
	{
		this.settings = settings;
		this.files = files;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// which indexes files, so the dialog items must follow the array's order.
		settings.backupManager.restoreFromFolder(files[which]);
		settings.calendarDatabase.updateAllData();
		settings.restartApplication();
	}
}
