/*
 * Activity that exists only to show a runtime permission prompt.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the permissions named in its "permissions" extra and closes once answered.
 */
public class PIOPermissionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        // A missing or empty extra closes the activity at once, without prompting.
        if (permissions == null || permissions.length == 0) {
            finish();
        } else {
            // Request code 1 is not checked in the result callback, so any result closes the
            // activity.
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are not read here; callers must check the permission state themselves
        // afterwards.
        finish();
    }
}
