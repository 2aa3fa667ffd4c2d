/*
 * Shows one of 25 fixed places on a satellite map. onCreate sets the layout, asks the map fragment
 * for its map asynchronously and loads the banner below it. onMapReady later reads
 * AmazingFinds.selectedLocation, picks the coordinates for that number, switches to satellite
 * view, adds a titled marker and zooms in. The number travels only through that static field, so
 * whatever value it holds when the map becomes ready decides the place.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Implements OnMapReadyCallback so it can pass itself to getMapAsync; all map work happens in
 * onMapReady.
 */
public class AmazingFindsMap extends FragmentActivity implements OnMapReadyCallback
{
    /**
     * Set only by a matched branch in onMapReady. It is null until then and stays null in the
     * fallback case, which returns before the marker code reads it.
     */
    LatLng selectedLatLng;
    private GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;

        // Numbers follow the order of AmazingFinds.onClickAf. For example, 1, set by
        // airplaneBoneyard, gives (32.150188, -110.835859), with latitude first as LatLng expects.
        if (AmazingFinds.selectedLocation == 1)
        {
            LatLng coordinates = new LatLng(32.150188, -110.835859);
            selectedLatLng = coordinates;
            // Every matched branch sets the satellite type; only the fallback leaves the default
            // type and turns on traffic instead.
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        else if (AmazingFinds.selectedLocation == 2)
        {
            LatLng coordinates = new LatLng(41.8418275, -89.4858178);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        else if (AmazingFinds.selectedLocation == 3)
        {
            LatLng coordinates = new LatLng(48.825183, 2.1985795);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        else if (AmazingFinds.selectedLocation == 4)
        {
            // Coordinates are stored as written: a negative latitude is south of the equator and a
            // negative longitude is west of the prime meridian.
            LatLng coordinates = new LatLng(-19.949067,  -69.633772);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        else if (AmazingFinds.selectedLocation == 5)
        {
            LatLng coordinates = new LatLng(52.497851, 13.453819);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 6)
        {
            LatLng coordinates = new LatLng(37.56386, -116.851168);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 7)
        {
            LatLng coordinates = new LatLng(44.525095, -110.83818);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 8)
        {
            LatLng coordinates = new LatLng(-33.867512, -63.986897);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 9)
        {
            LatLng coordinates = new LatLng(41.303921, -81.901693);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 10)
        {
            LatLng coordinates = new LatLng(43.645074, -115.993081);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 11)
        {
            LatLng coordinates = new LatLng(51.848637, -0.55462);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 12)
        {
            LatLng coordinates = new LatLng( 33.921277,  -118.391674);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 13)
        {
            LatLng coordinates = new LatLng( 65.476721,  -173.511416);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 14)
        {
            LatLng coordinates = new LatLng( 40.458148,  93.393145);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 15)
        {
            LatLng coordinates = new LatLng( 32.663367,  -111.487618);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 16)
        {
            LatLng coordinates = new LatLng( 27.380358,  33.632163);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 17)
        {
            LatLng coordinates = new LatLng( 35.282902,  33.376891);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 18)
        {
            LatLng coordinates = new LatLng( -37.660159,  -68.177557);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        else if (AmazingFinds.selectedLocation == 19)
        {
            LatLng coordinates = new LatLng( 38.48339,  -109.681341);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 20)
        {
            LatLng coordinates = new LatLng( 51.52169,  -0.126009);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 21)
        {
            LatLng coordinates = new LatLng( -33.836379,  151.080506);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 22)
        {
            LatLng coordinates = new LatLng( 51.601307,  4.306103);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 23)
        {
            LatLng coordinates = new LatLng( 37.401573,  -116.867808);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 24)
        {
            LatLng coordinates = new LatLng( 32.676173,  -117.157699);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else if (AmazingFinds.selectedLocation == 25)
        {
            // Branch 25 pairs with theBadlandsGuardian, the last id in AmazingFinds.onClickAf.
            LatLng coordinates = new LatLng( 50.010629,  -110.113437);
            selectedLatLng = coordinates;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        else
        {
            // Reached for any number outside 1 to 25, such as the default 0 after a process
            // restart. No coordinates are chosen, so no marker is added and the camera stays.
            map.setTrafficEnabled(true);
            return;
        }

        // move the camera to the location //
        MarkerOptions markerOptions = new MarkerOptions();
        // Every one of the 25 places gets the same marker title.
        markerOptions.position(selectedLatLng);
        markerOptions.title("Amazing Finds");
        map.addMarker(markerOptions);
        // moveCamera jumps to the point at the current zoom, then animateCamera zooms to level 16
        // on that same point, so the animation starts already centred on the place.
        map.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
        map.getUiSettings().d(true);
        map.getUiSettings().b(true);
    }

    /**
     * Loads the banner at adViewAfBelow with a plain request; no listener is set, so nothing here
     * reacts to a failed load.
     */
    public void loadBelowAd()
    {
        AdView belowAdView = (AdView) findViewById(R.id.adViewAfBelow);
        AdRequest belowAdRequest = new AdRequest.Builder().build();
        belowAdView.loadAd(belowAdRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazing_finds_map);

        // The fragment is looked up in the layout just set, so setContentView must come first; the
        // cast requires mapAf to be a SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapAf);
        // getMapAsync returns at once, and onMapReady runs later on the main thread, where it
        // reads selectedLocation.
        mapFragment.getMapAsync(this);

        // The banner load is started without waiting for the map.
        loadBelowAd();
    }
}
