package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' BitmapDescriptorFactory: hands out marker images that are never drawn. */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0f;
    public static final float HUE_GREEN = 120f;

    /** The default marker in the given hue. */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }

    /** A marker image from a drawable resource. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
