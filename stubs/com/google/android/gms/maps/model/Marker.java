package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Marker: a marker on the map. */
public final class Marker {

    private LatLng position;
    private final String title;
    private final String snippet;

    /** A marker made from the options given to GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    /** Moves the marker. */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The marker's position. */
    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
