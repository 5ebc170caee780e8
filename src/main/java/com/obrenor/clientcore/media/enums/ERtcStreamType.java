/*
 * Four directions: none, send only, receive only, or both.
 */
package com.obrenor.clientcore.media.enums;

/**
 * Direction of one media stream (audio or video) of a call.
 */
public enum ERtcStreamType {
    NONE,
    SEND,
    RECEIVE,
    SEND_RECEIVE
}
