/*
 * Holds fixed sample values for tests: plain strings, the unknown or none member of several enums,
 * an audio Media object and a Channel built from these values. Every field is static, so all tests
 * share the same instances, and they are created once when the class loads.
 */
package com.obrenor.clientcore.utils;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.member.Audio;
import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.clientcore.model.member.Media;

public class ParcelTestUtils {

    // dummy values for tests
    public static final String DUMMY_STATE = "UNKNOWN";
    public static final String DUMMY_MEMBER_ID = "mid";
    public static final String DUMMY_USER_ID = "uid";
    /**
     * The timestamp is kept as a string of digits and not as a number.
     */
    public static final String DUMMY_STRING_TIMESTAMP = "1479249799770";
    public static final String DUMMY_CONTENT = "content";
    public static final String DUMMY_RTC_ID = "rtcId";
    public static final Media DUMMY_MEMBER_MEDIA = new Media(new Audio(false, true, false));
    public static final String DUMMY_INVITED_BY = "invited";
    public static final String DUMMY_DATE = "00-00-00";
    public static final String DUMMY_EVENT_ID = "eventId";
    public static final String DUMMY_KNOCKING_ID = "knockingId";
    /**
     * This is stored as a boxed Integer holding 0.
     */
    public static final Integer DUMMY_SEQ_ID = 0;
    public static final EChannelType DUMMY_CHANNEL_TYPE = EChannelType.UNKNOWN;
    public static final EMessageState DUMMY_MESSAGE_STATE = EMessageState.UNKNOWN;
    public static final EMessageType DUMMY_MESSAGE_TYPE = EMessageType.UNKNOWN;
    public static final String DUMMY_USER_NAME = "uName";
    public static final String DUMMY_DISPLAY_NAME = "display";
    public static final String DUMMY_CONVERSATION_NAME = "cName";
    public static final String DUMMY_CONVERSATION_ID = "cid";
    public static final String DUMMY_IMAGE_ID = "iid";
    public static final String DUMMY_IMAGE_TYPE = "itype";
    /**
     * The image size is kept as the string "17" and not as a number.
     */
    public static final String DUMMY_IMAGE_SIZE = "17";
    public static final String DUMMY_CHANNEL_DATA = "data";
    public static final String DUMMY_IMAGE_URL = "imageUrl";
    public static final EMediaType DUMMY_MEDIA_TYPE = EMediaType.NONE;
    public static final EMediaState DUMMY_MEDIA_STATE = EMediaState.MEDIA_STATE_UNKNOWN;

    /**
     * Static fields are set up in the order they are declared, so DUMMY_CHANNEL_TYPE must stay
     * above this field. If it were moved below, getId would run on null and class loading would
     * fail. The channel and both of its Direction objects use the UNKNOWN type's id, and every
     * other field is null.
     */
    public static final Channel DUMMY_CHANNEL = new Channel(DUMMY_CHANNEL_TYPE.getId(),
            new Direction(DUMMY_CHANNEL_TYPE.getId(), null, null, null, null, null),
            new Direction(DUMMY_CHANNEL_TYPE.getId(), null, null, null, null, null), null, null);

    /**
     * Unlike the other fields this one is not final, so a change made by one test is seen by every
     * later test in the same class loader.
     */
    public static int INITIAL_DATA_POSITION = 0;

}
