/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.model;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/** The settings of a sensor stream; each setting holds the set of values it allows. */
public class PolarSensorSetting {
    public enum SettingType {
        SAMPLE_RATE,
        RESOLUTION,
        RANGE,
        CHANNELS
    }

    private final Map<SettingType, Set<Integer>> settings = new EnumMap<>(SettingType.class);

    public PolarSensorSetting(Map<SettingType, Integer> values) {
        for (Map.Entry<SettingType, Integer> entry : values.entrySet()) {
            settings.put(entry.getKey(), Collections.singleton(entry.getValue()));
        }
    }

    public Map<SettingType, Set<Integer>> getSettings() {
        return settings;
    }
}
