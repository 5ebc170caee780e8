/*
 * A vital sign exposes its long bit-flag type and an untyped value.
 */
package com.elralor.sdk.api.vital_signs;

public interface VitalSign
{
    @VitalSignType long getType();
    Object getValue();
}
