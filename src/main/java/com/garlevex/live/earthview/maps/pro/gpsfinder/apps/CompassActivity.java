/*
 * Adds a map to the inherited compass screen. It supplies its own layout and asks the map fragment
 * for its map in onCreate. When onMapReady runs, it turns on the my-location layer if either
 * location permission is held, and it centres on the shared last fix at zoom 14 when there is one.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map compass: the simple compass's dial and heading text over a map, which shows the
 * device's location and starts at LocationHolder.location when there is a fix.
 */
public class CompassActivity extends SimpleCompass implements OnMapReadyCallback {

    @Override
    protected int layoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapCompass)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Either permission is enough. Without both, setMyLocationEnabled would throw a
        // SecurityException, so the layer is just left off.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        // With no fix yet, the camera is not moved and the map keeps its default view.
        if (LocationHolder.location != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(LocationHolder.location.getLatitude(), LocationHolder.location.getLongitude()))
                    .zoom(14.0f).build()));
        }
    }
}
