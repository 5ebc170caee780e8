package com.prirevio.common.permissions;

/**
 * List of app features that imply the app needs certain permissions.
 * Used by FeatureClient in order to request required permissions.
 */
public enum Feature {
    /**
     * Each constant maps to a permission set in FeatureClient.permissionsFor.
     */
    EXTERNAL_STORAGE,
    LOCATION,
    BEACON,
    CAMERA,
    VOIP
}
