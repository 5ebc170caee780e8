/*
 * Lifecycle states of a notification, in the order RECEIVED, SHOWN, OPEN, EXECUTED, each with a
 * one-letter code sent to the server; Notification.isOpened relies on this order.
 */
package com.prirevio.tbs.push.model;

public enum NotificationStatus {
    RECEIVED("R"),
    SHOWN("M"),
    OPEN("A"),
    EXECUTED("X");

    private String code;

    private NotificationStatus(String code) {
        this.code = code;
    }

    /**
     * Returns null for an unknown code or a null argument.
     */
    public static NotificationStatus byCode(String code) {
        for (NotificationStatus sts : NotificationStatus.values()) {
            if (sts.getCode().equals(code)) {
                return sts;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

}
