package com.google.android.gms.maps;

/** Stand-in for Google Maps' OnMapReadyCallback: receives the map of a SupportMapFragment. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
