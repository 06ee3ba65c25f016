package com.cynorio.menstrualcalendar;

import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.Config;

/** Resets the app's static state between Robolectric tests. */
final class CoreTestSupport {
    private CoreTestSupport() {}

    /**
     * Stops the polling threads ("Algo", started by SyncLauncher) left by earlier tests, then
     * empties the static lists and resets Config and the flags.
     */
    static void reset() {
        stopSyncThreads();
        AppState.pendingItems.clear();
        AppState.loadedItems.clear();
        new Config();
        AppState.isPaused = false;
        AppState.isInitialized = false;
    }

    static void stopSyncThreads() {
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
}
