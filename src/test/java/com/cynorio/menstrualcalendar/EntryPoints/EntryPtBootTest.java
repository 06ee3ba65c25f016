/*
 * Robolectric tests of which screen the launcher activity routes to on start. The main tabs open
 * by default. The password screen opens when the password activation flag is on. The update screen
 * opens when an old preference file is present, even with the password flag on. Each test starts
 * from CoreTestSupport.reset() and ends by stopping sync threads. The shared startedScreen helper
 * checks that the launcher opened exactly one screen and finished itself.
 */
package com.cynorio.menstrualcalendar.EntryPoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate.Ap_AppUpdate;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Password.Boot_Password;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.startup.DataRefresher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EntryPtBootTest {

	/**
	 * Robolectric's application context, used to build DataRefresher and to form the
	 * package-specific path of the old preference file.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Supplies the temporary data root under which the update test creates its
	 * data/<package>/shared_prefs file.
	 */
	@Rule
	public CoreTestSupport.TemporaryDataDirectory dataDir = new CoreTestSupport.TemporaryDataDirectory();

	@Before
	public void freshProcess() {
		// The tests write the static Config.configFlags array directly, so each one starts from
		// this reset rather than from a previous test's values.
		CoreTestSupport.reset();
	}

	@After
	public void stopSyncThreads() {
		CoreTestSupport.stopSyncThreads();
	}

	/** Starts the launcher and returns the one screen it opened. */
	private String startedScreen() {
		// setup() drives the activity through create, start and resume, so the launcher has done
		// its routing by the time get() returns.
		Activity boot = Robolectric.buildActivity(EntryPt_Boot.class).setup().get();
		Intent next = shadowOf(boot).getNextStartedActivity();
		// A second getNextStartedActivity call must return null, which proves only one screen was
		// started; the launcher must also be finishing so it does not stay behind that screen.
		assertNull("a second screen was opened", shadowOf(boot).getNextStartedActivity());
		assertTrue(boot.isFinishing());
		return next.getComponent().getClassName();
	}

	@Test
	public void opensTabsByDefault() {
		assertEquals(Tabs_Main.class.getName(), startedScreen());
	}

	@Test
	public void opensPasswordWhenStoredPasswordIsOn() {
		// The flag is set in memory before DataRefresher and Config are constructed, so both are
		// built with password activation already on.
		Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = true;
		new DataRefresher(context);
		new Config();
		assertEquals(Boot_Password.class.getName(), startedScreen());
	}

	@Test
	public void opensUpdateWhenOldVersionDataExistsEvenWithPassword() throws Exception {
		Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = true;
		new DataRefresher(context);
		// An empty BLOCK_A.xml is enough: only its presence is expected to send the launcher to
		// the update screen, ahead of the password screen that the flag would otherwise select.
		File old = new File(dataDir.getRoot(), "data/" + context.getPackageName() + "/shared_prefs/BLOCK_A.xml");
		// createNewFile throws an IOException if the parent directory is missing, so the
		// shared_prefs directories are created first.
		old.getParentFile().mkdirs();
		old.createNewFile();
		assertEquals(Ap_AppUpdate.class.getName(), startedScreen());
	}
}
