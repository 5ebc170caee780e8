/*
 * Builds the analytics listener for a session; each call returns a new SegmentAnalyticsTracker
 * bound to the given key, session id and measurement mode.
 */
package com.elralor.sdk

import android.content.Context
import com.elralor.sdk.session.MeasurementMode

internal abstract class AnalyticsApiFactory {
    companion object {
        fun create(
            context: Context,
            analyticsApiKey: String,
            sessionId: String,
            measurementMode: MeasurementMode
        ): SessionEventListener {
            return SegmentAnalyticsTracker(context, analyticsApiKey, sessionId, measurementMode)
        }
    }
}
