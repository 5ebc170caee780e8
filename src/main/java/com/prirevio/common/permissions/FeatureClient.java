package com.prirevio.common.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

/**
 * Convenience utility for checking and requesting all permissions of a "feature"
 * from Activities or Fragments.
 */
public class FeatureClient {

    public interface Listener {
        /**
         * Called when at least one permission was not granted
         */
        void onRevoked();

        /**
         * Called when the request returned no results
         */
        void onRequestCancelled();

        /**
         * Called when all permissions were granted
         */
        void onGranted();
    }

    private Context context;
    private Feature feature;
    private Listener listener;

    public FeatureClient(Context context, Feature feature) {
        this.context = context;
        this.feature = feature;
    }

    /**
     * Returns the set of permission strings associated
     * with the requested feature
     */
    private Set permissionsFor(Feature feature) {

        // A set, so permissions shared by features, such as location for BEACON, appear only once
        // in a request.
        Set permissions = new HashSet();

        if (feature == Feature.EXTERNAL_STORAGE) {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (feature == Feature.LOCATION) {
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        } else if (feature == Feature.BEACON) {
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(android.Manifest.permission.BLUETOOTH);
            permissions.add(android.Manifest.permission.BLUETOOTH_ADMIN);

        } else if (feature == Feature.CAMERA) {
            permissions.add(android.Manifest.permission.CAMERA);

        } else if (feature == Feature.VOIP) {
            permissions.add(android.Manifest.permission.RECORD_AUDIO);
        }

        // An unmatched feature returns an empty set, so hasAllPermissions is true and the request
        // asks for nothing.
        return permissions;
    }

    /**
     * Returns true if all permissions that are part of given feature
     * have been granted to the app context
     */
    public boolean hasAllPermissions() {

        Set permissions = permissionsFor(feature);

        // Stops at the first permission that is not granted; every permission must be granted for
        // the feature to count as available.
        for (String p : (Set<String>) permissions)
            if (PermissionChecker.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    /**
     * Handle result of "requestPermissions" call
     *
     * @param requestCode  request code of request response
     * @param permissions  permissions returned in response
     * @param grantResults granted result of request
     */
    public void handleResult(int requestCode, String permissions[], int[] grantResults) {

        // An empty result means the request was interrupted and not answered. setListener must be
        // called first, or this throws.
        if (grantResults.length == 0) {
            listener.onRequestCancelled();
            return;
        }

        // A single denied permission reports onRevoked, even if every other one was granted.
        for (int n = 0; n < grantResults.length; n++)
            if (grantResults[n] != PackageManager.PERMISSION_GRANTED) {
                listener.onRevoked();
                return;
            }

        listener.onGranted();
    }

    /**
     * Request permissions using an Activity as the context
     */
    public void requestPermissions(Activity caller) {
        Set permissions = permissionsFor(feature);
        // Always uses request code 0, which is the same code used for fragment requests.
        ActivityCompat
                .requestPermissions(caller, ((String[]) permissions.toArray(new String[permissions.size()])), 0);
    }

    /**
     * Request permissions using a Fragment as the context
     */
    public void requestPermissionsFromFragment(Fragment caller) {
        Set permissions = permissionsFor(feature);
        // The result is delivered to the fragment's onRequestPermissionsResult, not the
        // activity's.
        caller.requestPermissions(((String[]) permissions.toArray(new String[permissions.size()])), 0);
    }

    /**
     * Callers pass an instance of the Listener interface here to receive
     * notifications about permissions
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
