/*
 * Handles the trespass-check alarm by starting FencesCheckTrespassTask with a listener that turns
 * each fence it reports into a user notification. For a reported fence, the listener builds a
 * notification of type "FENCE" from the fence's action, id and description, then records it as
 * shown in analytics. When the listener is told that a fence id could not be retrieved, it starts
 * a DeleteFenceTask that removes that fence from local storage.
 */
package com.prirevio.ubika.platform.fences.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.prirevio.tbs.push.model.Notification;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.task.DeleteFenceTask;
import com.prirevio.ubika.platform.fences.task.FencesCheckTrespassTask;
import com.prirevio.ubika.platform.fences.task.GetSingleFenceTask;
import com.prirevio.ubika.platform.log.Log;

/**
 * This class is responsible to process the trespass check alarm and run the trespass check
 * over the stored fences.
 */
public class CheckTrespassBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "Check Trespass BroadcastReceiver";

  private GetSingleFenceTask.GetSingleFenceListener listener;


  private void reSchedule(Context context) {
  }

  @Override
  public void onReceive(Context context, final Intent intent) {

    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // A partial wake lock keeps the CPU running while the screen is off. It is held only around
    // reSchedule and is released before the trespass task is created.
    PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
    wl.acquire();
    reSchedule(context);
    wl.release();

    Log.d("(DBG) CheckTrespassBroadcastReceiver.handleReceive");
    Log.i("Checking fences for a trespass.");

    // Check the stored fences for a trespass
    FencesCheckTrespassTask fencesCheckTrespassTask = new FencesCheckTrespassTask(context,
        new GetSingleFenceTask.GetSingleFenceListener() {
          @Override
          public void onSingleFenceRetrieved(Fence fence) {
            TestLogger.getInstance().log("CREATING NOTIFICATION.\n");
            Log.i("Executing action for fence " + fence.getId());
              // The fence id is turned into a string to serve as the notification's identifier.
              // The fence description is passed to create as the shown text.
              new Notification(fence.getAction(), String.valueOf(fence.getId()), "FENCE").create(context, fence.getDescription());
              // The fence is reported to analytics with the SHOWN status only after create has
              // been called.
              AnalyticsUbika.getInstance().fenceUpdate(fence, NotificationStatus.SHOWN);
          }

          // Removes the fence locally by id and does not request it again.
          @Override
          public void onSingleFenceNotRetrieved(Long id) {
            // lazy delete
            new DeleteFenceTask(context, id).execute();
          }
        });

    // The receiver keeps no reference to the task, so the listener's callbacks are the only way
    // its results come back.
    fencesCheckTrespassTask.execute();

  }

}
