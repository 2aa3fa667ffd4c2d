package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.util.Locale;

/**
 * Stand-in for Google Maps' StreetViewPanorama: no imagery is shown; setting a position moves
 * the panorama there and then tells the change listener (posted to the main thread, as the real
 * panorama answers later) with a location whose id is made from the point.
 */
public final class StreetViewPanorama {

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private LatLng position;
    private OnStreetViewPanoramaChangeListener changeListener;

    /** Moves to the panorama at the point; the search radius in metres is not needed here. */
    public void setPosition(LatLng point, int radius) {
        setPosition(point);
    }

    /** Moves to the panorama at the point. */
    public void setPosition(LatLng point) {
        position = point;
        // The listener always gets a location here; the real one gets null when no panorama is
        // near.
        final StreetViewPanoramaLocation location = new StreetViewPanoramaLocation(String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude), point);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (changeListener != null) {
                    changeListener.onStreetViewPanoramaChange(location);
                }
            }
        });
    }

    /** The panorama's position, or null while unset. */
    public LatLng getPosition() {
        return position;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    public OnStreetViewPanoramaChangeListener getChangeListener() {
        return changeListener;
    }
}
