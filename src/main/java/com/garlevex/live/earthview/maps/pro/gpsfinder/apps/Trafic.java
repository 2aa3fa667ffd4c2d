/*
 * Shows a map with the traffic layer on and lets the user mark places on it in four ways: by
 * tapping, by following location fixes, by picking an autocomplete suggestion, or by typing an
 * address that a background geocoding task resolves. onCreate wires the search controls, asks for
 * the map asynchronously, loads a banner ad and runs the network check, which goes on to the GPS
 * check. onMapReady later stores the map, installs the tap handler and starts location updates
 * once fine-location permission is held. Each of the four paths clears the map before drawing, so
 * only markers from the latest action stay visible, and onDestroy removes the location updates.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed to getMapAsync as its own callback, so onMapReady runs on this activity once the
 * fragment's map is ready.
 */
public class Trafic  extends android.support.v7.app.AppCompatActivity implements com.google.android.gms.maps.OnMapReadyCallback {

    ImageView searchButton;
    EditText searchField;
    com.google.android.gms.maps.model.MarkerOptions searchMarkerOptions;
    /**
     * Static, so it is shared by every instance of this activity; it ends up holding the position
     * of the last address the geocode task drew.
     */
    static LatLng searchLatLng;
    /**
     * the map shown by this activity
     */
    private com.google.android.gms.maps.GoogleMap map;
    /**
     * While true, onCreate gives the autocomplete field its "Enter Address" hint.
     */
    static boolean showHint = true;
    private AdView adView;
    /**
     * An array list to save the points tapped points to know the points.
     */
    ArrayList tappedPoints = new ArrayList();
    /**
     * gpsManager is set in onCreate and read by checkGpsEnabled; locationManager is set only in
     * onMapReady and carries the location updates, so it stays null until the map is ready.
     */
    LocationManager gpsManager, locationManager;
    LocationListener locationListener;
    /***
     * this method check connectivity of device
     */


