/*
 * Each direction keeps the integer that getValue hands on. SEND_RECEIVE's 3 equals SEND's 1
 * combined with RECEIVE's 2.
 */
package com.obrenor.minirtcsdk;

/**
 * Direction of a stream as the media engine takes it; 0 means no stream.
 */
public enum EMRTCStreamType {
    STREAM_TYPE_NONE(0),
    STREAM_TYPE_SEND(1),
    STREAM_TYPE_RECEIVE(2),
    STREAM_TYPE_SEND_RECEIVE(3);

    private final int value;

    EMRTCStreamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
