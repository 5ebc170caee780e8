/*
 * Holds one message from the native processor: an int type code, one of the constants below, and
 * an untyped value. Nothing here checks that the value's class matches the type.
 */
package com.elralor.sdk.processing;

/**
 * Wrapping for value messages that are sent out by the process
 */

public class CoreMessage {

    /**
     * getType returns one of these codes, and the caller must cast getValue to whatever that code
     * carries.
     */
    public static final int MESSAGE_ERROR = 0;
    public static final int MESSAGE_WARNING = 1;
    public static final int MESSAGE_RESET = 2;
    public static final int MESSAGE_DONE = 3;
    public static final int MESSAGE_HEART_RATE = 4;
    public static final int MESSAGE_BREATHING_RATE = 5;
    public static final int MESSAGE_OXYGEN_SATURATION = 6;
    public static final int MESSAGE_BLOOD_PRESSURE = 7;
    public static final int MESSAGE_SNR = 8;
    public static final int MESSAGE_PAI = 9;
    public static final int MESSAGE_AMBIENCE = 10;
    public static final int MESSAGE_REPORT_VALID = 11;
    public static final int MESSAGE_FALL_DETECTION = 12;
    public static final int MESSAGE_ACTIVITY_LEVEL = 13;

    // Manipulated by native code
    @SuppressWarnings("unused")
    private final int mType;

    @SuppressWarnings("unused")
    private final Object mValue;

    /**
     * Both fields are final and have no setters, so a message never changes after it is built.
     */
    public CoreMessage(int type, Object value) {
        this.mType = type;
        this.mValue= value;
    }

    public int getType() {
        return mType;
    }

    public Object getValue() {
        return mValue;
    }
}
