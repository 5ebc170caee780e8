package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.utils.logger.Log;

/**
 * Event signalling that a member started or stopped typing
 */
public class TypingEvent extends Event
{
    /**
     * Event signalling typing on or off; the state is the only field added to the base event.
     */
    private static final String TAG = TypingEvent.class.getName();

    public static final Parcelable.Creator<TypingEvent> CREATOR = new Parcelable.Creator<TypingEvent>()
    {
	   @Override
	   public TypingEvent createFromParcel(Parcel in)
	   {
		  return new TypingEvent(in);
	   }

	   @Override
	   public TypingEvent[] newArray(int size)
	   {
		  return new TypingEvent[size];
	   }
    };
    private final ETypingState state;

    /**
	 * Constructor used to create a typing event object
	 *
	 * @param eventId             Id of the event
	 * @param currentMemberId     Id of the member who has triggered this event
	 * @param conversationId      Id of the conversation to which this event belongs
	 * @param timestamp           Time of the event
	 * @param embeddedInfo        Object containing embedded info about the event
	 * @param state               Typing state
     */
    public TypingEvent( @NonNull Integer					eventId,
						@NonNull String						currentMemberId,
						@NonNull String						conversationId,
						@NonNull String						timestamp,
						@Nullable EventEmbeddedInfo 		embeddedInfo,
						@NonNull ETypingState		        state)
    {
		// The type is fixed to EEventType.TYPING here, so callers cannot pass another type.
		super(EEventType.TYPING, eventId, currentMemberId, conversationId, timestamp, embeddedInfo);
		this.state = state;
		Log.d(TAG, "TypingEvent:TypingEvent" +
			       "( state = " + state + ")");
    }
	/**
	 * Private constructor for Parcelable support
	 *
	 * @param in Parcel
	 */
	private TypingEvent(Parcel in)
	{
		// The base fields are read before the state, matching the write order in writeToParcel.
		super(in);
		// The enum is read as Serializable, so it must stay the last value written by
		// writeToParcel.
		this.state = (ETypingState) in.readSerializable();
		Log.d(TAG, "parcel ctr: " + toString());
	}

	/**
	 * Maps a typing state to its wire description, for example ON gives "text:typing:on".
	 */
	@NonNull
	public static String getTypeDescription(ETypingState state)
    {
	   // A null state throws NullPointerException here, because switch on an enum dereferences it.
	   switch(state)
	   {
		  case ON:
		  {
			 return "text:typing:on";
		  }
		  case OFF:
		  {
			 return "text:typing:off";
		  }
	   }

	   // This line is reached only for a state that is neither ON nor OFF; an empty string is
	   // returned instead of throwing.
	   Log.w(TAG, "TypingEvent state:" + state);
	   return "";
    }

    @Override
    public int describeContents()
    {
	   return 0;
    }
    public ETypingState getState()
    {
	   return state;
    }

	@Override
	public String toString()
	{
		// Only the state is printed; the base event fields are left out.
		return "TypingEvent{" +
				"state=" + state +
				'}';
	}

	//------------------------------------------------------------------------
	// Parcelable Implementation
	//------------------------------------------------------------------------

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The base fields must be written first; the Parcel constructor reads them in that order.
		super.writeToParcel(dest, flags);

		dest.writeSerializable(state);
	}
}
