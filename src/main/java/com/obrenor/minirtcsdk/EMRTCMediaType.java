/*
 * Tells whether a media track carries audio or video.
 */
package com.obrenor.minirtcsdk;

/**
 * Kind of a media track.
 */
public enum EMRTCMediaType {
    AUDIO,
    VIDEO
}
