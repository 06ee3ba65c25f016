/*
 * Schedules a daily repeating wake-up alarm per AlarmData entry, cancels it, and posts the
 * notification shown for an alarm. scheduleAlarm hands AlarmManager a broadcast PendingIntent to
 * EntryPt_Alarm whose request code is the entry's ALARM_ID, and cancelAlarm rebuilds that same
 * PendingIntent to remove it. Both notification methods attach tap and dismiss PendingIntents that
 * open EntryPt_AlarmNotifClicked and EntryPt_AlarmNotifCanceled with the alarm id as an extra.
 * Every method uses its own context argument rather than the stored field.
 */
package com.cynorio.menstrualcalendar.alarms;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_Alarm;
import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_AlarmNotifCanceled;
import com.cynorio.menstrualcalendar.EntryPoints.EntryPt_AlarmNotifClicked;
import com.cynorio.menstrualcalendar.data.model.AlarmData;
import com.cynorio.menstrualcalendar.data.model.AlarmField;
import com.cynorio.menstrualcalendar.data.model.AlarmText;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.marker.IntTriplet;

import java.util.Calendar;

@SuppressLint("NewApi")
public class AlarmNotifier
{
	public Context context;
	/**
	 * Extra name under which every intent built here carries the alarm id, so all three intent
	 * targets receive it under one key.
	 */
	private final String alarmIdKey = "ALARM_ID";
	
	public AlarmNotifier(Context context)
	{
		this.context = context;
	}
	/**
	 * Plays the default notification sound once through the application context. Any Exception
	 * inside the try, including the one from a null Ringtone when no sound resolves, is caught and
	 * dropped, so none reaches the caller.
	 */
	public void playDefaultRingtone(Context context)
	{
		try 
		{
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
			r.play();
		}	
		catch (Exception e) {}
	}
	/**
	 * Removes a repeating alarm by rebuilding the PendingIntent that scheduleAlarm made: same
	 * target class, same request code. Intent matching ignores extras, so this intent still
	 * matches even though it has no id extra. alarmId must be the value that was stored in
	 * ALARM_ID.
	 */
	public void cancelAlarm(Context context, int alarmId)
	{
	    Intent intent = new Intent(context, EntryPt_Alarm.class);	        
        PendingIntent pendingIntent = PendingIntent.getBroadcast( context, alarmId, intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);        
        alarmManager.cancel(pendingIntent);
	}
	@SuppressWarnings("deprecation")
	public void showNotification(Context context, int alarmId, AlarmData entry)
	{
		// Each text is picked from entry.texts by the ordinal of its AlarmText constant.
		String ticketNote = entry.texts[AlarmText.ALARM_TICKET.ordinal()];
		String titleNote = entry.texts[AlarmText.ALARM_TITLE.ordinal()];
		String contentNote = entry.texts[AlarmText.ALARM_CONTENT.ordinal()];
		NotificationManager alarmNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// This legacy Notification only carries the icon into the builder below; it is then
		// replaced, so its ticker and its when value of 0 are dropped.
		Notification notification = new Notification(entry.values[AlarmField.ALARM_ICON.ordinal()], ticketNote, 0);
		
		notification.icon = entry.values[AlarmField.ALARM_ICON.ordinal()];
		Intent notificationClicked = new Intent(context, EntryPt_AlarmNotifClicked.class);
		notificationClicked.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationClicked.putExtra(alarmIdKey, entry.values[AlarmField.ALARM_ID.ordinal()].intValue());
        // Click and delete intents use the notification id as request code, so each notification
        // keeps its own alarm-id extra.
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, alarmId, notificationClicked, PendingIntent.FLAG_UPDATE_CURRENT);
        
		Intent notificationCanceled = new Intent(context, EntryPt_AlarmNotifCanceled.class);
		notificationCanceled.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationCanceled.putExtra(alarmIdKey, entry.values[AlarmField.ALARM_ID.ordinal()].intValue());
        // Both PendingIntents use alarmId as their request code but target different activity
        // classes, so they stay distinct. FLAG_UPDATE_CURRENT puts the current alarm-id extra into
        // any existing match.
        PendingIntent cancelPendingIntent = PendingIntent.getActivity(context, alarmId, notificationCanceled, PendingIntent.FLAG_UPDATE_CURRENT);
	
