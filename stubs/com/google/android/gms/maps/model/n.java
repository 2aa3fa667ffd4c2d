package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' StreetViewPanoramaLocation (the code calls it n): where a panorama is. */
public final class n {

    /** The panorama id. */
    public final String a;
    /** The panorama position. */
    public final LatLng b;

    public n(String panoramaId, LatLng position) {
        a = panoramaId;
        b = position;
    }
}
