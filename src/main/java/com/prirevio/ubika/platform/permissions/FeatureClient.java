/*
 * Checks, requests and reports Android runtime permissions for one Feature, which maps to a fixed
 * set of manifest permissions. A caller first uses canBeUsed and may consult shouldExplainUse to
 * decide whether to show a rationale. It then calls requestToUse from an activity and forwards the
 * activity's permission result to handleRequestPermissionsResult, which reports to the Listener
 * given to setListener. The listener must be set before any result is forwarded.
 */
package com.prirevio.ubika.platform.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

public class FeatureClient {

    /**
     * Each forwarded permission result triggers exactly one of these callbacks.
     */
    public interface Listener {
        void onGranted();

        void onRevoked();

        void onRequestCancelled();
    }

    private Listener listener;
    private Context context;
    private Feature feature;

    public FeatureClient(Context context, Feature feature) {
        this.context = context;
        this.feature = feature;
    }

    // private methods ///////////////////////////////////////////////////////

    private Set<String> getPermissionsFor(Feature feature) {
        // A new set is built on each call. A feature outside both branches, including null, yields
        // an empty set, so canBeUsed returns true and requestToUse passes an empty array.
        Set<String> permissions = new HashSet<>();
        if (feature == Feature.EXTERNAL_STORAGE) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (feature == Feature.LOCATION) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return permissions;
    }

    private boolean shouldExplainAny(AppCompatActivity activity, Set<String> permissions) {
        for (String permission : permissions) {
            // Returns true as soon as one permission of the group warrants a rationale, without
            // checking the rest.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    // public methods ////////////////////////////////////////////////////////

    public boolean canBeUsed() {
        Set<String> permissions = getPermissionsFor(feature);
        for (String permission : permissions) {
            // Every permission of the feature must be granted, so the first missing one returns
            // false; for example, fine location granted but coarse location denied gives false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public void handleRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The platform delivers empty results when the request dialog was interrupted, and this is
        // reported as a cancellation rather than a denial.
        if (grantResults.length == 0) {
            listener.onRequestCancelled();
            return;
        }
        // Only the grant results are inspected. One denial among them, for example [GRANTED,
        // DENIED], reports onRevoked and stops the loop.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onRevoked();
                return;
            }
        }
        // if get here, all were granted
        listener.onGranted();
    }

    public void requestToUse(AppCompatActivity activity) {
        Set<String> permissionSet = getPermissionsFor(feature);
        // Set iteration order is unspecified, so the order of the array and of the grant results
        // may vary; the result handler does not depend on that order.
        String[] permissionArray = permissionSet.toArray(new String[permissionSet.size()]);
        // Request code 0 is used for every feature, so the activity always receives these results
        // with code 0.
        ActivityCompat.requestPermissions(activity, permissionArray, 0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean shouldExplainUse(AppCompatActivity activity) {
        return shouldExplainAny(activity, getPermissionsFor(feature));
    }
}
