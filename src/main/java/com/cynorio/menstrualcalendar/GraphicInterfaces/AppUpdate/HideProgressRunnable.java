package com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate;

class HideProgressRunnable implements Runnable {
    final ProgressRunnable activity;

    HideProgressRunnable(ProgressRunnable progressRunnable) {
        this.activity = progressRunnable;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the bar also stops taking up layout space.
        this.activity.activity.progressBar.setVisibility(8);
    }
}
