/*
 * Represents a named geographic point with favorite, icon and current-location flags. The shorter
 * constructors and the copy constructor all delegate to the six-argument one. Equality compares
 * latitude, longitude, name and isMyLocation. hashCode is computed from latitude, longitude and
 * name and then cached.
 */
package com.prirevio.ubika.model;

import com.prirevio.ubika.utiles.HashCodeUtil;

public class CustomLocation {

	private static final int NO_ICON = 0;
	/**
	 * Cached hash, where 0 means not yet computed, so a result that is really 0 is recomputed on
	 * each call. The cache is not refreshed, so latitude, longitude and name must not change after
	 * the object has been hashed.
	 */
	private int hashCode;
	public String name;

	public double latitude;
	public double longitude;
	public boolean favorite;
	public int iconIndex;
	public boolean isMyLocation;

	public CustomLocation(String placeName, double latitude, double longitude, boolean isFavorite) {
		this(placeName, latitude, longitude, isFavorite, NO_ICON, false);
	}

	public CustomLocation(String placeName, double latitude, double longitude, boolean isFavorite, boolean isCurrent) {
		this(placeName, latitude, longitude, isFavorite, NO_ICON, isCurrent);
	}

	public CustomLocation(String placeName, double latitude, double longitude, boolean isFavorite, int iconIndex, boolean isCurrent) {
		super();
		this.name = placeName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.favorite = isFavorite;
		this.iconIndex = iconIndex;
		this.isMyLocation = isCurrent;
	}

	/**
	 * Copies every field from the source. A null argument throws NullPointerException.
	 */
	public CustomLocation(CustomLocation customLocation) {
		this(customLocation.name, customLocation.latitude, customLocation.longitude, customLocation.favorite, customLocation.iconIndex, customLocation.isMyLocation);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CustomLocation other = (CustomLocation) obj;
		// Using doubleToLongBits makes NaN equal to NaN and makes 0.0 differ from -0.0.
		if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude))
			return false;
		// Longitude and name are each compared on their own below.
		if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude))
			return false;
		// A null name equals only another null name.
		if (name != null && (other.name == null || !name.equals(other.name)))
			return false;

		if (name == null && other.name != null)
			return false;

		if (isMyLocation && !other.isMyLocation)
			return false;
		return true;
	}

	public int hashCode() {
		if (hashCode == 0) {
			int result = 23;
			result = HashCodeUtil.hash(result, latitude);
			result = HashCodeUtil.hash(result, longitude);
			result = HashCodeUtil.hash(result, name);
			hashCode = result;
		}
		return hashCode;
	}
}
