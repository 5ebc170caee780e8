/*
 * The constant names double as log messages in F.a when no instance is running.
 */
package com.microsoft.clarity.models.telemetry

/** The step of the SDK at which an error was caught, reported with it. */
enum class ErrorType {
    Initialization,
    Masking,
    SettingUserProvidedScreenName,
    StartNewClaritySession
}
