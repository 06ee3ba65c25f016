package com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate;

/**
 * Runs on the handler's thread. It reads percent when it runs, so the value shown may be newer
 * than when it was posted.
 */
class ProgressUpdater implements Runnable {
    final ProgressRunnable activity;

    ProgressUpdater(ProgressRunnable progressRunnable) {
        this.activity = progressRunnable;
    }

    @Override
    public void run() {
        this.activity.activity.progressBar.setProgress(this.activity.activity.percent);
        this.activity.activity.percentText.setText(new StringBuilder(String.valueOf(this.activity.activity.percent)).append("%").toString());
    }
}
