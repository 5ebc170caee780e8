/*
 * Selects which fields PIODeviceProfiler adds beyond the common device data.
 */
package com.evdenor.manager;

/**
 * What a context provider is asked for: device registration data or crash report data.
 */
enum PIOContextType {
    REGISTER, CRASH_REPORT
}
