/*
 * Lists region error kinds, each holding a fixed message given at construction and a description
 * that starts null. Enum constants are shared single instances, so a description set through
 * setErrorDescription stays on that constant, and is seen by every later caller of
 * getErrorDescription, until it is set again.
 */
package com.evdenor.manager;

public enum PIORegionException {
   ERROR_MISSING_CALLBACK("Region Callback missing"),
   ERROR_INVALID_DATA("Region data invalid"),
   ERROR_MANDATORY_PARAMS_MISSING("Mandatory parameters are missing"),
   ERROR_INVALID_CUSTOM_PARAM_COUNT("Custom Parameters should be less than 5"),
   ERROR_EMPTY_REGION_OBJECT("Region object should not be empty"),
   ERROR_INVALID_RESPONSE_STATUS("Invalid Server Response"),
   ERROR_INVALID_STRING_LENGTH("Maximum String length allowed is 256");

    private String errorMessage;
    private String errorDescription;

    PIORegionException(String errorMessage){
        this.errorMessage = errorMessage;
    }

    protected void setErrorDescription(String errorDescription){
        this.errorDescription = errorDescription;
    }
    public String getErrorDescription() {
        return errorDescription;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
}
