package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.utils.logger.Log;

/**
 * SIP call event; the extra fields are carried through the Parcel after the common Event fields.
 */
public class SipEvent extends Event
{
   private  final static String TAG = SipEvent.class.getName();

   private final ESipState    	state;
   private final String			applicationId;
   private final String         phoneNumber;
   private final EChannelType   channelType;
   private final String         channelData;

   public static final Parcelable.Creator<SipEvent>  CREATOR = new Parcelable.Creator<SipEvent>()
   {
	  @Override
	  public SipEvent createFromParcel(Parcel in)
	  {
		 return new SipEvent(in);
	  }

	  @Override
	  public SipEvent[] newArray(int size)
	  {
		 return new SipEvent[size];
	  }
   };

   /**
	* Constructor used to create a Sip event object
	*
	* @param eventId             Id of the event
	* @param currentMemberId     Id of the member who has triggered this event
	* @param conversationId      Id of the conversation to which this event belongs
	* @param timestamp           Time of the event
	* @param embeddedInfo        Object containing embedded info about the event
	* @param state				 SIP state of the event
	* @param applicationId 		 value of the SIP application id
	* @param phoneNumber 		 the phone number of the SIP call
	* @param channelType 		 value of the channel type
	* @param channelData		 value of the channel data
	*/
   public SipEvent( 	@NonNull Integer					eventId,
						@NonNull String						currentMemberId,
						@NonNull String						conversationId,
						@NonNull String						timestamp,
						@Nullable EventEmbeddedInfo 		embeddedInfo,
						@NonNull ESipState					state,
						@NonNull String 					applicationId,
						@NonNull String 					phoneNumber,
						@NonNull EChannelType				channelType,
						@Nullable String 					channelData)
   {
	  // The type is fixed to EEventType.SIP here, so callers cannot pass another type.
	  super(EEventType.SIP, eventId, currentMemberId, conversationId, timestamp, embeddedInfo);

	  this.state = state;
	  this.applicationId = applicationId;
	  this.phoneNumber = phoneNumber;
	  this.channelType = channelType;
	  this.channelData = channelData;
   }

   //------------------------------------------------------------------------
   // Parcelable Implementation
   //------------------------------------------------------------------------

   /**
	* Private constructor for Parcelable support
	*
	* @param in Parcel
	*/
   private SipEvent(Parcel in)
   {
	  // The base fields must be read first because writeToParcel writes them first via
	  // super.writeToParcel.
	  super(in);

	  // The read order must match writeToParcel exactly: state, applicationId, phoneNumber,
	  // channelType, channelData. Changing one side without the other misreads every later field.
	  state = (ESipState) in.readSerializable();
	  applicationId = in.readString();
	  phoneNumber = in.readString();
	  // Enums travel as Serializable, so renaming or removing a constant breaks reading parcels
	  // that hold it.
	  channelType = (EChannelType) in.readSerializable();
	  channelData = in.readString();

	  Log.d(TAG, "parcel ctr: " + toString());
   }

   /**
	* @see android.os.Parcelable#describeContents()
	*/
   @Override
   public int describeContents()
   {
	  return 0;
   }

   /**
	* Return phoneNumber
	*
	* @return phoneNumber
	*/
   public String getPhoneNumber()
   {
	  return phoneNumber;
   }

   /**
	* Return state
	*
	* @return state
	*/
   public ESipState getState()
   {
	  return state;
   }

   /**
	* @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	*/
   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
	  // Base fields go first; the private Parcel constructor relies on this order.
	  super.writeToParcel(dest, flags);

	  dest.writeSerializable(state);
	  dest.writeString(applicationId);
	  dest.writeString(phoneNumber);
	  dest.writeSerializable(channelType);
	  dest.writeString(channelData);
   }
}
