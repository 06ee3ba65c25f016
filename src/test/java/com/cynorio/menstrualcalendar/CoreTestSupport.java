package com.cynorio.menstrualcalendar;

import android.os.Environment;

import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.marker.AlarmType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;

import org.junit.rules.TemporaryFolder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Resets the app's static state between Robolectric tests; builds dates. */
public final class CoreTestSupport {
    private CoreTestSupport() {}

    /**
     * Points Environment.getDataDirectory(), where the old version's preference files are looked
     * for, at a temporary folder for one test instead of the host's /data.
     */
    public static class TemporaryDataDirectory extends TemporaryFolder {
        private final File hostDataDir = Environment.getDataDirectory();

        @Override
        protected void before() throws Throwable {
            super.before();
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", getRoot());
        }

        @Override
        protected void after() {
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", hostDataDir);
            super.after();
        }
    }

    /**
     * Stops the polling threads ("Algo", started by SyncLauncher) left by earlier tests, then
     * empties the static lists and resets Config and the flags.
     */
    public static void reset() {
        stopSyncThreads();
        AppState.pendingItems.clear();
        AppState.loadedItems.clear();
        new Config();
        AppState.isPaused = false;
        AppState.isInitialized = false;
    }

    public static void stopSyncThreads() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("Algo".equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** A date as the app stores it: the month counted from 0. */
    public static ShortTriplet date(int year, int month, int day) {
        ShortTriplet d = new ShortTriplet();
        d.first = (short) year;
        d.second = (short) month;
        d.third = (short) day;
        return d;
    }

    /** The first loaded alarm of that type, or null. */
    public static AlarmData alarmOfType(AlarmType type) {
        for (AlarmData a : AppState.loadedItems) {
            if (a.values[AlarmField.ALARM_TYPE.ordinal()] == type.ordinal()) return a;
        }
        return null;
    }
}