        notification = new NotificationCompat.Builder(context).setSmallIcon(notification.icon).setTicker(ticketNote).setContentTitle(titleNote).setContentText(contentNote).setContentIntent(clickPendingIntent).build();
		// The delete intent fires when the user dismisses the notification. The content intent is
		// set again on the built object, alongside the one given to the builder.
		notification.deleteIntent  = cancelPendingIntent;
        notification.contentIntent = clickPendingIntent;
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL; 
        // Vibration pattern: wait 10 ms, vibrate 1000 ms, pause 50 ms, vibrate 1800 ms.
        notification.vibrate = new long[]{10, 1000, 50, 1800};    
	    // alarmId is the notification id, so posting again with the same id replaces the
	    // notification already shown.
	    alarmNotificationManager.notify(alarmId, notification);       		
	}	
	/**
	 * Sets a daily RTC_WAKEUP alarm at the entry's hour, minute and second. The first trigger is
	 * today if that time is still ahead, otherwise tomorrow.
	 */
	public void scheduleAlarm(Context context, AlarmData entry) 
	{
		CycleCalculator calculator = new CycleCalculator();
		IntTriplet setTime =  new IntTriplet();
		Intent intentAlarm = new Intent(context, EntryPt_Alarm.class);
		Log.d("Alarme", "Set Alarm : " +  entry.values[AlarmField.ALARM_ID.ordinal()]);
		Log.d("Alarme", "Set Hour : " +  entry.values[AlarmField.ALARM_HOUR.ordinal()]);
		Log.d("Alarme", "Set Min  : " +  entry.values[AlarmField.ALARM_MINUTE.ordinal()]);
		Log.d("Alarme", "Set Sec  : " +  entry.values[AlarmField.ALARM_SECOND.ordinal()]);
		intentAlarm.putExtra(alarmIdKey, entry.values[AlarmField.ALARM_ID.ordinal()].intValue());
				        
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    // The request code is ALARM_ID, and flags 0 reuse any existing match. Scheduling the same
	    // id again therefore replaces its earlier alarm instead of adding a second one.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, entry.values[AlarmField.ALARM_ID.ordinal()], intentAlarm, 0);
	    Calendar newAlarmTime = Calendar.getInstance();
	    
	    // Only hour, minute and second are overwritten; the date and the milliseconds stay those
	    // of the current moment.
	    newAlarmTime.set(Calendar.HOUR_OF_DAY, entry.values[AlarmField.ALARM_HOUR.ordinal()]);
	    newAlarmTime.set(Calendar.MINUTE, entry.values[AlarmField.ALARM_MINUTE.ordinal()]);
	    newAlarmTime.set(Calendar.SECOND, entry.values[AlarmField.ALARM_SECOND.ordinal()]);

	    // If the alarm time has already passed today, start tomorrow
	    setTime = calculator.currentTime();
	    // Hour is compared with setTime.first and minute with setTime.second; seconds are ignored.
	    // With setTime 14:30, an alarm at 14:30 counts as passed and moves to tomorrow, while one
	    // at 14:31 fires today.
	    if ((entry.values[AlarmField.ALARM_HOUR.ordinal()] < setTime.first) ||
	    	((entry.values[AlarmField.ALARM_HOUR.ordinal()].intValue() == setTime.first) && (entry.values[AlarmField.ALARM_MINUTE.ordinal()] <= setTime.second)))
	    	newAlarmTime.add(Calendar.DAY_OF_MONTH, 1);
	    
	    // After the first trigger the alarm repeats every INTERVAL_DAY until cancelAlarm is called
	    // with the same id.
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newAlarmTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);   
	}	
	/**
	 * Same notification built only through NotificationCompat.Builder, with no ticker and no
	 * FLAG_ACTIVITY_NEW_TASK on the intents. The icon is set straight from ALARM_ICON.
	 */
	@SuppressWarnings("deprecation")
	public void showCompatNotification(Context context, int alarmId, AlarmData entry)
	{
		String ticketNote = entry.texts[AlarmText.ALARM_TICKET.ordinal()];
		String titleNote = entry.texts[AlarmText.ALARM_TITLE.ordinal()];
		String contentNote = entry.texts[AlarmText.ALARM_CONTENT.ordinal()];
		
		Intent notificationClicked = new Intent(context, EntryPt_AlarmNotifClicked.class);
		notificationClicked.putExtra(alarmIdKey, entry.values[AlarmField.ALARM_ID.ordinal()].intValue());
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, alarmId, notificationClicked, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent notificationCanceled = new Intent(context, EntryPt_AlarmNotifCanceled.class);
		notificationCanceled.putExtra(alarmIdKey, entry.values[AlarmField.ALARM_ID.ordinal()].intValue());
        PendingIntent cancelPendingIntent = PendingIntent.getActivity(context, alarmId, notificationCanceled, PendingIntent.FLAG_UPDATE_CURRENT);
	
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setContentTitle(titleNote);
		notificationBuilder.setContentText(contentNote);	
		
		notificationBuilder.setSmallIcon(entry.values[AlarmField.ALARM_ICON.ordinal()].intValue());
		notificationBuilder.setDeleteIntent(cancelPendingIntent);
		notificationBuilder.setContentIntent(clickPendingIntent);
		
		Notification notification = notificationBuilder.build();
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    // Vibration pattern: wait 10 ms, vibrate 1000 ms, pause 20 ms, vibrate 1800 ms.
	    notification.vibrate = new long[]{10, 1000, 20, 1800};  
	    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
	    nm.notify(alarmId, notification);        
	}		
}
