/*
 * Singleton enum that, after load, serves a persistent random device id and builds the context map
 * for registrations and crash reports. load runs only once, keeping the application context and
 * reading or creating the id. Until it has run, getDeviceId and getContextData both return null.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.StatFs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The device's id (made once and kept) and the facts about the device and app that go with a
 * registration or a crash report.
 */
enum PIODeviceProfiler implements PIOContextProviderListener {
    INSTANCE;

    private Context context;
    private String deviceId;

    void load(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            EvdeNorPersistenceManager persistenceManager = new EvdeNorPersistenceManager(this.context);
            deviceId = persistenceManager.getString("device_id");
            // On first use a random UUID is made and stored, so later loads read back the same id.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                persistenceManager.putString("device_id", deviceId);
            }
        }
    }

    String getDeviceId() {
        return deviceId;
    }

    private String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Map getContextData(PIOContextType type) {
        if (context == null) {
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("deviceId", deviceId);
        data.put("model", Build.MODEL);
        data.put("osVer", Build.VERSION.RELEASE);
        data.put("appVer", getAppVersion());
        if (type == PIOContextType.CRASH_REPORT) {
            StatFs stat = new StatFs(context.getFilesDir().getPath());
            // Byte counts are divided by 1024*1024 in integer arithmetic, so they become whole
            // mebibytes rounded down; 1,500,000,000 bytes gives 1430.
            data.put("freeDiskSpace", stat.getFreeBytes() / (1024 * 1024));
            data.put("availableDiskSpace", stat.getAvailableBytes() / (1024 * 1024));
            data.put("jailbroken-rooted", false);
        } else {
            // Registration data adds the OS name and the SDK version instead of disk figures.
            data.put("os", "Android");
            data.put("sdkVer", EvdeNorManager.getSdkVersion());
        }
        return data;
    }
}
