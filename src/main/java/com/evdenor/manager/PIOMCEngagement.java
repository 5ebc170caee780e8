/*
 * Holds one engagement record with engagement id, event timestamp, user id and engagement type,
 * each filled through a setter.
 */
package com.evdenor.manager;

class PIOMCEngagement {
    private String engagementId;
    private String eventTimeStamp;
    private String userId;
    private PIOMCEngagementType type;

    public String getEngagementId() {
        return engagementId;
    }

    public String getEventTimeStamp() {
        return eventTimeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setEngagementId(String engagementId) {
        this.engagementId = engagementId;
    }

    public void setEventTimeStamp(String eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    public void setType(PIOMCEngagementType type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Renders all four fields, quoting the three strings; a null field prints as null.
     */
    @Override
    public String toString() {
        return "PIOMCEngagement{" +
                "engagementId='" + engagementId + '\'' +
                ", eventTimeStamp='" + eventTimeStamp + '\'' +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                '}';
    }
}
