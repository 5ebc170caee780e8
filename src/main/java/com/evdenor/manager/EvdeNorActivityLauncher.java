/*
 * Does all its work in onCreate and shows no screen of its own. It reads the launching intent's
 * extras, builds a single outgoing intent, tries to start it, and finishes whether or not that
 * worked.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

/**
 * Opened by a notification or one of its buttons: dismisses a pressed button's notification, then
 * opens the button's action as a link, or else the app's launcher screen with the push data (so
 * the app open is counted as one from a push), and closes.
 */
public class EvdeNorActivityLauncher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent source = getIntent();
        // The id is read only when the extra is present, so -1 is just a fallback value.
        if (source.hasExtra("notification_id")) {
            NotificationManagerCompat.from(this).cancel(source.getIntExtra("notification_id", -1));
        }
        String action = source.getStringExtra("action");
        Intent target;
        // A non-empty action takes priority: it is parsed as a URI and opened with ACTION_VIEW,
        // and the push extras are not forwarded in that case.
        if (!TextUtils.isEmpty(action)) {
            target = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        } else {
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then nothing is started.
            target = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (target != null && source.getExtras() != null) {
                target.putExtras(source.getExtras());
            }
        }
        if (target != null) {
            // The target is started with NEW_TASK so it opens in a task of its own rather than on
            // top of this finishing activity.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(target);
            } catch (Exception e) {
                PIOLogger.debug("PIOAL oC " + e.getMessage());
            }
        }
        // Reached on every path, so this activity never stays open.
        finish();
    }
}
