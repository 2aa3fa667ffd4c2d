package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' BitmapDescriptor: a marker image that is never drawn. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
