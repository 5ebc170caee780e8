/*
 * Static helpers for setting up a session. The class loads the native library once when it
 * initialises. The helpers create the per-session folder, choose which vital sign flags a
 * measurement mode supports, pack recording flags, and validate license and user information.
 * Validation failures throw HealthMonitorException with the INITIALIZATION domain and a numeric
 * code.
 */
package com.elralor.sdk.session;

import android.content.Context;

import com.elralor.sdk.RecordingSettings;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.license.LicenseDetails;
import com.elralor.sdk.api.session.user_info.UserInformation;
import com.elralor.sdk.api.vital_signs.VitalSignTypes;
import com.elralor.sdk.logging.SessionFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract class SessionUtils {
    /**
     * True only if the static initializer loaded the native library. is_dev_mode is native, so
     * calling it when this is false throws UnsatisfiedLinkError.
     */
    static final boolean nativeLoaded;
    static final Object lock = new Object();
    /**
     * Wall-clock milliseconds taken at class initialisation, fixed from then on.
     */
    static final long loadTime = new Date().getTime();

    static native boolean is_dev_mode();

    static {
        boolean native_ok;

        try {
            // SecurityException and UnsatisfiedLinkError are caught rather than propagated, so a
            // load failure does not stop class initialisation; the outcome is kept in
            // nativeLoaded.
            System.loadLibrary("biosensesignalhrv");

            native_ok = true;
        } catch (SecurityException | UnsatisfiedLinkError ignored) {
            native_ok = false;
        }

        nativeLoaded = native_ok;
    }

    static SessionFolder createSessionFolder(Context context, String folderName) {
        // A null folder name becomes the empty string, which makes the files directory itself the
        // target. The boolean result of mkdirs is not checked.
        File recordingFolderFile = new File(context.getFilesDir() + File.separator + (folderName != null ? folderName : ""));
        //noinspection ResultOfMethodCallIgnored
        recordingFolderFile.mkdirs();

        // The files directory and the folder name are passed separately, with the same
        // null-to-empty rule used for the directory created above.
        return new SessionFolder(context.getFilesDir().getPath(), folderName != null ? folderName : "");
    }

    static EnabledVitalSigns enabledVitalSignsFor(MeasurementMode measurementMode) {
        // Starts from all vital sign types and removes the ones the mode does not support, so FACE
        // keeps the full list. remove(Long) removes by value, not by index, and a flag that is not
        // in the list is ignored.
        List<Long> enabledVitalSigns = VitalSignTypes.all();

        // Vital sign types that are not available in finger mode
        if(measurementMode == MeasurementMode.FINGER) {
            enabledVitalSigns.remove(Long.valueOf(64L));
            enabledVitalSigns.remove(Long.valueOf(1048576L));
            enabledVitalSigns.remove(Long.valueOf(2097152L));
            enabledVitalSigns.remove(Long.valueOf(8388608L));
            enabledVitalSigns.remove(Long.valueOf(33554432L));
            enabledVitalSigns.remove(Long.valueOf(268435456L));
            enabledVitalSigns.remove(Long.valueOf(8589934592L));
            enabledVitalSigns.remove(Long.valueOf(17179869184L));
            enabledVitalSigns.remove(Long.valueOf(536870912L));
        }

        // Vital sign types that are not available with a PPG device
        if(measurementMode == MeasurementMode.PPG_DEVICE) {
            // Compared with the finger list, the PPG list also removes 4 and 16777216 but keeps
            // 64.
            enabledVitalSigns.remove(Long.valueOf(4L));
            enabledVitalSigns.remove(Long.valueOf(1048576L));
            enabledVitalSigns.remove(Long.valueOf(2097152L));
            enabledVitalSigns.remove(Long.valueOf(8388608L));
            enabledVitalSigns.remove(Long.valueOf(16777216L));
            enabledVitalSigns.remove(Long.valueOf(33554432L));
            enabledVitalSigns.remove(Long.valueOf(268435456L));
            enabledVitalSigns.remove(Long.valueOf(8589934592L));
            enabledVitalSigns.remove(Long.valueOf(17179869184L));
            enabledVitalSigns.remove(Long.valueOf(536870912L));
        }

        return new EnabledVitalSigns(enabledVitalSigns);
    }

    static RecordingSettings buildFlags(boolean recordBatteryLoggings, boolean recordMeasurementParameters) {
        // Flag 1 is added for battery logging and flag 2 for measurement parameters, in that
        // order. With both off, the settings get an empty list.
        List<Integer> flags = new ArrayList<>();
        if(recordBatteryLoggings) {
            flags.add(1);
        }
        if(recordMeasurementParameters) {
            flags.add(2);
        }

        return new RecordingSettings(flags);
    }

    static void validateLicense(LicenseDetails licenseDetails) {
        // The key must be six groups of six ASCII letters or digits joined by hyphens, 41
        // characters in all. A null key throws NullPointerException.
        if(!licenseDetails.getLicenseKey().matches("^[a-zA-Z0-9]{6}-[a-zA-Z0-9]{6}-[a-zA-Z0-9]{6}-[a-zA-Z0-9]{6}-[a-zA-Z0-9]{6}-[a-zA-Z0-9]{6}$")) {
            throw new HealthMonitorException("INITIALIZATION", 7005);
        }
        // The product ID is optional: a null or empty value skips the check. Otherwise it must
        // follow the 8-4-4-4-12 grouping of a UUID string, and a mismatch throws the same code,
        // 7005, as a bad key.
        if (licenseDetails.getProductId() != null && !licenseDetails.getProductId().isEmpty()) {
            if(!licenseDetails.getProductId().matches("^[a-zA-Z0-9]{8}-[a-zA-Z0-9]{4}-[a-zA-Z0-9]{4}-[a-zA-Z0-9]{4}-[a-zA-Z0-9]{12}$")) {
                throw new HealthMonitorException("INITIALIZATION", 7005);
            }
        }
    }

    static void validateUserInformation(UserInformation userInformation) {
        if(userInformation == null) {
            return;
        }

        Double weight = userInformation.getWeight();
        // Each bound is inclusive and each field is checked only when present; e.g. weight 40.0
        // and 200.0 pass, while 39.9 throws 7007. Fields are checked in the order weight, height,
        // age, so the first failing field decides the code.
        if(weight != null && (weight < 40.0 || weight > 200.0)) {
            throw new HealthMonitorException("INITIALIZATION", 7007);
        }
        Double height = userInformation.getHeight();
        if(height != null && (height < 130.0 || height > 230.0)) {
            throw new HealthMonitorException("INITIALIZATION", 7012);
        }
        Double age = userInformation.getAge();
        if(age != null && (age < 18.0 || age > 110.0)) {
            throw new HealthMonitorException("INITIALIZATION", 7008);
        }
    }
}
