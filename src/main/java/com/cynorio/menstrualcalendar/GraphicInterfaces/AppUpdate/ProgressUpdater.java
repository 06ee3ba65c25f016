/*
 * Runs on the UI thread and copies the worker's current percent into the progress bar and the
 * label; for example, 37 shows as "37%". It reads percent when it runs, which may be later than
 * when it was posted.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate;

class ProgressUpdater implements Runnable {
    final ProgressRunnable task;

    ProgressUpdater(ProgressRunnable progressRunnable) {
        this.task = progressRunnable;
    }

    @Override
    public void run() {
        this.task.activity.progressBar.setProgress(this.task.activity.percent);
        this.task.activity.percentText.setText(this.task.activity.percent + "%");
    }
}
