/*
 * Immutable pair of vital sign results and an integer code. The constructor is package-private, so
 * instances are created only within this package. Both values are stored as given, so either may
 * be null.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.api.vital_signs.VitalSignsResults;

public class VitalSignsResultWithCode {
    private final Integer code;

    private final VitalSignsResults results;

    VitalSignsResultWithCode(VitalSignsResults results, Integer code) {
        this.results = results;
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }

    public VitalSignsResults getResults() {
        return this.results;
    }
}
