package com.google.android.gms.maps;

/** Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback: receives a fragment's panorama. */
public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
