/*
 * Collects the outcome of a permission check, starting as passed with nothing missing. Callers
 * mark a failure with setSuccess and add names to the live missing list. and() merges two results
 * into a fresh one and changes neither of them.
 */
package com.obrenor.minirtcsdk.devicelayer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a permission check: whether it passed, and the permissions that are missing.
 */
public class DeviceLayerPermissionResult {
    private boolean success = true;
    /**
     * getMissingPermissions returns this list itself, so callers add entries by writing to it.
     */
    private final List<String> missingPermissions = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @NonNull
    public List<String> getMissingPermissions() {
        return missingPermissions;
    }

    /** Both checks together: passed when both passed, missing what either misses. */
    @NonNull
    public DeviceLayerPermissionResult and(@NonNull DeviceLayerPermissionResult other) {
        DeviceLayerPermissionResult result = new DeviceLayerPermissionResult();
        result.setSuccess(success && other.success);
        result.missingPermissions.addAll(missingPermissions);
        // Duplicates are kept: a permission missing from both results appears twice.
        result.missingPermissions.addAll(other.missingPermissions);
        return result;
    }
}
