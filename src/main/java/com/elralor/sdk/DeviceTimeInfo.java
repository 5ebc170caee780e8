/*
 * Snapshots device clock details and serializes them as JSON. The constructor fixes the NIST
 * difference at 0 and takes the standard and current UTC offsets from SdkUtils. toJson adds the
 * device model, computed on each call; a JSONException leaves the object with whatever keys were
 * already put.
 */
package com.elralor.sdk;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTimeInfo {
    private final Double diffFromNistSeconds;
    private final String timeZone;
    private final String daylightSavingsTime;

    public DeviceTimeInfo() {
        this.diffFromNistSeconds = 0d;
        this.timeZone = SdkUtils.standardUtcOffset();
        this.daylightSavingsTime = SdkUtils.currentUtcOffset();
    }

    /**
     * Avoids repeating the maker. With manufacturer "Maker" and model "Maker Phone", the model is
     * returned as is; model "Phone 1" gives "MakerPhone1". The prefix check is case-sensitive.
     */
    private String getDeviceModel() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return (manufacturer + model).replace(" ", "");
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DiffFromNistInSeconds", diffFromNistSeconds);
            jsonObject.put("TimeZone", timeZone);
            jsonObject.put("DaylightSavingsTime", daylightSavingsTime);
            jsonObject.put("DeviceModel", getDeviceModel());
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }
}
