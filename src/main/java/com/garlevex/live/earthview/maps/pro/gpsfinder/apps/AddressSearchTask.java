/*
 * Looks up a typed place name and moves the map to it. execute hands the query to doInBackground,
 * which calls geocode on a worker thread. The Address, or null, then reaches onPostExecute on the
 * UI thread, and showResult either pans the camera or shows a toast.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class AddressSearchTask extends AsyncTask<String, Void, Address> {

    private final MeasureMap map;

    public AddressSearchTask(MeasureMap map) {
        this.map = map;
    }

    protected Address geocode(String... params) {
        Geocoder geocoder = new Geocoder(map.getBaseContext());
        try {
            List<Address> results = geocoder.getFromLocationName(params[0], 1);
            // Only params[0] is looked up, with at most one match. An empty or null result list
            // and an IOException both give null, which showResult turns into the not-found toast.
            return (results == null || results.isEmpty()) ? null : results.get(0);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void showResult(Address result) {
        if (result == null) {
            Toast.makeText(map.getBaseContext(), R.string.no_location_found, Toast.LENGTH_SHORT).show();
        } else {
            map.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(result.getLatitude(), result.getLongitude()),
                    Math.max(10.0F, map.getMap().getCameraPosition().zoom)));
        }
    }

    @Override
    protected Address doInBackground(String... params) {
        return geocode(params);
    }

    @Override
    protected void onPostExecute(Address result) {
        showResult(result);
    }
}
