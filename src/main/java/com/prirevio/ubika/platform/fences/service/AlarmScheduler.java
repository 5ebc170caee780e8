/*
 * Wraps AlarmManager to set one-shot alarms that fire a broadcast to either the fence-refresh
 * receiver or the trespass-check receiver. Every alarm uses a wall-clock time counted in seconds
 * from now. Each PendingIntent is built the same way for a given receiver, with request code 0 and
 * FLAG_UPDATE_CURRENT. Scheduling the same receiver again therefore replaces its pending alarm
 * instead of adding a second one, and cancelAll can match alarms by rebuilding those intents.
 */
package com.prirevio.ubika.platform.fences.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.prirevio.ubika.platform.fences.receiver.CheckTrespassBroadcastReceiver;
import com.prirevio.ubika.platform.fences.receiver.FencesLocationUpdateBroadcastReceiver;

import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;

/**
 * This class wraps the Android AlarmManager used for triggering wake up events to the application.
 */
public class AlarmScheduler {
  private AlarmManager alarmManager;
  private Context context;

  public AlarmScheduler(Context context) {
    this.context = context;
    this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  private FencesPreferencesDAO getPreferencesDAO() {
    // A new DAO is created on every call, so each delay is read from the preferences as they are
    // at that moment.
    return new FencesPreferencesDAO(context);
  }

  private void schedule(PendingIntent pendingIntent, long seconds) {
    // The delay is converted from seconds to milliseconds: with seconds = 90, the alarm fires
    // 90,000 ms after the current time.
    long when = System.currentTimeMillis() + (seconds * 1000);
    // RTC_WAKEUP wakes the device at that wall-clock time, and setAndAllowWhileIdle lets the alarm
    // fire even while the device is idle.
    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
  }

  private PendingIntent intentFor(Class receiver) {
    return PendingIntent.getBroadcast(context, 0, new Intent(context, receiver),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  public void scheduleUpdateRetry() {
    // The stored retry value is used as a number of seconds, with no minimum applied.
    long seconds = getPreferencesDAO().getFencesMobileRetry();
    schedule(intentFor(FencesLocationUpdateBroadcastReceiver.class), seconds);
  }


  private static final int FREQ_TRESPASS_CHECK = 90;

  public void scheduleTrespass() {
    schedule(intentFor(CheckTrespassBroadcastReceiver.class), FREQ_TRESPASS_CHECK);
  }

  /**
   * Next fences refresh after the mobile period, which is kept in minutes.
   */
  public void scheduleUpdate() {
    // The period is stored in minutes, has a floor of 5, and is converted to seconds. For example,
    // a period of 3 gives 300 seconds, and a period of 20 gives 1200 seconds.
    schedule(intentFor(FencesLocationUpdateBroadcastReceiver.class), Math.max(5, getPreferencesDAO().getFencesMobilePeriod()) * 60);
  }

  public void cancelAll() {
    // Cancelling works only because intentFor builds an equal PendingIntent for the same receiver.
    alarmManager.cancel(intentFor(FencesLocationUpdateBroadcastReceiver.class));
    alarmManager.cancel(intentFor(CheckTrespassBroadcastReceiver.class));
  }
}
