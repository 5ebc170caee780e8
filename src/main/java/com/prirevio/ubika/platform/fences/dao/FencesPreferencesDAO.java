/*
 * Persists fence settings in a private SharedPreferences file. The constructor seeds default
 * settings once, guarded by the INITIALIZED flag. Dates are stored as epoch milliseconds and read
 * back as null when the value is 0 or missing, and locations are stored as a validity flag plus
 * latitude and longitude strings. Every setter commits synchronously before returning.
 */
package com.prirevio.ubika.platform.fences.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.Date;

public class FencesPreferencesDAO {

	private static final String CURRENT_LOCATION_VALID = "CurrentLocation.valid";
	private static final String CURRENT_LOCATION_LATITUDE = "CurrentLocation.latitude";
	private static final String CURRENT_LOCATION_LONGITUDE = "CurrentLocation.longitude";
	
	private static final String FENCES_LOCATION_VALID = "FencesLocation.valid";
	private static final String FENCES_LOCATION_LATITUDE = "FencesLocation.latitude";
	private static final String FENCES_LOCATION_LONGITUDE = "FencesLocation.longitude";
	
	private static final String FENCES_SERVER_TIME = "FencesServerTime";
	private static final String FENCES_MOBILE_TIME = "FencesMobileTime";
	
	private static final String FENCES_BANNING_PERIOD = "Fences.BanningPeriod";
	private static final String FENCES_MOBILE_PERIOD = "Fences.Mobile.Period";
	private static final String FENCES_MOBILE_DISTANCE = "Fences.Mobile.Distance";
	private static final String FENCES_MOBILE_RETRY = "Fences.Mobile.Retry";
	
	private static final String LAST_GETCERCOS = "LAST_GETCERCOS";
	
	private static final String USER_OPT_IN_FENCES = "User.OptIn.Fences";
	
	private static final String INITIALIZED = "Initialized";
	
	private SharedPreferences sharedPreferences;
	
	public FencesPreferencesDAO(Context context) {
		
		// MODE_PRIVATE keeps the file readable only by this app.
		sharedPreferences = context.getSharedPreferences("FencesPreferencesDAO", Context.MODE_PRIVATE);
		initialize();
	}
	
	private Date getDate(String aKey) {
		
		// getLong returns 0 for a missing key, so a missing key and a stored 0 both yield null;
		// FENCES_MOBILE_TIME is seeded with 0, so getFencesMobileTime returns null until a real
		// date is set.
		Long millis = sharedPreferences.getLong(aKey, 0);
        Date date = null;
        
        if (millis!= 0) {
        	date =new Date(millis);
		}
        
        return date;
	}
	
	private Location getLocation(String aValidKey, String aLatitudeKey, String aLongitudeKey) {
		
		Location location = null;
		// Only the validity flag is checked; if it exists, a missing coordinate string falls back
		// to "0".
		if(sharedPreferences.contains(aValidKey)) {
			location = new Location("");
			// The strings are written by setLocation with Double.toString, so they parse back to
			// the same double.
			location.setLatitude(Double.valueOf(sharedPreferences.getString(aLatitudeKey, "0")));
			location.setLongitude(Double.valueOf(sharedPreferences.getString(aLongitudeKey, "0")));
		}
	    
	    return location;
	}
	
	private String getString(String aKey) {
		
		return sharedPreferences.getString(aKey, null);
	}
	
	private void initialize() {
		
		// Defaults are written only when the flag is absent, so later changes to these values in
		// code affect only a fresh preferences file.
		if (!sharedPreferences.contains(INITIALIZED)) {
			// Seeds distance 5000.0, mobile period 360, banning period 1440, retry 60 and mobile
			// time 0 in a single commit with the flag.
			sharedPreferences.edit().putFloat(FENCES_MOBILE_DISTANCE, 5000.0f).
									putLong(FENCES_MOBILE_PERIOD, 360L).
									putLong(FENCES_BANNING_PERIOD, 1440L).
									putLong(FENCES_MOBILE_RETRY, 60L).
									putLong(FENCES_MOBILE_TIME, 0).
									putBoolean(INITIALIZED, true).
									commit();	
		}
	}
	
	private void putDate(String aKey, Date aDate) {
		
		if (aDate != null) {
			putLong(aKey, aDate.getTime());
		} else {
			// A null date removes the key, so getDate then returns null.
			sharedPreferences.edit().remove(aKey).commit();
		}
	}
	
