/*
 * Starts the boot entry activity from a reset state and reads the intent it fires. It then builds
 * the activity that intent names, with that intent, and idles the main looper. Finally it draws
 * the window into a bitmap and writes it as a PNG. Native graphics mode is what lets the drawing
 * produce real pixels.
 */
package com.cynorio.menstrualcalendar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_Boot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the launcher, follows it to the screen it opens and writes a
 * PNG of that screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class, RealTabs.NoSandbox.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	// Runs after the test even when it fails.
	@After
	public void stopSyncThreads() {
		CoreTestSupport.stopSyncThreads();
	}

	@Test
	public void start() throws Exception {
		// A fresh process: nothing loaded yet.
		CoreTestSupport.reset();
		Activity boot = Robolectric.buildActivity(EntryPt_Boot.class).setup().get();
		// The intent the boot activity asked to start; it is null if it started nothing, which
		// assertNotNull turns into a failure.
		Intent next = shadowOf(boot).getNextStartedActivity();
		assertNotNull(next);
		// asSubclass throws if the named class is not an Activity. Passing next keeps the extras
		// the boot activity set.
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View decor = screen.getWindow().getDecorView();
		// Uses the laid-out decor size; createBitmap throws if either size is zero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		// Creates the target directory relative to the working directory when it is missing.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start screen " + next.getComponent().getShortClassName() + " written to " + png.getAbsolutePath());
	}
}
