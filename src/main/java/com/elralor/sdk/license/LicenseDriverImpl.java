/*
 * Wraps a native license manager. The constructor creates it and keeps its handle,
 * getLicenseMessage reads a LicenseMessage from it, and terminate releases it.
 */
package com.elralor.sdk.license;

import android.content.Context;

import com.elralor.sdk.LicenseSource;
import com.elralor.sdk.api.HealthMonitorException;

class LicenseDriverImpl implements LicenseSource {

    private static native long create_license_manager(Context context, LicenseData licenseData);
    private static native void terminate(long managerHandle);
    private static native LicenseMessage read_license(long managerHandle);

    private final long handle;

    LicenseDriverImpl(Context context, LicenseData licenseData) {
        handle = create_license_manager(context, licenseData);
    }

    // Returns the native license manager handle.
    @Override
    public long getRemainingMillis() {
        return handle;
    }

    @Override
    public LicenseMessage getLicenseMessage() {
        // A zero handle is treated as no manager, so reading fails with HealthMonitorException
        // before any native code runs.
        if (handle == 0)
            throw new HealthMonitorException("INTERNAL", 80006);

        return read_license(handle);
    }

    @Override
    public void terminate() {
        terminate(handle);
    }
}
