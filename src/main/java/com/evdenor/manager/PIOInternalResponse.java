/*
 * Holds one HTTP result: status code, body content, error reason and content type, set and read
 * through plain accessors. The status code is 0 until set, and the string fields are null until
 * set.
 */
package com.evdenor.manager;

class PIOInternalResponse {
    private int statusCode;
    private String content;
    private String errorReason;
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getContent() {
        return content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

}
