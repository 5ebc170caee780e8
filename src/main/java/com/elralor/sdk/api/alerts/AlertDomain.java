package com.elralor.sdk.api.alerts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value that is one of the constants declared in this package's holder class.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlertDomain {
}
