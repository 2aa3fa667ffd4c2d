/*
 * Map screen where the user can search for a place by typed text or through a place autocomplete
 * widget, mark a tapped point, follow the device location and see a banner ad. onCreate wires the
 * views, starts the asynchronous map load and runs the network-then-GPS check. onMapReady then
 * sets up the map and either asks for the fine-location permission or starts network and GPS
 * updates at once. After a grant, onRequestPermissionsResult starts the updates, and onDestroy
 * removes them. Map taps, location fixes, geocode results and autocomplete picks each clear the
 * map before adding their markers, so whichever comes last decides what is shown.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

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
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FindYourPlaces extends AppCompatActivity
          implements OnMapReadyCallback {

        /**
         * Assigned in onMapReady. Every listener below that draws on the map depends on that
         * callback having already run.
         */
        private GoogleMap map;
        private AdView adView;
        /**
         * Obtained in onCreate and read only by checkGpsEnabled. Location updates go through
         * locationService instead, which onMapReady obtains separately.
         */
        protected LocationManager locationManager;
        EditText searchField;
        ImageView goButton;
        /**
         * Static, and overwritten with each geocoded match in turn, so after a search it holds the
         * coordinate of the last match.
         */
        static LatLng searchLocation;
        LocationManager locationService;
        LocationListener locationListener;
        /**
         * Raw list of tapped points. The click listener clears it before each add, so it holds at
         * most one point.
         */
        ArrayList selectedPoints = new ArrayList<LatLng>();
        MarkerOptions searchMarker;
         /**
          * Static flag read in onCreate to decide whether the autocomplete box gets its hint text.
          */
         static boolean showAddressHint = true;

        /**
         * Returns true only when the system reports an active network that is connected. A null
         * context, no active network, or any exception while querying all give false, so callers
         * treat every failure as offline.
         */
        public static boolean isNetworkAvailable(Context context) {
                if (context == null)
                        return false;
                try {
                        ConnectivityManager cm = (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = cm.getActiveNetworkInfo();
                        return netInfo != null && netInfo.isConnected();
                } catch (Exception e) {
                        Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
                        return false;
                }
        }
        /**
         * Modal dialog that back presses and outside taps cannot dismiss. "Yes" opens the system
         * location-source settings with request code 1122. "No" moves the task to the back and
         * ends the process, so the user cannot go on from this dialog with GPS off.
         */
        private void showGpsDisabledDialog(){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),1122);
                                }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        moveTaskToBack(true);
                                        Process.killProcess(Process.myPid());
                                        System.exit(1);
                                }
                        });
                builder.create().show();
        }
        @Override
        public void onMapReady(GoogleMap googleMap) {
                // Stored first because the listeners created below and the permission callback all
                // draw through this field.
                this.map = googleMap;
                // UI settings of the map
                this.map.getUiSettings().a(true);
                this.map.getUiSettings().c(true);
                this.map.getUiSettings().d(true);
                this.map.getUiSettings().b(true);
                // Hybrid shows satellite imagery with road and label overlays on top.
                this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng point) {
                                // Clearing both the list and the map before adding means a tap
                                // replaces everything drawn so far, including search and location
                                // markers. With exactly one point in the list, the green-marker
                                // branch is the one taken.
                                selectedPoints.clear();
                                map.clear();
                                selectedPoints.add(point);
                                MarkerOptions markerOpt = new MarkerOptions();
                                markerOpt.position(point);
                                if(selectedPoints.size() == 1){
                                        markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)); //set marker color to green
                                }
                                else if(selectedPoints.size() == 2){

                                        markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)); //set marker color to red
                                }
                                map.addMarker(markerOpt);
                                // Animates the camera to the tapped point at zoom level 15 instead
                                // of jumping there.
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
                        }
                });

                // This reference is the one used to request and later remove location updates.
                locationService = ((LocationManager) getSystemService(LOCATION_SERVICE));
                locationListener = new LocationListener () {
                        // Each fix replaces all map content with a single "Current Location"
                        // marker and zooms to 15 on it.
                        public void onLocationChanged (Location location) {
                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                map.clear();
                                map.addMarker(new MarkerOptions().position(latLng).title("Current Location"));
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
                        }
                        // Changes in provider state are ignored; only new fixes change the map.
                        public void onProviderDisabled (String provider) {}
                        public void onProviderEnabled (String provider) {}
                        public void onStatusChanged (String provider, int status, Bundle extras) {}
                };

                // On Android 6.0 and later, fine location must be granted at runtime. If it is
                // missing, only the request is made and updates start later in
                // onRequestPermissionsResult; otherwise they start here.
                if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED))
                        ActivityCompat.requestPermissions(FindYourPlaces.this,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                else {
                        // Both providers report to the same listener, with a minimum time of
                        // 500000 ms (500 s) and a minimum distance of 0 m. So each provider asks
                        // for a fix at most about every 500 seconds, whether or not the device
                        // moves.
                        locationService.requestLocationUpdates("network",500000, 0, locationListener);
                        locationService.requestLocationUpdates("gps", 500000, 0, locationListener);
                        // Also turns on the map's own my-location layer, which needs the location
                        // permission checked above.
                        map.setMyLocationEnabled(true);
                }
        }


        /**
         * Reads whether the GPS provider is switched on. mgr must not be null.
         */
        public boolean isGpsEnabled (LocationManager mgr) {
                if(mgr.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        return true;
                return false;
        }

        /**
         * Connectivity gate that onCreate runs once. With a network it moves on to the GPS check.
         * Without one it shows a dialog that cannot be dismissed: Retry runs this method again,
         * which may show the dialog again, and Cancel ends the process.
         */
        void checkInternet() {
                if (isNetworkAvailable(FindYourPlaces.this)) {
                        checkGpsEnabled();
                } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FindYourPlaces.this);
                        builder.setTitle("Internet Error");
                        builder.setMessage("Internet is not enabled! ");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                        checkInternet();
                                }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        moveTaskToBack(true);
                                        Process.killProcess(Process.myPid());
                                        System.exit(1);
                                }
                        });

                        builder.show();

                }
        }
        /**
         * Reads locationManager, so it must run after onCreate assigns that field. With GPS on it
         * does nothing.
         */
        public void checkGpsEnabled() {
                if (! isGpsEnabled(locationManager)) {
                        showGpsDisabledDialog();
                }
        }
         /**
          * Finds the banner view by id and loads it with a new default ad request.
          */
         public void loadAdBanner(){
                 adView =  findViewById(R.id.adVieBelowem);
                 AdRequest adRequest = new AdRequest.Builder().build();
                 adView.loadAd(adRequest);
}

        /**
         * Raw AsyncTask. doInBackground geocodes off the main thread, and onPostExecute draws the
         * result on the main thread. Being an inner class, it can reach the activity's map and
         * fields directly.
         */
        public class GeocodeTask extends AsyncTask
        {
                /**
                 * Only address[0] is used; any further strings passed to execute are ignored.
                 */
                protected List<Address> geocodeAddress(String... address) {
                        Geocoder geocoder = new Geocoder(getBaseContext());
                        List<Address> addresses = null;

                        try {
                                // Asks for at most 3 matches; on IOException the result stays
                                // null, which showSearchResults reports as a failed search.
                                addresses = geocoder.getFromLocationName(address[0], 3); // up to three matches
                        } catch (IOException e) {
                                e.printStackTrace();
                        }

                        return addresses;
                }

                /**
                 * Has three outcomes. Null, meaning the lookup threw, shows "Location Search
                 * Failed". An empty list shows "Location Not Found". Otherwise markers are drawn.
                 * Any exception while drawing is caught and printed instead of being passed up.
                 */
                protected void showSearchResults(List<Address> addresses) {
                        try {
                                if (addresses == null)
                                        Toast.makeText(FindYourPlaces.this, "Location Search Failed", Toast.LENGTH_LONG).show();
                                else if (addresses.size() == 0)
                                        Toast.makeText(FindYourPlaces.this, "Location Not Found", Toast.LENGTH_LONG).show();
                                else {
                                        // The map is cleared once, so every match keeps a marker,
                                        // while the camera moves only to the first match.
                                        map.clear();
                                        for(int i=0; i<addresses.size();i++) {
                                                Address address = addresses.get(i);
                                                // Overwrites the static searchLocation on every
                                                // pass. For example, with three matches the camera
                                                // goes to match 0, but searchLocation ends as match
                                                // 2.
                                                searchLocation = new LatLng(address.getLatitude(), address.getLongitude());
                                                searchMarker = new MarkerOptions();
                                                searchMarker
                                                        .position(searchLocation)
                                                        .title("Search Location");
                                                map.addMarker(searchMarker);
                                                // Turns on the traffic layer once a search has
                                                // results. Nothing in this class turns it off again.
                                                map.setTrafficEnabled(true);
                                            // newLatLng keeps the current zoom level, unlike the
                                            // other camera moves here, which set 13 or 15.
                                            if(i==0)
                                                map.animateCamera(CameraUpdateFactory.newLatLng(searchLocation));
                                        }
                                }
                        }catch (Exception e){
                                e.printStackTrace();
                        }
                }

                /**
                 * The cast to String[] works because onCreate passes a String[] to execute, and
                 * the varargs call hands that same array through as params.
                 */
                protected Object doInBackground(Object[] params) {
                        return geocodeAddress((String[])params);
                }

                protected void onPostExecute(Object result) {
                        // The unchecked cast holds because doInBackground returns either the
                        // List<Address> or null from geocodeAddress.
                        showSearchResults((List<Address>)result);
                }
        }


        @Override
        public void onBackPressed(){
                // Back opens MainActivity as a new activity and finishes this one, in place of the
                // default back behaviour.
                Intent in = new Intent(FindYourPlaces.this,MainActivity.class);
                startActivity(in);
                finish();
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_find_your_places);
                adView = new AdView(this);
                adView = findViewById(R.id.adVieBelowem);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                goButton = findViewById(R.id.gobtem);
                searchField = findViewById(R.id.lsearchem);
                // Must be set before checkInternet runs at the end of onCreate, because
                // checkGpsEnabled reads it.
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
               goButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                                // Empty text starts no search. Otherwise a new GeocodeTask is made
                                // on every click, because an AsyncTask instance can run only once.
                                String location = searchField.getText().toString();
                                if (location != null) {
                                        try {
                                                if (!location.equals("")) {
                                                        new GeocodeTask().execute(new String[]{location});
                                                }
                                        }catch (Exception e2){
                                                Log.e("UtilsClass", "Null Value Found"+e2.getMessage() );
                                        }
                                }
                        }

                });

                // getMapAsync registers this activity as the map-ready callback, so onMapReady
                // runs later and map stays null until it does.
                SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.mapem);

                fragment.getMapAsync(this);
                // Looked up through the framework fragment manager instead of the support one used
                // for the map, because PlaceAutocompleteFragment is a framework fragment.
                PlaceAutocompleteFragment autocompleteFragment = (PlaceAutocompleteFragment)
                        getFragmentManager().findFragmentById(R.id.place_autocomplete_fragmenttem);

                if (showAddressHint) {
                        autocompleteFragment.setHint("Enter Address");

                }
                // A picked place replaces the map content with one "My Location" marker at zoom
                // 13. An error only shows a short toast.
                autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                        @Override
                        public void onError(Status status) {
                                Toast.makeText(FindYourPlaces.this,"Failed to Load",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPlaceSelected(Place place) {
                                LatLng latLng = place.getLatLng();
                                map.clear();
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                                map.addMarker(new MarkerOptions().position(latLng)
                                        .title("My Location"));
                        }
                });

                loadAdBanner();
                // Starts the check chain, network first and then GPS. It runs after the map
                // request and all listeners are set up.
                checkInternet();
       }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
                // Inflate the menu; this adds items to the action bar if it is present.
                getMenuInflater().inflate(R.menu.menumain, menu);
                return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

                int id = item.getItemId();

                // Each of the three known ids opens another screen or the privacy page and returns
                // true. Any other id goes to the superclass.
                switch (id) {
                        case R.id.rate_us:
                                startActivity(new Intent(this, ExitActivity.class));
                                return true;
                        case R.id.mainn_menu:
                                startActivity(new Intent(this, MainActivity.class));
                                return true;
                        case R.id.privacy_policy:
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // Opens the privacy page in whichever app handles ACTION_VIEW for
                                // that URI, then asks AdManager's shared instance to show an ad.
                                i.setData(Uri.parse("https://policy.example/"));
                                startActivity(i);
                                AdManager.getInstance().showAd();
                                return true;

                }

                return super.onOptionsItemSelected(item);
        }

        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
                return super.onPrepareOptionsMenu(menu);
        }

        /**
         * Starts location updates once the location permission has been granted.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // requestCode is not checked, so a grant in the first result starts updates. The
                // GPS request is also guarded by a fresh permission check. The network request and
                // the my-location layer rely on the first result alone.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==PackageManager.PERMISSION_GRANTED){
                                locationService.requestLocationUpdates("gps", 500000, 0, locationListener);
                        }
                        locationService.requestLocationUpdates("network", 500000, 0, locationListener);
                        map.setMyLocationEnabled(true);
                } else {
                        // Denial only shows a toast, and no location updates are started.
                        Toast.makeText(this,"Enable GPS Permissions to use application.",Toast.LENGTH_LONG).show();
                }
        }

        @Override
        protected void onResume() {
                super.onResume();

        }

        /**
         * Stops the location updates that onMapReady or onRequestPermissionsResult started.
         */
        @Override
        protected void onDestroy() {
                super.onDestroy();
                // locationService is null if onMapReady never ran, and then there is nothing to
                // remove.
                if (locationService != null) {
                        locationService.removeUpdates(locationListener);
                }
        }
}
