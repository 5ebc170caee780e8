/*
 * Callbacks for single VitalSign values and for a complete VitalSignsResults collection.
 */
package com.elralor.sdk.api.vital_signs;

public interface VitalSignsListener
{
    void onVitalSign(final VitalSign vitalSign);
    void onFinalResults(final VitalSignsResults vitalSignsResults);
}
