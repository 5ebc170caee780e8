package com.prirevio.universalassistance.stub.maps;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the platform's geocoding service behind android.location.Geocoder: a shadow whose
 * reverse geocoding asks the Maps stand-in (stubs/maps, at the ua.maps.url property) and answers its
 * place as an Address (country, its code, city, postal code, address line). Tests name it in
 * {@code @Config(shadows = ...)}.
 */
@Implements(Geocoder.class)
public class ShadowMapsGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<Address> answers = new ArrayList<>();
        try (InputStream in = new URL(System.getProperty("ua.maps.url") + "api/geocode/json?key=device&address="
                + latitude + "," + longitude).openStream()) {
            JSONArray results = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            for (int i = 0; i < Math.min(maxResults, results.length()); i++) {
                Address address = new Address(Locale.getDefault());
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                address.setAddressLine(0, results.getJSONObject(i).getString("formatted_address"));
                JSONArray components = results.getJSONObject(i).getJSONArray("address_components");
                for (int c = 0; c < components.length(); c++) {
                    JSONObject component = components.getJSONObject(c);
                    String types = component.getJSONArray("types").toString();
                    if (types.contains("\"country\"")) {
                        address.setCountryName(component.getString("long_name"));
                        address.setCountryCode(component.getString("short_name"));
                    } else if (types.contains("\"locality\"")) {
                        address.setLocality(component.getString("long_name"));
                    } else if (types.contains("\"postal_code\"")) {
                        address.setPostalCode(component.getString("long_name"));
                    }
                }
                answers.add(address);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return answers;
    }
}
