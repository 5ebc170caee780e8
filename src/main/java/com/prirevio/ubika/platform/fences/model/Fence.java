/*
 * Models a circular fence: a centre, a radius in metres, an action and description, a
 * TimeActivityStatus schedule, and timestamps. distanceTo and contains test a position against the
 * circle. enable and isEnabled space out notifications by recording when one was last sent.
 * fromNotification builds a partial fence from a push notification.
 */
package com.prirevio.ubika.platform.fences.model;

import android.location.Location;

import com.prirevio.tbs.push.model.Notification;

import java.util.Date;

public class Fence extends Entity {
	private static final long serialVersionUID = -2775502744076017668L;

	/**
	 * Only the id, description and action are copied; coordinates, radius and schedule stay null.
	 * A non-numeric notification id makes Long.parseLong throw NumberFormatException.
	 */
	public static Fence fromNotification(Notification notification) {
		Fence fence = new Fence();
		fence.setId(Long.parseLong(notification.getId()));
		fence.setDescription(notification.getDescription());
		fence.setAction(notification.getAction());
		return fence;
	}

	private String action;

	private TimeActivityStatus activityStatus;

	private String description;
	private Date lastModification;
	private Date lastNotificationUpdateSent;
	private Date lastUpdate;

	private Double latitude;
	private Double longitude;
	private Double radius;

	/**
	 * True when the location lies on or inside the fence's circle.
	 */
	public boolean contains(Location location) {
		// The exact comparison with zero works because distanceTo clamps every point on or inside
		// the circle to exactly 0.
		return distanceTo(location).doubleValue() == Double.valueOf(0)
				.doubleValue();
	}

	/**
	 * Metres from the location to the fence's edge; 0 when the location is inside the circle.
	 */
	public Double distanceTo(Location location) {
		// Location.distanceBetween writes the distance in metres into results[0]. For example, 150
		// m from the centre with a radius of 100 gives 50, and 80 m gives 0. A null radius counts
		// as 0, so the fence acts as a point.
		float[] results = new float[1];
		Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), results);
		return Math.max(0d, results[0] - (radius != null ? radius : 0d));
	}

	public void enable() {
		// Stamps the current time, so isEnabled(retryTime) returns false until retryTime
		// milliseconds have passed.
		lastNotificationUpdateSent = new Date();
	}

	public String getAction() {
		return action;
	}

	public TimeActivityStatus getActivityStatus() {
		return activityStatus;
	}

	public String getDescription() {
		return description;
	}

	public Date getLastModification() {
		return lastModification;
	}

	public Date getLastNotificationUpdateSent() {
		return lastNotificationUpdateSent;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getRadius() {
		return radius;
	}

	public boolean isEnabled(long retryTime) {
		// A fence that has never been notified is enabled. Otherwise, for a send at time T and
		// retryTime 60000, it becomes enabled only once the current time is strictly past T +
		// 60000.
		return lastNotificationUpdateSent == null
				|| lastNotificationUpdateSent.getTime() + retryTime < System
						.currentTimeMillis();
	}

	public boolean isFenceValid() {
		// Delegates to the schedule, so activityStatus must be set before this is called.
		return activityStatus.isActive();
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActivityStatus(TimeActivityStatus activityStatus) {
		this.activityStatus = activityStatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLastModification(Date lastModification) {
		this.lastModification = lastModification;
	}

	public void setLastNotificationUpdateSent(Date lastNotificationUpdateSent) {
		this.lastNotificationUpdateSent = lastNotificationUpdateSent;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setRadius(Double radius) {
		this.radius = radius;
	}

}
