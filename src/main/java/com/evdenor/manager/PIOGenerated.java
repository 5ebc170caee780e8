package com.evdenor.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks members that only forward framework callbacks.
 */
@Retention(RetentionPolicy.CLASS)
@interface PIOGenerated {
}
