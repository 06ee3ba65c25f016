/*
 * Worker for the update screen. It loads preferences, then loads period data one day per step
 * until the step count reaches the screen's totalSteps, posting a UI update after each step. It
 * then hides the bar, sets the update flag and saves all data. Finally it opens the password
 * screen when the password flag is set, and the tabs screen otherwise.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate;

import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.alarm.PreferenceLoader;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;

class ProgressRunnable implements Runnable {
    final Ap_AppUpdate activity;
    private final PreferenceLoader loader;

    ProgressRunnable(Ap_AppUpdate ap_AppUpdate, PreferenceLoader preferenceLoader) {
        this.activity = ap_AppUpdate;
        this.loader = preferenceLoader;
    }

    private int nextStep() {
        try {
            this.loader.loadPeriodData(this.activity.dateRange);
            // Only the sleep throws InterruptedException; an interrupt is printed and the step
            // still counts.
            this.activity.dateRange = this.activity.progressCalculator.addDays(this.activity.dateRange, 1);
            Thread.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Ap_AppUpdate.progressTicks++;
        return Ap_AppUpdate.progressTicks;
    }

    @Override
    public void run() {
        this.loader.loadPreferences();
        while (this.activity.currentProgress < this.activity.totalSteps) {
            this.activity.currentProgress = nextStep();
            // Float division avoids integer truncation to 0. Example: step 3 of 8 gives 3 / 8 *
            // 100 = 37.5, which the cast cuts to 37.
            this.activity.percent = (int) ((((float) this.activity.currentProgress) / this.activity.totalSteps) * 100.0f);
            // Views may only be changed on the UI thread, so each step posts a new
            // ProgressUpdater.
            this.activity.handler.post(new ProgressUpdater(this));
        }
        this.activity.handler.post(new HideProgressRunnable(this));
        // Set before saveAllData, so the save stores the flag.
        DailyRecordStore.config.configFlags[ConfigFlag.UPDATED_FROM_OLD_VERSION.ordinal()] = true;
        this.activity.appHelper.saveAllData();
        if (DailyRecordStore.config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()]) {
            this.activity.openPassword();
        } else {
            this.activity.openTabs();
        }
        this.activity.closeScreen();
    }
}
