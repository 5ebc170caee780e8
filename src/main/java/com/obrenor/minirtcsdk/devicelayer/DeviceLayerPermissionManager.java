package com.obrenor.minirtcsdk.devicelayer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * This class open the line between the device permission and the SDKs
 */
public class DeviceLayerPermissionManager {

    private static String TAG = DeviceLayerPermissionManager.class.getName();

    private final Context context;

    /**
     * Create an instance of {@link DeviceLayerPermissionManager}
     * @param appContext application context
     */
    DeviceLayerPermissionManager(@NonNull Context appContext) {
        this.context = appContext.getApplicationContext();
    }

    /**
     * Check static common permissions needs for sdk (on this app)
     *
     * @param appContext the application context
     * @return  {@link DeviceLayerPermissionResult}
     */
    public static DeviceLayerPermissionResult checkEssentialPermissions(@NonNull Context appContext) {
        DeviceLayerPermissionResult result = new DeviceLayerPermissionResult();

        updateResultForPermission(appContext, result, Manifest.permission.MODIFY_AUDIO_SETTINGS);

        updateResultForPermission(appContext, result, Manifest.permission.ACCESS_NETWORK_STATE);

        updateResultForPermission(appContext, result, Manifest.permission.ACCESS_WIFI_STATE);

        updateResultForPermission(appContext, result, Manifest.permission.CHANGE_WIFI_STATE);

        return result;
    }

    /**
     * Update {@link DeviceLayerPermissionResult} instance with information which permission are permitted or missed.
     *
     * @param appContext the application context
     * @param result instance of result structs
     */
    public static void updateResultForPermission(@NonNull Context appContext, @NonNull DeviceLayerPermissionResult result, @NonNull final String permissionToCheck) {
        boolean isPermitted = ContextCompat.checkSelfPermission(appContext, permissionToCheck) == PackageManager.PERMISSION_GRANTED;

        // Combines with earlier checks, so success holds only while no checked permission is missing.
        result.setSuccess(isPermitted && result.getMissingPermissions().isEmpty());

        if (!isPermitted) {
            List<String> missingPermission = result.getMissingPermissions();
            missingPermission.add(permissionToCheck);
        }
    }

    /**
     * Check dynamic permission needs before operation (call)
     *
     * @param permissionType type of permission
     * @return  {@link DeviceLayerPermissionResult}
     */
    public DeviceLayerPermissionResult hasPermissions(@NonNull EPermissionType permissionType) {
        DeviceLayerPermissionResult result = new DeviceLayerPermissionResult();

        switch (permissionType) {
            case AUDIO_PERMISSION: {
                updateResultForPermission(this.context, result, Manifest.permission.RECORD_AUDIO);
                break;
            }
            case VIDEO_PERMISSION: {
                updateResultForPermission(this.context, result, Manifest.permission.CAMERA);
                break;
            }
            default:{
                Log.d(TAG, "hasPermissions " + permissionType + " unknown");
            }
        }

        return result;
    }
}
