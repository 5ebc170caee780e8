/*
 * Builds the native-backed SignalProcessor for one session. It reads the remaining license time
 * from the license source, extracts the model assets to local storage, and passes both to
 * SDKDriverImpl with a fixed version string and a preset of 0.
 */
package com.elralor.sdk.processing;

import android.content.Context;

import com.elralor.sdk.CapabilityFlags;
import com.elralor.sdk.LicenseSource;
import com.elralor.sdk.SdkUtils;
import com.elralor.sdk.SignalProcessor;
import com.elralor.sdk.api.session.user_info.UserInformation;
import com.elralor.sdk.logging.SessionFolder;

import java.util.List;

/**
 * Factory for creating an implementation of the SignalProcessor interface
 */
public abstract class SDKDriverFactory {

    public static SignalProcessor create(String sessionId,
                                          Context context,
                                          LicenseSource licenseSource,
                                          List camerasConfig,
                                          List ppgsSensors,
                                          List accelerometerSensors,
                                          List gyroscopeSensors,
                                          SessionFolder sessionFolder,
                                          CapabilityFlags config,
                                          UserInformation user,
                                          long timeout,
                                          boolean verboseLogging) {

        // This value becomes the driver's apiValidity argument, while the timeout parameter
        // becomes its licenseValidity.
        long remainingTime = licenseSource.getRemainingMillis();
        // The returned directory becomes modelsDir in the native init call.
        String assetsDir = SdkUtils.extractAssets(context, "models", "binah");

        // Arguments are passed in constructor order; a null context, sessionId or list would fail
        // inside the constructor.
        return new SDKDriverImpl(
                sessionId,
                context,
                remainingTime,
                timeout,
                "5.9.3.dc68ef96",
                assetsDir,
                sessionFolder,
                camerasConfig,
                ppgsSensors,
                accelerometerSensors,
                gyroscopeSensors,
                0,
                user,
                config,
                verboseLogging);
    }
}
