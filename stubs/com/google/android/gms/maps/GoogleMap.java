package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e;
import com.google.android.gms.maps.model.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap: no map is drawn; it keeps the map type, markers,
 * polylines, camera, traffic and my-location flags and listeners, for the code and for tests.
 * Members the code calls only by their short names keep those names.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Map click listener. */
    public interface a_2 {
        void a(LatLng point);
    }

    /** Marker drag listener: a and b while dragging, c when the marker is dropped. */
    public interface c_2 {
        void a(e marker);

        void b(e marker);

        void c(e marker);
    }

    private int mapType = 1;
    private final List<e> markers = new ArrayList<>();
    private final List<k> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();
    private a_2 onMapClickListener;
    private c_2 onMarkerDragListener;

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public e addMarker(MarkerOptions options) {
        e marker = new e(options);
        markers.add(marker);
        return marker;
    }

    public List<e> getMarkers() {
        return markers;
    }

    /** Adds a polyline. */
    public void a(k polyline) {
        polylines.add(polyline);
    }

    public List<k> getPolylines() {
        return polylines;
    }

    /** Removes every marker and polyline. */
    public void b() {
        markers.clear();
        polylines.clear();
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /** Animates the camera: here the same as moving it. */
    public void b(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /** The current camera position. */
    public CameraPosition a() {
        return camera;
    }

    /** Turns the traffic layer on or off. */
    public void a(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Turns the my-location layer on or off. */
    public void b(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The UI settings. */
    public UiSettings c() {
        return uiSettings;
    }

    /** Sets the map click listener. */
    public void a(a_2 listener) {
        onMapClickListener = listener;
    }

    public a_2 getOnMapClickListener() {
        return onMapClickListener;
    }

    /** Sets the marker drag listener. */
    public void a(c_2 listener) {
        onMarkerDragListener = listener;
    }

    public c_2 getOnMarkerDragListener() {
        return onMarkerDragListener;
    }
}
