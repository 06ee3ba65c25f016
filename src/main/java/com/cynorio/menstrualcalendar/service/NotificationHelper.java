/*
 * Holds a context; sendNotification builds a ContextHolder from the context it is given and calls
 * its init with that same context.
 */
package com.cynorio.menstrualcalendar.service;

import android.content.Context;

import com.cynorio.menstrualcalendar.alarms.ContextHolder;
import com.cynorio.menstrualcalendar.data.model.AppState;

/**
 * Helper to send a notification
 */
public class NotificationHelper extends AppState {
    public Context context;

    public NotificationHelper(Context context) {
        this.context= context;
    }

    public void sendNotification (Context context){
        ContextHolder ctx = new ContextHolder(context);
        ctx.init(context);
    }
}
