/*
 * RTC event with no fields of its own; it forwards the given id, sender, conversation, timestamp
 * and embedded info unchanged to RtcEvent, which tags it as RTC.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RtcHangupEvent extends RtcEvent
{

	public RtcHangupEvent( 	@NonNull Integer					eventId,
							@Nullable String					fromMemberId,
							@NonNull  String					conversationId,
							@NonNull  String 					timestamp,
							@Nullable EventEmbeddedInfo 		embeddedInfo)
	{
		super(eventId , fromMemberId, conversationId, timestamp, embeddedInfo);
	}
}
