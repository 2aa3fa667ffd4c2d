package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The host's geocoder: getFromLocationName answers the places put here (none for other names),
 * getFromLocation answers "Street at lat,lng" for every point.
 */
@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {

    /**
     * Keyed by the exact name passed to getFromLocationName.
     */
    static final Map<String, List<Address>> places = new HashMap<>();

    /** Puts the places found under the name, at the points given as latitude, longitude, ... */
    static void put(String name, double... points) {
        List<Address> found = new ArrayList<>();
        for (int i = 0; i < points.length; i += 2) {
            Address address = new Address(Locale.US);
            address.setFeatureName(name);
            address.setLatitude(points[i]);
            address.setLongitude(points[i + 1]);
            found.add(address);
        }
        // This replaces any places put earlier under the same name.
        places.put(name, found);
    }

    @Implementation
    protected static boolean isPresent() {
        // Reporting a geocoder as present lets code that checks isPresent go on to search.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Street at " + latitude + "," + longitude);
        return Collections.singletonList(address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        // An unknown name gives an empty list, which the screen reports as not found.
        List<Address> found = places.containsKey(name) ? places.get(name) : new ArrayList<Address>();
        // The result is capped at maxResults. For example, with three places and maxResults 1,
        // only the first is returned.
        return found.subList(0, Math.min(maxResults, found.size()));
    }
}
