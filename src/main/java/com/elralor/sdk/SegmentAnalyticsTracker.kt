/*
 * Sends session events to Segment analytics, one track call per event, named by the event's type
 * and carrying its JSON properties. A plugin added at construction enriches every tracked event
 * with the session id, measurement mode and SDK build fields before it is sent.
 */
package com.elralor.sdk

import android.content.Context
import com.elralor.sdk.session.MeasurementMode
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putAll
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SegmentAnalyticsTracker(
    context: Context,
    segmentWriteKey: String,
    private val sessionId: String,
    private val measurementMode: MeasurementMode
) : SessionEventListener {

    private val analytics = Analytics(segmentWriteKey, context) {
        // flushAt = 1 sends each event as soon as it is queued instead of batching.
        flushAt = 1
        flushInterval = 10
    }.apply {
        add(object : EventPlugin {
            override lateinit var analytics: Analytics
            override val type: Plugin.Type = Plugin.Type.Enrichment

            override fun track(payload: TrackEvent): BaseEvent? {
                // The event's own properties are copied first, so any that share a key with the
                // fields added below are replaced by them.
                payload.properties = buildJsonObject {
                    putAll(payload.properties)
                    put("sessionType", when (measurementMode) {
                        MeasurementMode.FACE -> "face"
                        MeasurementMode.PPG_DEVICE -> "polar"
                        MeasurementMode.FINGER -> "finger"
                    })
                    put("sessionId", sessionId)
                    put("sdkVersion", "5.9.3")
                    put("sdkBuild", "1")
                    // Only the text after the last dot of the build string is sent.
                    put("sdkCommit", "5.9.3.dc68ef96".split(".").last())
                    put("sdkType", "android")
                }
                return super.track(payload)
            }
        })
    }

    override fun onEvent(event: JsonSerializable) {
        analytics.track(event.type.eventName, event.toJson())
    }
}
