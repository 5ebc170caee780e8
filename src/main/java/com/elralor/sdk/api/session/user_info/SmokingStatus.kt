/*
 * Smoking status for user information, with UNSPECIFIED when unknown.
 */
package com.elralor.sdk.api.session.user_info

enum class SmokingStatus {
    UNSPECIFIED,
    SMOKER,
    NON_SMOKER;
}
