/*
 * Immutable bit mask of enabled vital sign types, where each type is one flag bit. A list of flags
 * is combined with bitwise OR.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.api.vital_signs.VitalSignType;

import java.util.List;

public class EnabledVitalSigns {
    private final long mEnabledVitalSigns;

    public EnabledVitalSigns() {
        this.mEnabledVitalSigns = 0x0;
    }
    
    public EnabledVitalSigns(long enabledVitalSigns) {
        this.mEnabledVitalSigns = enabledVitalSigns;
    }

    public EnabledVitalSigns(List<Long> vitalSigns) {
        this.mEnabledVitalSigns = vitalSigns.stream().reduce((long) 0x0, (result, element) -> (result | element));
    }

    public long getEnabledVitalsSigns() {
        return mEnabledVitalSigns;
    }

    public boolean isEnabled(@VitalSignType long vitalSign) {
        // True when the flag shares a bit with the mask; e.g. mask 0b0110 and flag 0b0100 give 4 >
        // 0, so true.
        return (vitalSign & mEnabledVitalSigns) > 0;
    }
}
