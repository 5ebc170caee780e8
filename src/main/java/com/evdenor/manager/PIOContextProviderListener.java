/*
 * Single-method provider interface; the returned map is raw-typed, so its keys and values are
 * unchecked.
 */
package com.evdenor.manager;

import java.util.Map;

/**
 * Supplies key/value data about the device or app for a registration or a crash report.
 */
interface PIOContextProviderListener {
    Map getContextData(PIOContextType type);
}
