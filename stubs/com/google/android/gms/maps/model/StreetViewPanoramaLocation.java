package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' StreetViewPanoramaLocation where a panorama is. */
public final class StreetViewPanoramaLocation {

    /** The panorama id. */
    public final String panoId;
    /** The panorama position. */
    public final LatLng position;

    public StreetViewPanoramaLocation(String panoId, LatLng position) {
        this.panoId = panoId;
        this.position = position;
    }
}
