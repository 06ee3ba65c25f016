/*
 * Dialog click handler with an empty onClick, so clicks do nothing beyond the dialog's own
 * behavior; the settings field is unused.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{
	final Aty_AppSettings settings;

	NoOpClickListener(final Aty_AppSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
	}
}
