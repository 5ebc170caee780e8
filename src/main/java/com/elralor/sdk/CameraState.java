/*
 * Lists camera states; CameraController notifies consumers only for OPENED.
 */
package com.elralor.sdk;

public enum CameraState {

    INIT,

    OPENED,

    CLOSED;

}
