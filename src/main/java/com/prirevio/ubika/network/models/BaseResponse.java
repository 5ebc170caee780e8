/*
 * Common envelope for responses: status, message and error fields, plus getData and getListData,
 * which return null unless a subclass overrides one with its own data field.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class BaseResponse<G extends GenericData> implements GenericData {

    private String status;
    private String message;
    private String errorCode;
    private String errorDescription;

    public G getData() {
        return null;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<G> getListData() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
