/*
 * Start activity that, unless the daily store is paused, refreshes it and clears isInitialized. It
 * always starts a sync and marks the store paused. It then opens exactly one screen and finishes.
 * The update screen is chosen when the UPDATED_FROM_OLD_VERSION flag is false and old preference
 * files exist. Otherwise the password screen is chosen when PASSWORD_ACTIVATION is true, and
 * otherwise the main tabs.
 */
package com.cynorio.menstrualcalendar.EntryPoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate.Ap_AppUpdate;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Password.Boot_Password;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PreferenceLoader;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.sync.SyncLauncher;

public class EntryPt_Boot extends Activity {
	private SyncLauncher syncLauncher;
	
	private void launchTabs() {
	Intent intent= new Intent(this, Tabs_Main.class);
	startActivityForResult(intent, 0);
	}
	
	private void launchAppUpdate() {
		Intent intent= new Intent(this, Ap_AppUpdate.class);
		startActivityForResult(intent, 0);
	}
	
	private void launchPassword() {
		Intent intent= new Intent(this, Boot_Password.class);
		startActivityForResult(intent, 0);
	}
	
	private void finishActivity() {	
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean shouldUpdateFromOldVersion, shouldLaunchPassword;
		shouldUpdateFromOldVersion=false;
		shouldLaunchPassword=false;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DailyRecordStore oData = new DailyRecordStore(this);
		PreferenceLoader oOldPref = new PreferenceLoader(this);
		syncLauncher = new SyncLauncher(this);
		// isInitialized is cleared only when the refresh runs here; the sync below runs either
		// way.
		if (DailyRecordStore.isPaused == false) {       
		       oData.updateAllData(); 
		       DailyRecordStore.isInitialized=false;
		}
		syncLauncher.startSync();
		DailyRecordStore.isPaused = true;
		// Example: flag false with a prefs file present gives the update screen only. Flag true
		// with password activation gives the password screen, and with it off, the tabs.
		if ((DailyRecordStore.config.configFlags[ConfigFlag.UPDATED_FROM_OLD_VERSION.ordinal()] == false) && (oOldPref.hasAnyPrefsFile() == true)) {
			shouldUpdateFromOldVersion=true;
		}	
		if (shouldUpdateFromOldVersion == true) {
			launchAppUpdate();
		}
		
		if (shouldUpdateFromOldVersion== false) {
			if (DailyRecordStore.config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] == true) {
				shouldLaunchPassword=true;
			}
		}
		
			// Password is only considered when no update is pending, so the update screen and the
			// password screen never open together.
			if (shouldLaunchPassword==true) {
				launchPassword();
			} else if (shouldUpdateFromOldVersion == false) {	
				launchTabs();
			}
		finishActivity();
	}	
	
}
