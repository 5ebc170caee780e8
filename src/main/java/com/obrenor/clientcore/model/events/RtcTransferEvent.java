/*
 * Records an RTC transfer. Alongside the usual RTC event data, it holds a leg id and the
 * conversation and member ids from before and after the move. All are set once in the constructor
 * and read back through getters.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RtcTransferEvent extends RtcEvent
{

	private final String previousConversationId;
	private final String previousMemberId;
	private final String legId;
	private final String newConversationId;
	private final String newMemberId;

	public RtcTransferEvent( @NonNull Integer 			eventId,
							 @Nullable String			fromMemberId,
							 @NonNull  String 			conversationId,
							 @NonNull  String	 		timestamp,
							 @Nullable EventEmbeddedInfo embeddedInfo,
							 @NonNull  String			previousConversationId,
							 @NonNull  String			previousMemberId,
							 @NonNull  String			legId,
							 @NonNull  String			newConversationId,
							 @NonNull  String			newMemberId)
	{
		// The five trailing parameters are all Strings, so callers must keep the exact order of
		// previous conversation, previous member, leg, new conversation and new member. A swapped
		// argument still compiles and lands in the wrong field.
		super(eventId , fromMemberId, conversationId, timestamp,embeddedInfo);
		this.newConversationId = newConversationId;
		this.newMemberId = newMemberId;
		this.previousConversationId = previousConversationId;
		this.previousMemberId = previousMemberId;
		this.legId = legId;
	}

	public String getLegId() {
		return legId;
	}

	public String getNewConversationId()
	{
		return newConversationId;
	}

	public String getNewMemberId()
	{
		return newMemberId;
	}

	public String getPreviousConversationId()
	{
		return previousConversationId;
	}

	public String getPreviousMemberId()
	{
		return previousMemberId;
	}
}
