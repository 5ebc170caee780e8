/*
 * Static helpers: one splits an environment's service list into the tunnel URL, the catalogue URL
 * and a name-to-URL map, all stored in URLEnvironment; one formats a timestamp; and a nested
 * callback interface serves the GPS dialog button handlers.
 */
package com.prirevio.core.util;

import android.text.format.DateFormat;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.ubika.model.EnvironmentUbika;
import com.prirevio.ubika.model.ServiceEnvironment;

import java.util.Calendar;
import java.util.HashMap;

public class Utils {

    /**
     * Changes the given list by removing the "Tunnel" and "Catalogo" entries; both must be
     * present, or getUrl is called on null and throws NullPointerException.
     */
    public static void loadServiceUrls(EnvironmentUbika environmentUbika) {

    	int totalServices = environmentUbika.serviceEnvironmentList.size();

    	ServiceEnvironment tunnelServiceEnvironment = null;
    	ServiceEnvironment catalogServiceEnvironment = null;


    	for (int i = 0; i < totalServices; i++) {
    		ServiceEnvironment se = environmentUbika.serviceEnvironmentList.get(i);

    		if (se.getName().equals("Tunnel")) {
    			tunnelServiceEnvironment = se;
    		} else if (se.getName().equals("Catalogo")) {
    			catalogServiceEnvironment = se;
    		} else if (tunnelServiceEnvironment != null
    				&& catalogServiceEnvironment != null) {
    			// Ends the scan early only on an entry with neither special name, once both
    			// special entries have been found.
    			break;
    		}
    	}

        URLEnvironment.tunnelUrl = tunnelServiceEnvironment.getUrl();

        URLEnvironment.catalogUrl = catalogServiceEnvironment.getUrl();

        environmentUbika.serviceEnvironmentList.remove(tunnelServiceEnvironment);
        environmentUbika.serviceEnvironmentList.remove(catalogServiceEnvironment);

        totalServices = environmentUbika.serviceEnvironmentList.size();

        // The map is sized from the list after the two removals, so it holds only the remaining
        // services.
        HashMap<String, String> servicesIndexed = new HashMap<String, String>(totalServices);


    	for (int i = 0; i < totalServices; i++) {
    		ServiceEnvironment se = environmentUbika.serviceEnvironmentList.get(i);
    		// If two services share a name, the later URL overwrites the earlier one.
    		servicesIndexed.put(se.getName(), se.getUrl());
    	}

    	URLEnvironment.serviceUrls = servicesIndexed;
    }

    public static String formatDate(long millis, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        // The pattern uses android.text.format.DateFormat syntax, and Calendar.getInstance applies
        // the device's default time zone.
        return  DateFormat.format(format, calendar).toString();
    }


    /**
     * Both GPS dialog button handlers dismiss the dialog before calling one of these methods.
     */
    public interface DialogGpsListener {
        void onEnableRequested();
        void onCancelled();
    }
}
