package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' CameraPosition: where the camera looks and at what zoom. */
public final class CameraPosition {

    public final LatLng target;
    /** The zoom level (the code reads it under this name). */
    public final float b;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.b = zoom;
    }

    /** Builds a camera position from a target and a zoom. */
    public static final class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Sets the zoom. */
        public Builder a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
