package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Places' Place: a named point. */
public class Place {

    private final CharSequence name;
    private final LatLng latLng;

    /**
     * The library's Place is an interface, with no public constructor.
     */
    public Place(CharSequence name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CharSequence getName() {
        return name;
    }
}
