/*
 * Lists the outcomes a connection request can report: success or one of three error kinds.
 */
package com.obrenor.clientcore.model.enums;

public enum EConnectionRequest {
    SUCCESS,
    INVALID_URI_ERROR,
    PINNING_ERROR,
    GENERAL_ERROR
}
