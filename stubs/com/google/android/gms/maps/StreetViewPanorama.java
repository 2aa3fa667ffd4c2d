package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.n;

import java.util.Locale;

/**
 * Stand-in for Google Maps' StreetViewPanorama: no imagery is shown; setting a position moves
 * the panorama there and then tells the change listener (posted to the main thread, as the real
 * panorama answers later) with a location whose id is made from the point.
 */
public final class StreetViewPanorama {

    /** Panorama change listener. */
    public interface b {
        void a(n location);
    }

    private LatLng position;
    private b changeListener;

    /** Moves to the panorama at the point; the search radius in metres is not needed here. */
    public void setPosition(LatLng point, int radius) {
        a(point);
    }

    /** Moves to the panorama at the point. */
    public void a(LatLng point) {
        position = point;
        final n location = new n(String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude), point);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (changeListener != null) {
                    changeListener.a(location);
                }
            }
        });
    }

    /** The panorama's position, or null while unset. */
    public LatLng getPosition() {
        return position;
    }

    /** Sets the panorama change listener. */
    public void a(b listener) {
        changeListener = listener;
    }

    public b getChangeListener() {
        return changeListener;
    }
}
