package com.elralor.sdk.utils

/**
 * Here is a collection of the constants we use throughout the codebase.
 */

const val POLAR_MIN_VERSION = "2.1.0"
