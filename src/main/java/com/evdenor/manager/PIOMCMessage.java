/*
 * Mutable holder for one message's fields: public getters for app code, and package-private
 * setters so that only this package fills it in.
 */
package com.evdenor.manager;

import java.util.Date;
import java.util.Map;

/**
 * One stored message center message.
 */
public class PIOMCMessage {
    /**
     * Every field starts as null, and nothing here requires any of them to be set.
     */
    private String id;
    private String subject;
    private String message;
    private String iconUrl;
    private String deeplinkUrl;
    private String richMessageUrl;
    private String messageCenterName;
    /**
     * The setter stores the given map itself rather than a copy, and the getter returns that same
     * map, so changes made through either are shared.
     */
    private Map<String, String> customKeyValuePairs;
    /**
     * Both dates are returned as the stored Date objects, and Date is mutable, so a caller who
     * changes one changes this message.
     */
    private Date sentTimestamp;
    private Date expiryTimestamp;

    public String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getRichMessageUrl() {
        return richMessageUrl;
    }

    void setRichMessageUrl(String richMessageUrl) {
        this.richMessageUrl = richMessageUrl;
    }

    public String getMessageCenterName() {
        return messageCenterName;
    }

    void setMessageCenterName(String messageCenterName) {
        this.messageCenterName = messageCenterName;
    }

    public Map<String, String> getCustomKeyValuePairs() {
        return customKeyValuePairs;
    }

    void setCustomKeyValuePairs(Map<String, String> customKeyValuePairs) {
        this.customKeyValuePairs = customKeyValuePairs;
    }

    public Date getSentTimestamp() {
        return sentTimestamp;
    }

    void setSentTimestamp(Date sentTimestamp) {
        this.sentTimestamp = sentTimestamp;
    }

    public Date getExpiryTimestamp() {
        return expiryTimestamp;
    }

    void setExpiryTimestamp(Date expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }
}
