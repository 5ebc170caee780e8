/*
 * Device check that throws a DEVICE error with code 4 when power saving is on, either in the
 * platform's PowerManager or in a manufacturer-specific setting. Vendor detection reads a system
 * setting for two manufacturer names and, for one of them, a system property through reflection. A
 * missing setting or a reflection failure counts as off, so only the platform flag can then raise
 * the error.
 */
package com.elralor.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.elralor.sdk.api.HealthMonitorException;

import java.lang.reflect.Method;

public class PowerSaveChecker implements SessionRecorder {
    private final ContentResolver resolver;
    private final PowerManager powerManager;

    PowerSaveChecker(Context context) {
        this.resolver = context.getContentResolver();
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    private boolean isSmartModeOn() throws Settings.SettingNotFoundException {
        // This throws SettingNotFoundException when the setting does not exist, and
        // isVendorPowerSaveOn treats that as off.
        int smartModeId = Settings.System.getInt(this.resolver, "SmartModeStatus");

        // Status 4 counts as on directly. Status 1 defers to a system property, which must read
        // exactly "true". Any other status is off.
        if (smartModeId == 4) {
            return true;
        } else if (smartModeId == 1) {
            try {
                // SystemProperties is not public SDK, so it is reached by reflection, and any
                // failure along the way returns false.
                Class SystemProperties = Class.forName("android.os.SystemProperties");
                Method Get = SystemProperties.getMethod("get", new Class[]{String.class});
                Object enabled = Get.invoke((Object) null, "sys.super_power_save");
                return "true".equals(enabled);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean isPowerSaveActive() {
        return this.isVendorPowerSaveOn() || this.powerManager.isPowerSaveMode();
    }

    private boolean isVendorPowerSaveOn() {
        try {
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer comparison ignores case. Here any setting value above 0 counts as
            // on.
            if (manufacturer.equalsIgnoreCase("Xiaomi")) {
                return Settings.System.getInt(this.resolver, "POWER_SAVE_MODE_OPEN") > 0;
            }

            if (manufacturer.equalsIgnoreCase("Huawei")) {
                return this.isSmartModeOn();
            }
        } catch (Settings.SettingNotFoundException ignored) {
        }

        return false;
    }

    @Override
    public void check() {
        if (this.isPowerSaveActive()) {
            throw new HealthMonitorException("DEVICE", 4);
        }
    }
}
