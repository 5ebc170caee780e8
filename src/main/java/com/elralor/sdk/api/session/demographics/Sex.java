/*
 * Three demographic values, with UNSPECIFIED as the first constant.
 */
package com.elralor.sdk.api.session.demographics;

public enum Sex
{
    UNSPECIFIED,
    MALE,
    FEMALE
}
