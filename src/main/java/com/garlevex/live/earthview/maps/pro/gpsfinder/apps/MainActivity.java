/*
 * Home screen that opens a feature screen for each button tap and keeps the shared LocationHolder
 * updated. onCreate loads the shared interstitial. If fine location is already granted, it starts
 * location updates at once; otherwise it asks for that permission, and onRequestPermissionsResult
 * starts the updates once the permission is granted. startLocationUpdates seeds the holder from
 * the enabled providers' last known fixes and registers one listener for all of them, and that
 * listener overwrites the holder on every update. onDestroy unregisters the listener.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: one button per feature screen. It also keeps LocationHolder filled with the
 * device's location and loads the shared interstitial.
 */
public class MainActivity extends AppCompatActivity {

    private LocationManager locationManager;

    /**
     * One listener is shared by every provider, so the holder keeps the newest fix from any of
     * them, whichever provider sent it.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationHolder.location = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is set before the permission branch because startLocationUpdates and onDestroy both
        // use it.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // AdManager builds and requests a new interstitial on each call, so every creation of this
        // screen replaces the previous one.
        AdManager.getInstance().loadAd(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, and updates start there only if
            // the permission was granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            startLocationUpdates();
        }
    }

    /**
     * Stores the last known fix of each enabled provider, then every new one.
     */
    private void startLocationUpdates() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                // When several providers have a fix, the one listed last wins. For example, if
                // both gps and network return a location, the holder ends with the fix of
                // whichever comes later in the list.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    LocationHolder.location = last;
                }
                // A minimum time of 5000 ms and a minimum distance of 0 m mean a still device
                // keeps getting updates at about five-second intervals.
                locationManager.requestLocationUpdates(provider, 5000, 0, locationListener);
            }
        } catch (SecurityException e) {
            // If the permission is missing here, the error is only logged and the holder is not
            // filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The array is empty when the request was cancelled. Index 0 is fine location, the only
        // permission this screen requests.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the location manager would keep calling the listener after the screen is
        // gone.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Opens the screen of the tapped button.
     */
    public void onClick(View view) {
        // Each button id maps to one screen, and an id that matches none does nothing.
        int id = view.getId();
        if (id == R.id.btnUsaPlaces) {
            startActivity(new Intent(this, UsaPlaces.class));
        } else if (id == R.id.btnUkPlaces) {
            startActivity(new Intent(this, UkPlaces.class));
        } else if (id == R.id.btnUaePlaces) {
            startActivity(new Intent(this, UaePlaces.class));
        } else if (id == R.id.btnAfricaPlaces) {
            startActivity(new Intent(this, AfricaPlaces.class));
        } else if (id == R.id.btnChinaPlaces) {
            startActivity(new Intent(this, ChinaPlaces.class));
        } else if (id == R.id.btnAustraliaPlaces) {
            startActivity(new Intent(this, AustraliaPlaces.class));
        } else if (id == R.id.btnUnderWater) {
            startActivity(new Intent(this, UnderWater.class));
        } else if (id == R.id.btnWonders) {
            startActivity(new Intent(this, WondersActivity.class));
        } else if (id == R.id.btnFamousPlaces) {
            startActivity(new Intent(this, FamousPlacesActivity.class));
        } else if (id == R.id.btnAmazingFinds) {
            startActivity(new Intent(this, AmazingFinds.class));
        } else if (id == R.id.btnFindYourPlaces) {
            startActivity(new Intent(this, FindYourPlaces.class));
        } else if (id == R.id.btnTrafic) {
            startActivity(new Intent(this, Trafic.class));
        } else if (id == R.id.btnDriveRoute) {
            startActivity(new Intent(this, DriveRouteManually.class));
        } else if (id == R.id.btnSavedRoutes) {
            startActivity(new Intent(this, MySavedRoutes.class));
        } else if (id == R.id.btnSplitView) {
            startActivity(new Intent(this, SplitStreetViewPanoramaAndMap.class));
        } else if (id == R.id.btnCompass) {
            startActivity(new Intent(this, CameraCompass.class));
        } else if (id == R.id.btnBarCodeReader) {
            startActivity(new Intent(this, BarCodeReader.class));
        } else if (id == R.id.btnMeasureMap) {
            startActivity(new Intent(this, MeasureMap.class));
        }
    }
}
