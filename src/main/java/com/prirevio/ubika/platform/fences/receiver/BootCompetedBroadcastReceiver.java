/*
 * Receives a broadcast and only writes debug log lines; nothing is scheduled or started here.
 */
package com.prirevio.ubika.platform.fences.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirevio.ubika.platform.log.Log;

public class BootCompetedBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    Log.d("(DBG) BootCompetedBroadcastReceiver.onReceive");

    // Only the boot-completed action adds the second log line, and any other action stops after
    // the first.
    if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
      Log.d("(DBG) BootCompetedBroadcastReceiver.onReceive ACTION_BOOT_COMPLETED");
    }
  }

}
