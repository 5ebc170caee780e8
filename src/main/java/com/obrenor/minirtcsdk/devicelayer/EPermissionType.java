/*
 * Lists the two permission kinds a media check can ask for, audio and video.
 */
package com.obrenor.minirtcsdk.devicelayer;

/** A permission that media needs. */
public enum EPermissionType {
    AUDIO_PERMISSION,
    VIDEO_PERMISSION
}
