/*
 * Base for RTC events: fixes the event type to EEventType.RTC and forwards id, sender,
 * conversation, timestamp and embedded info unchanged to Event.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

public class RtcEvent extends Event
{

	public RtcEvent( @NonNull Integer					eventId,
					 @Nullable String					fromMemberId,
					 @NonNull  String					conversationId,
					 @NonNull  String 					timestamp,
					 @Nullable EventEmbeddedInfo 	   	embeddedInfo)
	{
		super(EEventType.RTC, eventId, fromMemberId, conversationId, timestamp, embeddedInfo);
	}
}