    public static boolean isNetworkAvailable(Context mContext) {
        // A null context reports no network rather than throwing.
        if (mContext == null)
            return false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active, which is reported as
            // offline.
            android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isConnected();
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception while querying connectivity is logged and treated as offline, so
            // callers only ever see true or false.
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
            return false;
        }
    }


    /**
     * Called when the map is ready; sets up the map, tap handling and location updates.
     * @param googleMap googleMap to work on
     *
     */
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        // The tap, location, place and geocode handlers all draw on this field, so they depend on
        // this assignment having happened.
        map = googleMap;

        // Configures the map's UI settings; map.setTrafficEnabled(true) turns on the traffic layer.
        map.getUiSettings().a(false);
        map.getUiSettings().c(true);
        map.getUiSettings().d(true);
        map.getUiSettings().b(true);
        map.setTrafficEnabled(true);

        /**
         * Get User tapped points to show source and destination markers.
         *
         */
        map.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                         /*
                     @tappedPoints An ArrayList to hold the user markers for getting the coordinate values.
                     @latLng
                      Is longitudes and latitudes of tapped positions
                   */

                tappedPoints.clear();
                // Together with the list clear just above, each tap leaves exactly one marker and
                // one stored point, so the size check below always sees 1 and the marker is green.
                map.clear();
                tappedPoints.add(latLng);
                // Creating MarkerOptions
                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                /*
                Retrieving  Markers position on map
                 */
                markerOptions.position(latLng);
                    /*
                        if the size of tappedPoints equals to 1 means it must be the source so set marker filled in
                        green color
                    */
                if (tappedPoints.size() == 1) {
                    markerOptions.icon(
                            com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_GREEN));
                } /*
                    if the size of tappedPoints equals to 2 means it must be the destination so set marker filled in
                    by red color
                 */
                else
                if (tappedPoints.size() == 2) {
                    markerOptions.icon(
                            com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_RED));
                }
        /*
         add Markers on the position tapped on the map
         */
                map.addMarker(markerOptions);
                map.setTrafficEnabled(true);
                // Zoom 15 centres closely on the tapped point; a chosen place uses 13, and a
                // geocode result keeps whatever zoom is current.
                map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
            }
        });


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            // Each fix replaces all markers with one "Current Location" marker and recentres at
            // zoom 15, so a fix arriving after a tap or search removes that marker.
            public void onLocationChanged(Location location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                map.clear();
                map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng).title("Current Location"));
                map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
            }

            // The provider and status callbacks are required by the LocationListener interface and
            // do nothing here.
            public void onProviderDisabled(String provider) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // runtime permissions are required from Marshmallow on
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Request code 1; the answer arrives in onRequestPermissionsResult, which then
                // starts the updates and the my-location layer instead of this method.
                android.support.v4.app.ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

            }
            else
            {

                // Network and GPS providers feed the same listener with a minimum time of 500000
                // ms, which is 500 s, and a minimum distance of 0 m, so the interval alone limits
                // how often fixes arrive.
                locationManager.requestLocationUpdates("network", 500000, 0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500000, 0, locationListener);
                map.setMyLocationEnabled(true);
            }
        }
        else
        {

            // Before API 23 the permission is granted at install time, so updates start without a
            // runtime request.
            locationManager.requestLocationUpdates("network", 500000, 0, locationListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500000, 0, locationListener);
            map.setMyLocationEnabled(true);
        }
    }
        /**
         * method is showing gps dialog
         */
        private void showGpsDialog () {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose
            // Yes or No.
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(final DialogInterface dialog, final int id) {

                            dialog.cancel();

                            // Opens the system location settings screen so the user can switch GPS
                            // on.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1122);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                            // No sends the task to the background and then ends the whole process,
                            // closing the app rather than just this screen.
                            moveTaskToBack(true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }


        /**
         * method is returning if the GPS is enabled on device
         */
        public boolean isGpsEnabled (LocationManager locManager)
        {

            // Only the GPS provider counts; network-based location being on still returns false.
            if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            }

            return false;
        }

        /**
         * method is checking the connectivity of the device
         */
        void checkNetworkConnection ()
        {
            // GPS is checked only when online. Retry re-runs this whole check, so a still-missing
            // network shows a fresh dialog each time, and Cancel ends the process.
            if (isNetworkAvailable(this)) {
                checkGpsEnabled();
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Internet Error");
                builder.setMessage("Internet is not enabled! ");
                builder.setCancelable(false);
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        checkNetworkConnection();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                });
                builder.show();

            }
        }

        /**
         * method is checking the Gps connectivity of the device
         */
        public void checkGpsEnabled ()
        {
            // Uses gpsManager, which onCreate sets before it calls the network check, whereas
            // locationManager is still null at that point.
            if (!isGpsEnabled(gpsManager))
                showGpsDialog();
        }

        public void loadAd ()
        {
            // The same AdView that onCreate has already loaded, so the banner gets a second
            // request when onCreate calls this.
            final AdView adView = (AdView) findViewById(R.id.adVieBelowt11);
            final  AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        @Override
        public void onBackPressed ()
        {
            // Back starts MainActivity and finishes this screen instead of returning to whatever
            // screen came before.
            final Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        protected void onCreate (Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_trafic);

              adView = new AdView(this);
              // The AdView built on the line above is replaced at once by the one from the layout;
              // only the layout's view receives the request.
              adView = (AdView) findViewById(R.id.adVieBelowt11);
              final  AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            searchButton = (ImageView) findViewById(R.id.gobt);
            searchField = (EditText) findViewById(R.id.lsearch);
            gpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            searchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        final String text = searchField.getText()
                                .toString();

                        // Empty input starts no search; any other text, including only spaces, is
                        // sent to the geocoder off the main thread.
                        if (text != null && !text.equals("")) {

                            new GeocodeTask().execute(new String[]{text});
                        }
                    } catch (Exception e) {
                    }
                }
            });

            SupportMapFragment mapFragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.maptr));
            // The map callback onMapReady() runs later, so map and locationManager stay null until the map
            // is ready.
            mapFragment.getMapAsync(this);

            // Looked up through the platform fragment manager rather than the support one used for
            // the map, since PlaceAutocompleteFragment is a platform fragment.
            final PlaceAutocompleteFragment autocompleteFragment = (PlaceAutocompleteFragment)
                    getFragmentManager().findFragmentById(R.id.place_autocomplete_fragmentt1);
            if (showHint) {
                autocompleteFragment.setHint("Enter Address");
            }
            autocompleteFragment.setOnPlaceSelectedListener(new com.google.android.gms.location.places.ui.PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(com.google.android.gms.location.places.Place place) {
                    LatLng placeLatLng = place.getLatLng();
                    map.clear();
                    // Zoom 13 shows a wider area than a tap's 15; the single marker is titled "My
                    // Location" whatever place was chosen.
                    map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(placeLatLng, 13.0F));
                    com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                    markerOptions.position(placeLatLng).title("My Location");
                    map.addMarker(markerOptions);

                }

                @Override
                public void onError(Status status) {
                    // A failed autocomplete lookup only shows a short toast and leaves the map
                    // unchanged.
                    Toast.makeText(Trafic.this, "Failed to Load", Toast.LENGTH_SHORT).show();

                }

            });
            // The ad loads before the network check; when offline the check shows the Internet
            // Error dialog, otherwise it goes on to the GPS check.
            loadAd();
            checkNetworkConnection();
        }

        /**
         * the method callback is implement the options menu
         */
        @Override
        public boolean onCreateOptionsMenu (Menu menu)
        {
            getMenuInflater().inflate(R.menu.menumain, menu);
            return true;
        }

        /**
         * the method callback is handle the options menu items
         */
        @Override
        public boolean onOptionsItemSelected (MenuItem item)
        {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.mainn_menu:
                    // Starts MainActivity without finishing this screen, unlike onBackPressed, so
                    // this screen stays on the back stack.
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);

                    return true;

                case R.id.privacy_policy:
                    final Intent in = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                    startActivity(in);
                    // AdManager's showAd is called after the browser intent has been started.
                    AdManager.getInstance().showAd();

                    return true;
                case R.id.rate_us:
                    Intent exit = new Intent(this, ExitActivity.class);
                    startActivity(exit);
                    return true;

                default:
                    return super.onOptionsItemSelected(item);
            }

        }

        @Override
        public boolean onPrepareOptionsMenu (Menu menu)
        {

            return super.onPrepareOptionsMenu(menu);
        }

        @Override
        public void onRequestPermissionsResult ( int requestCode,
                                                 String permissions[], int[] grantResults){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only the first result is read, matching the single permission requested in
            // onMapReady; any denial or an empty result just shows a toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // "gps" and "network" are the values of the GPS_PROVIDER and NETWORK_PROVIDER
                    // constants, so this starts the same two updates onMapReady starts when
                    // permission is already held.
                    locationManager.requestLocationUpdates("gps", 500000, 0, locationListener);
                }
                locationManager.requestLocationUpdates("network", 500000, 0, locationListener);
                map.setMyLocationEnabled(true);
            } else {
                Toast.makeText(this, "Enable GPS Permissions to use application.", Toast.LENGTH_LONG).show();

            }

        }

        /**
         * on resume
         */
        @Override
        protected void onResume ()
        {
            super.onResume();
        }

        /**
         * Stops the location updates that onMapReady or onRequestPermissionsResult started.
         */
        @Override
        protected void onDestroy ()
        {
            super.onDestroy();
            // locationManager is null if the map never became ready, so the guard lets the
            // activity close without touching it.
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        }


        /**
         * An AsyncTask that geocodes the entered address and shows the results on the map.
         *
         */
        public class GeocodeTask extends AsyncTask {

            @Override
            protected Object doInBackground(Object[] params) {

                // The raw AsyncTask hands over an Object[]; execute is given a String[], so the
                // cast holds, and only its first element is used.
                return geocodeAddress((String[]) params);
            }

            protected List<Address> geocodeAddress(String... locationName) {
                // Creating an instance of Geocoder class
                Geocoder geocoder = new Geocoder(getBaseContext());
                // Stays null when the lookup throws, which lets showSearchResults tell a failed
                // search apart from a search with no matches.
                List<Address> addresses = null;

                try {
                    // Getting a maximum of 3 Address that matches the input text
                    addresses = geocoder.getFromLocationName(locationName[0], 3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return addresses;
            }

            @Override
            protected void onPostExecute(Object list) {
                // Shows the found addresses on the map
                showSearchResults((List<Address>) list);
            }

            protected void showSearchResults(List<Address> list) {
                try {
                    // A null list means the lookup itself failed.
                    if (list == null || list.size() == 0) {
                        // An empty list means the lookup worked but matched nothing, so the two
                        // cases get different messages.
                        Toast toast = Toast.makeText(Trafic.this, list == null ? "Location Search Failed" : "Location Not Found", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                    // The map is cleared once, so every address found stays marked.
                    map.clear();
                    for (int i = 0; i < list.size(); i++) {
                        final Address address = list.get(i);
                        // Example: three matches give three markers titled "Search Location";
                        // searchLatLng ends as the third, while the camera moves only for the
                        // first.
                        searchLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                        final String title = "Search Location";
                        searchMarkerOptions =new com.google.android.gms.maps.model.MarkerOptions();
                        searchMarkerOptions .position(searchLatLng);
                        searchMarkerOptions .title(title);

                        map.addMarker(searchMarkerOptions );

                        map.setTrafficEnabled(true);
                        if (i == 0) {
                            // newLatLng recentres without changing the zoom, so the first match
                            // appears at the current zoom level.
                            map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(searchLatLng));
                        }

                    }

                } catch (Exception e) {

                }
            }

        }
    }
