/*
 * Carries an RTC answer: the SDP answer text plus rtc and session ids, each nullable and set once
 * at construction. It reuses RtcEvent for sender, conversation, timestamp and embedded info, but
 * always passes -1 as the event id, since the constructor accepts none.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

public class RtcAnswerEvent extends RtcEvent
{
	private final static String TAG = RtcAnswerEvent.class.getSimpleName();

	private final String sdpAnswer;
	private final String rtcId;
	private final String sessionId;


	public RtcAnswerEvent(@NonNull String fromMemberId, @NonNull String conversationId, @NonNull String timestamp,
						  @Nullable String answer, @Nullable String rtcId, @Nullable String sessionId, @Nullable EventEmbeddedInfo embeddedInfo)
	{
		super(-1, fromMemberId, conversationId, timestamp, embeddedInfo);
		// Logs every argument, including the full SDP answer, at debug level before the fields are
		// stored.
		Log.d(TAG, "RtcAnswerEvent:RtcAnswerEvent with fromMemberId: " + fromMemberId + "conversationId: " + conversationId + " timestamp: " + timestamp + " answer: " + answer + " rtcId: " + rtcId + " sessionId: " + sessionId);
		sdpAnswer = answer;

		this.rtcId = rtcId;
		this.sessionId = sessionId;
	}


	public String getRtcId() {
		return rtcId;
	}

	public String getSdpAnswer() {
		return sdpAnswer;
	}

	public String getSessionId() {
		return sessionId;
	}


	@Override
	public String toString() {
		// Prints only the three answer fields; sender, conversation and timestamp held by the
		// parent are left out.
		return "RtcAnswerEvent{" +
				"sdpAnswer='" + sdpAnswer + '\'' +
				", rtcId='" + rtcId + '\'' +
				", sessionId='" + sessionId + '\'' +
				'}';
	}
}
