package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Marker (the code calls it e): a marker on the map. */
public final class e {

    private LatLng position;
    private final String title;
    private final String snippet;

    /** A marker made from the options given to GoogleMap.addMarker. */
    public e(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    /** Moves the marker. */
    public void a(LatLng position) {
        this.position = position;
    }

    /** The marker's position. */
    public LatLng b() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
