package com.cynorio.menstrualcalendar.EntryPoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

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
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EntryPtBootTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final File hostDataDir = Environment.getDataDirectory();

	@Before
	public void freshProcess() {
		// The old version's preference files are looked for under Environment.getDataDirectory():
		// an empty folder here, not the host's /data.
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", temp.getRoot());
		CoreTestSupport.reset();
	}

	@After
	public void stopSyncThreads() {
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", hostDataDir);
		CoreTestSupport.stopSyncThreads();
	}

	/** Starts the launcher and returns the one screen it opened. */
	private String startedScreen() {
		Activity boot = Robolectric.buildActivity(EntryPt_Boot.class).setup().get();
		Intent next = shadowOf(boot).getNextStartedActivity();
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
		Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = true;
		new DataRefresher(context);
		new Config();
		assertEquals(Boot_Password.class.getName(), startedScreen());
	}

	@Test
	public void opensUpdateWhenOldVersionDataExistsEvenWithPassword() throws Exception {
		Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()] = true;
		new DataRefresher(context);
		File old = new File(temp.getRoot(), "data/" + context.getPackageName() + "/shared_prefs/BLOCK_A.xml");
		old.getParentFile().mkdirs();
		old.createNewFile();
		assertEquals(Ap_AppUpdate.class.getName(), startedScreen());
	}
}
