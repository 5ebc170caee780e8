/*
 * Holds the fields of one in-app message, set through setters and read through getters. Timestamps
 * are kept as plain strings without parsing or checks.
 */
package com.evdenor.manager;

import android.net.Uri;

/**
 * In App message pojo.
 */
public class PIOInAppMessage {

	/**
	 * Has a setter but no getter, so it can be read only through toString.
	 */
	private String engagementId;
	private String startTimestamp;
	private String expiryTimestamp;
	private Uri actionUri;
	private String eventType;

	public PIOInAppMessage() {
	}


	public Uri getActionUri() {
		return actionUri;
	}

	public String getEventType() {
		return eventType;
	}

	public String getExpiryTimestamp() {
		return expiryTimestamp;
	}

	public String getStartTimestamp() {
		return startTimestamp;
	}

	public void setEngagementId(String engagementId) {
		this.engagementId = engagementId;
	}

	public void setActionUri(Uri actionUri) {
		this.actionUri = actionUri;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setExpiryTimestamp(String expiryTimestamp) {
		this.expiryTimestamp = expiryTimestamp;
	}

	public void setStartTimestamp(String startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	/**
	 * Null fields print as "null", and the labels differ from the field names, such as iamStartTS
	 * for startTimestamp.
	 */
	@Override
	public String toString() {
		return "PIOInAppMessage{" +
				"engagementID='" + engagementId + '\'' +
				", iamStartTS='" + startTimestamp + '\'' +
				", iamExpiryTS='" + expiryTimestamp + '\'' +
				", iamActionUri=" + actionUri +
				", iamEventType='" + eventType + '\'' +
				'}';
	}
}