	private void putLong(String aKey, long aLong) {
		
		sharedPreferences.edit().putLong(aKey, aLong).commit();
	}
	
	private void putString(String aKey, String aValue) {
		
		sharedPreferences.edit().putString(aKey, aValue).commit();
	}
	
	private void setLocation(String aValidKey, String aLatitudeKey, String aLongitudeKey, Location anLocation) {
		
		// anLocation must be non-null; coordinates are boxed so they can be written as strings.
		Double latitude = anLocation.getLatitude();
		Double longitude = anLocation.getLongitude();
		
		// Doubles are stored as strings because SharedPreferences has no double type and a float
		// would lose precision; the flag and both coordinates go in one commit.
		sharedPreferences.edit().putBoolean(aValidKey, true).putString(aLatitudeKey, latitude.toString()).putString(aLongitudeKey, longitude.toString()).commit();
	}
	
	public Location getCurrentLocation() {
		
		return getLocation(CURRENT_LOCATION_VALID, CURRENT_LOCATION_LATITUDE, CURRENT_LOCATION_LONGITUDE);
	}
	
	public Long getFencesBanningPeriod() {
		
		// Falls back to 0 only if the key is missing, which initialize prevents for a normally
		// created file.
		return sharedPreferences.getLong(FENCES_BANNING_PERIOD, 0);
	}
	
	public Location getFencesLocation() {
		
		return getLocation(FENCES_LOCATION_VALID, FENCES_LOCATION_LATITUDE, FENCES_LOCATION_LONGITUDE);
	}
	
	public Float getFencesMobileDistance() {
		
		// Read as a float because initialize and the setter both store a float under this key.
		return sharedPreferences.getFloat(FENCES_MOBILE_DISTANCE, 0);
	}
	
	public Long getFencesMobilePeriod() {
		
		return sharedPreferences.getLong(FENCES_MOBILE_PERIOD, 0);
	}
	
	public Long getFencesMobileRetry() {
		
		return sharedPreferences.getLong(FENCES_MOBILE_RETRY, 0);
	}

	public Date getFencesMobileTime() {
		
		return getDate(FENCES_MOBILE_TIME);
	}

	public Date getFencesServerTime() {
		
		return getDate(FENCES_SERVER_TIME);
	}
	
	public String getLastGetcercos() {

		return sharedPreferences.getString(LAST_GETCERCOS, null);
	}
	
	public boolean getUserOptInFences() {
	      
	      // Defaults to opted in when the user never chose.
	      return sharedPreferences.getBoolean(USER_OPT_IN_FENCES, true);
	}
	
	public void setCurrentLocation(Location anLocation) {
		
		setLocation(CURRENT_LOCATION_VALID, CURRENT_LOCATION_LATITUDE, CURRENT_LOCATION_LONGITUDE, anLocation);
	}
	
	public void setFencesBanningPeriod(long aBanningPeriod) {
		
		putLong(FENCES_BANNING_PERIOD, aBanningPeriod);
	}
	
	public void setFencesLocation(Location anLocation) {
		
		setLocation(FENCES_LOCATION_VALID, FENCES_LOCATION_LATITUDE, FENCES_LOCATION_LONGITUDE, anLocation);
	}
	
	public void setFencesMobileDistance(float value) {
		
		sharedPreferences.edit().putFloat(FENCES_MOBILE_DISTANCE, value).commit();
	}
	
	public void setFencesMobilePeriod(long aPeriod) {
		
		putLong(FENCES_MOBILE_PERIOD, aPeriod);
	}
	
	public void setFencesMobileRetry(long retry) {
		
		sharedPreferences.edit().putLong(FENCES_MOBILE_RETRY, retry).commit();
	}

	public void setFencesMobileTime(Date aFencesMobileTime) {
		
		putDate(FENCES_MOBILE_TIME, aFencesMobileTime);
	}

	public void setFencesServerTime(Date date) {
		
		putDate(FENCES_SERVER_TIME, date);
	}
	
	public void setLastGetcercos(String getcercos) {
		
		// Receives the value stored by TestLogger.setGetCercos through FencesController.
		putString(LAST_GETCERCOS, getcercos);
	}
	
	public void setUserOptInFences(boolean anOptIn) {
		
		sharedPreferences.edit().putBoolean(USER_OPT_IN_FENCES, anOptIn).commit();
	}
}
