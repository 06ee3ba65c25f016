/*
 * Dialog click handler with an empty onClick, so a click has no effect beyond the dialog's own
 * behavior.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final Aty_AppSettings settings;

	DismissClickListener(final Aty_AppSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
	}
}
