package com.cynorio.menstrualcalendar.GraphicInterfaces.AppUpdate;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final ProgressRunnable task;

    HideProgressRunnable(ProgressRunnable progressRunnable) {
        this.task = progressRunnable;
    }

    @Override
    public void run() {
        // GONE, not INVISIBLE, so the bar also stops taking up layout space.
        this.task.activity.progressBar.setVisibility(View.GONE);
    }
}
