// Stand-in for the platform geocoder (on a device, Google's location service), which Robolectric
// answers with nothing: a shadow of Geocoder whose reverse look-up asks the maps stand-in
// (stubs/maps, at the "ua.maps.url" setting) for the place of the point, as an Address with its
// address line, locality, state, country and postal code. Tests name it in
// @Config(shadows = ShadowMapsGeocoder.class).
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

@Implements(Geocoder.class)
public class ShadowMapsGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // The coordinates get no range check here, unlike Android's Geocoder, which throws
        // IllegalArgumentException for a latitude outside ±90 or a longitude outside ±180.
        String url = System.getProperty("ua.maps.url") + "api/geocode/json?address=" + latitude + "," + longitude + "&key=stub";
        List<Address> found = new ArrayList<>();
        try (InputStream in = new URL(url).openStream()) {
            JSONArray results = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            for (int i = 0; i < Math.min(maxResults, results.length()); i++) {
                JSONObject result = results.getJSONObject(i);
                Address address = new Address(Locale.getDefault());
                address.setAddressLine(0, result.getString("formatted_address"));
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                JSONArray parts = result.getJSONArray("address_components");
                for (int j = 0; j < parts.length(); j++) {
                    JSONObject part = parts.getJSONObject(j);
                    String type = part.getJSONArray("types").getString(0);
                    if (type.equals("locality")) address.setLocality(part.getString("long_name"));
                    if (type.equals("administrative_area_level_1")) address.setAdminArea(part.getString("long_name"));
                    if (type.equals("postal_code")) address.setPostalCode(part.getString("short_name"));
                    if (type.equals("country")) {
                        address.setCountryName(part.getString("long_name"));
                        address.setCountryCode(part.getString("short_name"));
                    }
                }
                found.add(address);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return found;
    }
}
