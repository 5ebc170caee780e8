package com.elralor.sdk.api;

/**
 * 健康监测SDK基础异常类，提供错误域和错误码。
 */
public class HealthMonitorException extends RuntimeException {
    /**
     * Unchecked, so the exception propagates without a throws clause; domain and code are fixed at
     * construction.
     */
    private final String domain;
    private final int errorCode;
    
    /**
     * 创建健康监测异常。
     *
     * @param domain 错误域（AlertDomains中的常量之一）。
     * @param errorCode 错误代码（AlertCodes中的常量之一）。
     */
    public HealthMonitorException(String domain, int errorCode) {
        // With no message given, the code's decimal text becomes the message; for example, 2007
        // gives the message "2007".
        super(String.valueOf(errorCode));
        this.domain = domain;
        this.errorCode = errorCode;
    }
    
    /**
     * 创建健康监测异常，附带自定义消息。
     *
     * @param domain 错误域（AlertDomains中的常量之一）。
     * @param errorCode 错误代码（AlertCodes中的常量之一）。
     * @param message 错误消息。
     */
    public HealthMonitorException(String domain, int errorCode, String message) {
        // The custom message replaces the code text, so callers needing the code must read
        // getErrorCode instead of the message.
        super(message);
        this.domain = domain;
        this.errorCode = errorCode;
    }
    
    /**
     * 获取错误域。
     *
     * @return 错误域（AlertDomains中的常量之一）。
     */
    public String getDomain() {
        return domain;
    }
    
    /**
     * 获取错误代码。
     *
     * @return 错误代码（AlertCodes中的常量之一）。
     */
    public int getErrorCode() {
        return errorCode;
    }
}
