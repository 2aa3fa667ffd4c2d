package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as its own LocationListener, so getUserLocation registers this activity for updates and
 * onDestroy removes it. It is also the map callback, so onMapReady runs after each getMapAsync
 * call.
 */
public class DriveRouteManually extends AppCompatActivity
        implements OnMapReadyCallback, LocationListener {

    /**
     * Last place name, set by reverseGeocode and by a picker result. It is then written into the
     * source field, the marker title and the SourceName or destName preference, so it must be set
     * before addMarker or those writes run.
     */
    String addressName;

    TextView distanceText;

    AdView adView;

    Button saveRouteButton;

    /**
     * Day-month-year text stored in the StrTime column; set only when the user confirms saving a
     * route.
     */
    String savedDate;

    EditText destinationEdit;

    EditText sourceEdit;

    /**
     * Shared editor, replaced with a fresh preferences.edit() before each batch of writes and
     * committed with apply.
     */
    SharedPreferences.Editor editor;

    /**
     * latitude and longitude hold the newest fix from getUserLocation or onLocationChanged; camera
     * moves read LocationHolder.location, not these fields.
     */
    double latitude;

    /**
     * layoutA to layoutD form the picking panel. They are visible while endpoints are chosen in
     * custom-route mode and hidden by RouteParseTask once a route is drawn.
     */
    RelativeLayout layoutA;

    LinearLayout layoutB;

    RelativeLayout layoutC;

    LinearLayout layoutD;

    /**
     * Last known fix read by getUserLocation. Because the field persists, an earlier non-null fix
     * also makes later calls skip the GPS request.
     */
    Location location;

    LocationManager locationManager;

    double longitude;

    SharedPreferences preferences;

    /**
     * Replaced on every drawRoute call; RouteParseTask dismisses whichever dialog is current.
     */
    ProgressDialog progressDialog;

    TextView durationText;

    LinearLayout startNavigationLayout;

    /**
     * Opened in onCreate, where the AllFav_Rout table is created; written by the save dialog and
     * closed in onDestroy.
     */
    SQLiteDatabase database;

    LinearLayout adLayout;

    private RadioGroup travelModeGroup;

    FloatingActionMenu mapTypesMenu;

    FloatingActionButton normalMapButton;

    FloatingActionButton satelliteMapButton;

    FloatingActionButton hybridMapButton;

    FloatingActionButton terrainMapButton;

    /**
     * destinationLatLng and originLatLng are the endpoints of the latest drawRoute call and stay
     * null until drawRoute first stores them. The travel-mode listener redraws between them.
     */
    LatLng destinationLatLng;

    LatLng originLatLng;

    RadioButton driveButton;

    RadioButton walkButton;

    /**
     * destLat, sourceLat, destLng and sourceLng hold the preference strings copied just before a
     * picked destination is drawn. The save button treats a null sourceLng or destLat as meaning
     * no route exists yet.
     */
    String destLat;

    String sourceLat;

    String destLng;

    String sourceLng;

    /**
     * Set true by getUserLocation when the GPS or network provider is enabled; that method never
     * sets it back to false.
     */
    boolean canGetLocation = false;

    /**
     * isGpsEnabled and isNetworkEnabled are provider states read at the start of each
     * getUserLocation call.
     */
    boolean isGpsEnabled = false;

    boolean isNetworkEnabled = false;

    private GoogleMap googleMap = null;

    // 5 while the source is being picked, 2 while the destination is being picked
    int pickMode = 0;

    /**
     * Inverse of the customrou preference, recomputed by both pick methods.
     */
    boolean notCustomRoute = false;

    /**
     * Query parameter appended to the directions URL. RouteParseTask also colours the line by it:
     * green for driving, black for walking, and the PolylineOptions default for anything else,
     * such as bicycling.
     */
    String travelMode = "mode=driving";

    /**
     * Points of the path being read. RouteParseTask replaces the list for each path, so after
     * parsing it holds the last path's points.
     */
    ArrayList<LatLng> routePoints = new ArrayList<>();

    /**
     * Opens the URL, reads the whole body and returns it as one string. A failure while connecting
     * or reading is swallowed after the stream and connection are closed, so the result is an
     * empty string rather than an exception. The declared IOException can only come from the close
     * calls in the catch blocks.
     */
    private String downloadUrl(String url) throws IOException {
        String response = "";
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;

        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            // The reader decodes with the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line breaks and returns null at end of stream, so the lines are
            // joined with no separator; JSON parsing is not affected by that.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder.append(readLine);
            }
            response = stringBuilder.toString();
            bufferedReader.close();
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }

        }
        return response;
    }

    /**
     * True only when an active network exists and reports itself connected. A null context or any
     * exception gives false, and the exception message is logged under the UtilsClass tag.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The active network can
            // be null, for example with no connection at all, and that counts as unavailable.
            android.net.NetworkInfo activeNetworkInfo = ((android.net.ConnectivityManager) context
                            .getSystemService("connectivity")).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            android.util.Log.e("UtilsClass", new StringBuilder()
                            .append("isNetworkAvailable()::::")
                            .append(e.getMessage()).toString());
            return false;
        }
    }

    /**
     * Builds the directions request: the base URL comes from the directions.url system property or
     * the built-in default, followed by origin, destination, sensor=false and travelMode. For
     * origin (1.5, 2.5), destination (3.0, 4.0) and driving, the query is
     * origin=1.5,2.5&destination=3.0,4.0&sensor=false&mode=driving. A null endpoint throws
     * NullPointerException, which drawRoute catches.
     */
    private String getDirectionsUrl(LatLng origin, LatLng destination) {
        return new StringBuilder()
                .append(System.getProperty("directions.url", "https://maps.googleapis.com/maps/api/directions/json?"))
                .append(new StringBuilder()
                        .append("origin=").append(origin.latitude)
                        .append(",").append(origin.longitude).toString())
                .append(new StringBuilder()
                        .append("&destination=").append(destination.latitude)
                        .append(",").append(destination.longitude).toString())
                .append(new StringBuilder().append("&sensor=false&").append(travelMode)
                        .toString())
                .toString();
    }

    /**
     * Entry point for location setup. Without fine or coarse permission it asks for fine location
     * with request code 1 on API 16 and later, and onRequestPermissionsResult calls this method
     * again once that is granted. With either permission it goes straight to getUserLocation.
     */
    private void getMyLocation() {
        Log.e("T:", "get_my_location");
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Log.e("T:", "Requesting Location");
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.ACCESS_FINE_LOCATION },1);
            }
        } else {
            getUserLocation();
            Log.e("T:", "inside get_my_location get_user_location called");
        }
    }

    /**
     * Centres the camera on LocationHolder.location at zoom 14. getUserLocation can call this
     * before onMapReady has stored googleMap, and LocationHolder.location may be null; the
     * NullPointerException is caught and printed, and the camera stays where it was.
     */
    private void moveToCurrentLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Here the permission is only requested on API 23 and later; below that, the
                // method does nothing without permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this,
                            new String[] { Manifest.permission.ACCESS_FINE_LOCATION },1);
                }
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                    .target(new LatLng(LocationHolder.location.getLatitude(),
                                        LocationHolder.location.getLongitude()))
                                    .zoom(14.0f).build()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True as soon as any active network exists, even before it is connected. isNetworkAvailable
     * also requires isConnected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null;
    }

    /**
     * Launches the place picker with request code 1, which onActivityResult handles. A repairable
     * Play services problem shows the library's error dialog. If services are unavailable, nothing
     * opens and the user sees no message.
     */
    private void openPlaceAutocomplete() {
        try {
            startActivityForResult(new PlaceAutocomplete.IntentBuilder(1)
                    .build(this), 1);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, e.getConnectionStatusCode(), 0).show();
        } catch (GooglePlayServicesNotAvailableException e2) {
        }
    }

    /**
     * Needs a location permission; without it, only the request is made. With it, addressName
     * becomes the source field text and the marker's title and snippet, so addressName must be set
     * before this call. The camera then jumps to the marker at zoom 14.
     */
    public void addMarker(double lat, double lng) {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
            }
        } else {

            this.sourceEdit.setText(addressName);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lng));
            markerOptions.title(addressName);
            markerOptions.snippet(addressName);

            googleMap.addMarker(markerOptions);

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(lat, lng))
                    .zoom(14.0f).build()));
        }
    }

    /**
     * First stage of route drawing: downloads the directions response off the UI thread, then
     * passes the text to RouteParseTask on the UI thread. Any exception becomes an empty string,
     * which the parse stage turns into its failure toast.
     */
    private class RouteDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {
                return DriveRouteManually.this.downloadUrl(urls[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
                return "";
            }
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // Only a null string shows this toast; an empty string goes on to RouteParseTask.
            if (str == null) {
                Toast.makeText(DriveRouteManually.this.getApplicationContext(), "Network Congestion! Please try again later!", Toast.LENGTH_LONG).show();

            } else {
                // Parsing runs as a second AsyncTask, so the JSON work also stays off the UI
                // thread.
                new RouteParseTask().execute(new String[] { str });
            }
        }
    }

    /**
     * Second stage: DirectionsParser turns the JSON into a list of paths, each a list of string
     * maps, and onPostExecute draws the result. A parse failure yields null, which dismisses the
     * progress dialog and shows the congestion toast.
     */
    private class RouteParseTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... strArr) {
            List<List<HashMap<String, String>>> list;
            try {
                list = new DirectionsParser().parseRoutes(new JSONObject(strArr[0]));
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> list) {
            if (list != null) {
                String distance = "";
                String duration = "";
                // With no paths at all, the progress dialog closes and a VIEW intent hands another
                // app a maps URL built from the URI-encoded source and destination field texts.
                // This screen is left unchanged.
                if (list.size() < 1) {
                    DriveRouteManually.this.progressDialog.dismiss();
                    Toast.makeText(DriveRouteManually.this.getBaseContext(), "No Points", Toast.LENGTH_SHORT).show();
                    DriveRouteManually.this.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder()
                                    .append("http://maps.google.com/maps?saddr=")
                                    .append(Uri.encode(DriveRouteManually.this.sourceEdit.getText().toString()))
                                    .append("&daddr=")
                                    .append(Uri.encode(DriveRouteManually.this.destinationEdit.getText().toString())).toString())));
                    return;
                }
                // Keeps the options of the last path read without error; only that one polyline is
                // added below, and distance and duration also come from the last path read.
                PolylineOptions lineOptions = null;
                for (int i = 0; i < list.size(); i++) {
                    PolylineOptions pathOptions = new PolylineOptions();
                    DriveRouteManually.this.routePoints = new ArrayList<>();
                    List<HashMap<String, String>> path = list.get(i);
                    try {
                        // the first two entries of a path carry distance and duration, the rest are points
                        for (int i2 = 0; i2 < path.size(); i2++) {
                            HashMap<String, String> hashMap = path.get(i2);
                            if (i2 == 0) {
                                distance = hashMap.get("distance");
                            } else if (i2 == 1) {
                                duration = hashMap.get("duration");
                            } else {
                                // The lat and lng strings are parsed as doubles. A missing key or
                                // a bad number throws, and the catch below drops this path while
                                // keeping those read before it.
                                DriveRouteManually.this.routePoints.add(new LatLng(Double.parseDouble(hashMap.get("lat")), Double.parseDouble(hashMap.get("lng"))));
                            }
                        }
                        pathOptions.addAll(DriveRouteManually.this.routePoints);
                        pathOptions.width(15.0f);
                        // The colour follows the mode the request was made with, since only the
                        // radio listener changes travelMode, and it does so before calling
                        // drawRoute.
                        if (DriveRouteManually.this.travelMode.equals("mode=driving")) {
                            pathOptions.color(Color.GREEN);
                        } else if (DriveRouteManually.this.travelMode.equals("mode=walking")) {
                            pathOptions.color(Color.BLACK);
                        }
                        lineOptions = pathOptions;
                    } catch (Exception e) {
                        // a path that cannot be read is left out
                    }
                }
                // Switches from the picking panel to the result panel: the navigation bar and
                // travel-mode choices are shown and layoutA to layoutD are hidden.
                DriveRouteManually.this.startNavigationLayout.setVisibility(View.VISIBLE);
                DriveRouteManually.this.travelModeGroup.setVisibility(View.VISIBLE);
                DriveRouteManually.this.layoutA.setVisibility(View.GONE);
                DriveRouteManually.this.layoutB.setVisibility(View.GONE);
                DriveRouteManually.this.layoutC.setVisibility(View.GONE);
                DriveRouteManually.this.layoutD.setVisibility(View.GONE);
                // The labels are plain concatenations, so a distance value of 5 km shows as
                // Distance:5 km, with no space after the colon.
                DriveRouteManually.this.durationText.setText("Duration:" + duration);
                DriveRouteManually.this.distanceText.setText("Distance:" + distance);
                DriveRouteManually.this.googleMap.addPolyline(lineOptions);
                DriveRouteManually.this.progressDialog.dismiss();
                // The camera recentres on the route origin at zoom 16, closer than the zoom 14
                // used for the current location.
                DriveRouteManually.this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(new LatLng(DriveRouteManually.this.originLatLng.latitude, DriveRouteManually.this.originLatLng.longitude))
                        .zoom(16.0f).build()));
                return;
            }
            // Reached only when parsing returned null.
            DriveRouteManually.this.progressDialog.dismiss();
            Toast.makeText(DriveRouteManually.this.getApplicationContext(), "Network Congestion! Please try again later!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * googleMap is stored before the permission check so other methods can reach the map. Without
     * a location permission this returns early, and the map-type buttons get no listeners until
     * onRequestPermissionsResult asks for the map again once the permission is granted.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 sends the answer to onRequestPermissionsResult, which calls
            // getMapAsync again so this method reruns with the permission.
            ActivityCompat.requestPermissions(
                    this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },1);
            return;
        }
        // The my-location layer needs the permission checked above.
        googleMap.setMyLocationEnabled(true);

        googleMap.getUiSettings().a(true);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Each of the four map-type buttons sets its map type and shows a short toast naming it;
        // the listeners read googleMap, which is already set at this point.
        normalMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                Toast.makeText(DriveRouteManually.this, "Normal Map", Toast.LENGTH_SHORT).show();
            }
        });

        satelliteMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(DriveRouteManually.this, "Satellite Map", Toast.LENGTH_SHORT).show();
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });
        hybridMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(DriveRouteManually.this, "Hybrid Map", Toast.LENGTH_SHORT).show();
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });
        terrainMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(DriveRouteManually.this, "Terrain Map", Toast.LENGTH_SHORT).show();
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
        });


        // Centres on LocationHolder.location now that the map exists.
        moveToCurrentLocation();
    }

    /**
     * A new progress dialog is shown for each call. It is dismissed in
     * RouteParseTask.onPostExecute once a route is drawn or the download or parse has failed. The
     * endpoints are kept so a change of travel mode can redraw between the same two points.
     */
    public void drawRoute(LatLng origin, LatLng destination) {
        try {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("Drawing Route");
            this.progressDialog.setMessage("Making Route ...");
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
            // The URL is built before the endpoints are stored, so if building it throws,
            // originLatLng and destinationLatLng keep their earlier values.
            String url = getDirectionsUrl(origin, destination);
            this.originLatLng = origin;
            this.destinationLatLng = destination;
            // Download and parsing continue asynchronously, so this method returns before the
            // route appears.
            new RouteDownloadTask().execute(new String[] { url });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores in addressName the first address line the platform Geocoder finds for the point. An
     * IOException is printed and leaves addressName unchanged. An empty result list makes get(0)
     * throw IndexOutOfBoundsException, which is not caught here and reaches the caller.
     */
    public void reverseGeocode(double lat, double lng) {
        try {
            String addressLine = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1).get(0).getAddressLine(0);
            Log.v("IGA", "Address" + addressLine);
            this.addressName = addressLine;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a connected network exists. Otherwise it shows a dialog that back presses
     * and outside taps cannot dismiss: Retry calls this method again, which shows a new dialog
     * only if the device is still offline. Cancel moves the task to the back, kills the process
     * and exits.
     */
    void showInternetDialog(){
        if(!isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet Error");
            builder.setMessage("Internet is not enabled! ");
            builder.setCancelable(false);

            builder.setPositiveButton("Retry",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    showInternetDialog();
                }
            });
            builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                @Override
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
     * Registers for updates and reads a last known fix, preferring the network provider. Network
     * updates are requested with no minimum time or distance; GPS is tried only if no fix is held
     * yet, with a 60000 ms and 10 m minimum. A fix found stores its coordinates and recentres the
     * camera. Any exception, including a SecurityException for a missing permission, is printed
     * and ends the method.
     */
    public void getUserLocation() {


        Log.e("T:", "In Get Location");
        try {
            // "gps" and "network" are the values of LocationManager.GPS_PROVIDER and
            // NETWORK_PROVIDER.
            this.isGpsEnabled = this.locationManager.isProviderEnabled("gps");

            this.isNetworkEnabled = this.locationManager.isProviderEnabled("network");

            if (isGpsEnabled || isNetworkEnabled
                ) {

                canGetLocation = true;


                if (isNetworkEnabled
                ) {

                    // This check only decides whether to log; the request below runs either way
                    // and relies on getMyLocation having found a permission first.
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Log.e("", "");
                    }
                    // Updates arrive in this activity's onLocationChanged until onDestroy removes
                    // them.
                    this.locationManager.requestLocationUpdates("network", 0, 0.0f, this);

                    Log.d("Network", "Network");
                    if (this.locationManager != null) {

                        this.location = this.locationManager.getLastKnownLocation("network");


                        if (this.location != null) {
                            this.latitude = this.location.getLatitude();
                            this.longitude = this.location.getLongitude();

                            moveToCurrentLocation();

                        }
                    }
                }

                // GPS is asked for only when the network path left no fix, whether that fix came
                // from this call or an earlier one.
                if (isGpsEnabled
                        && this.location
                        == null) {

                    this.locationManager.requestLocationUpdates("gps",
                            60000L,
                            10.0f, this);

                    Log.d("GPS Enabled", "GPS Enabled");
                    if (this.locationManager != null) {
                            this.location = this.locationManager.
                                getLastKnownLocation("gps");

                        if (this.location != null) {
                            this.latitude = this.location.getLatitude();
                            this.longitude = this.location.getLongitude();

                            moveToCurrentLocation();
                        }
                    }
                }
            } else {

                // With both providers off, nothing is requested and canGetLocation keeps its
                // previous value.
                Log.e("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts picking the source: pickMode 5 tells onActivityResult to store the place under
     * source_lat, source_lng and SourceName.
     */
    public void pickSourceLocation() {
        if (this.preferences.getBoolean("customrou", false)) {
            this.notCustomRoute = false;
        } else {
            this.notCustomRoute = true;
        }
        this.pickMode = 5;
        openPlaceAutocomplete();
    }

    /**
     * Starts picking the destination. On API 21 and later it lets the source field show the
     * keyboard on focus again, undoing onCreate; on older versions it makes the field
     * non-selectable. It then sets pickMode 2, so the result is stored as the destination and a
     * route is drawn.
     */
    public void pickDestinationLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.sourceEdit.setShowSoftInputOnFocus(true);
        } else {
            this.sourceEdit.setTextIsSelectable(false);
        }
        this.pickMode = 2;
        if (this.preferences.getBoolean("customrou", false)) {
            this.notCustomRoute = false;
        } else {
            this.notCustomRoute = true;
        }
        openPlaceAutocomplete();
    }

    /**
     * Non-cancellable choice for the source. CurrentLocation reverse-geocodes
     * LocationHolder.location, stores its coordinates and name as the source preferences that a
     * later destination pick reads, and moves focus to the destination field. Custom opens the
     * place picker in source mode.
     */
    public void showLocationChoiceDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setCancelable(false);
        builder.setTitle("Chose Location");
        builder.setPositiveButton("CurrentLocation", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An exception, such as a null LocationHolder.location or an empty geocoder
                // result, is printed; if it happens before apply, the source preferences stay
                // unchanged.
                try {
                    DriveRouteManually.this.reverseGeocode(
                            LocationHolder.location.getLatitude(),
                            LocationHolder.location.getLongitude());

                    DriveRouteManually.this.editor = DriveRouteManually.this.preferences.edit();
                    DriveRouteManually.this.editor.putString("source_lat",
                            String.valueOf(LocationHolder.location.getLatitude()));

                    DriveRouteManually.this.editor.putString("source_lng",
                            String.valueOf(LocationHolder.location.getLongitude()));

                    DriveRouteManually.this.editor.putString("SourceName", DriveRouteManually.this.addressName);

                    DriveRouteManually.this.editor.apply();
                    DriveRouteManually.this.sourceEdit.setText(DriveRouteManually.this.addressName);
                    DriveRouteManually.this.destinationEdit.setTextIsSelectable(true);
                    DriveRouteManually.this.sourceEdit.setTextIsSelectable(true);
                    DriveRouteManually.this.destinationEdit.setFocusable(true);
                    DriveRouteManually.this.destinationEdit.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Custom", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // pickSourceLocation sets pickMode to 5 itself as well.
                DriveRouteManually.this.pickMode = 5;
                DriveRouteManually.this.pickSourceLocation();
            }
        });
        builder.create().show();
    }

    /**
     * Request code 1 comes from openPlaceAutocomplete and request code 12 from the
     * location-settings screen opened in onCreate. A cancelled pick
     * changes nothing. The pickMode value set before the picker opened decides whether the place
     * becomes the source or the destination.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, intent);
                this.addressName = place.getName().toString();
                // With customrou false, the picked name goes into the single source field. With
                // DoubleRou true, the place is also marked on the map; otherwise the method
                // returns after showing the name.
                if (!this.preferences.getBoolean("customrou", false)) {
                    this.sourceEdit.setText(this.addressName);
                    if (this.preferences.getBoolean("DoubleRou", false)) {
                        try {
                            addMarker(place.getLatLng().latitude, place.getLatLng().longitude);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (this.preferences.getBoolean("DoubleRou", false)) {
                        this.editor = this.preferences.edit();
                        this.editor.putBoolean("backmainz", true);
                        this.editor.apply();
                        try {
                            this.sourceEdit.setText(this.addressName);

                            drawRoute(new LatLng(LocationHolder.location.getLatitude(), LocationHolder.location.getLongitude()),
                                    new LatLng(place.getLatLng().latitude, place.getLatLng().longitude));

                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (this.pickMode == 5) {
                    this.sourceEdit.setText(place.getName());
                    this.editor = this.preferences.edit();
                    this.editor.putString("source_lat", String.valueOf(place.getLatLng().latitude));
                    this.editor.putString("source_lng", String.valueOf(place.getLatLng().longitude));
                    this.destinationEdit.setTextIsSelectable(true);
                    this.sourceEdit.setTextIsSelectable(true);
                    this.editor.putString("SourceName", this.addressName);
                    this.editor.apply();
                    this.destinationEdit.setFocusable(true);
                    this.destinationEdit.requestFocus();
                } else if (this.pickMode == 2) {
                    this.destinationEdit.setText(place.getName());
                    this.editor = this.preferences.edit();
                    this.editor.putString("dest_lat", String.valueOf(place.getLatLng().latitude));
                    this.editor.putString("dest_lng", String.valueOf(place.getLatLng().longitude));
                    this.editor.putString("destName", this.addressName);
                    this.editor.apply();
                    this.editor = this.preferences.edit();
                    this.editor.putString("dest_lat", String.valueOf(place.getLatLng().latitude));
                    this.editor.putString("dest_lng", String.valueOf(place.getLatLng().longitude));
                    this.editor.putString("destName", this.addressName);
                    this.editor.apply();
                    // No route can be drawn before a source has been chosen.
                    if (this.preferences.getString("source_lat", "").isEmpty()) {
                        Toast.makeText(this, "Enter Required Information To Draw Route", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // These copies are what the save button writes into AllFav_Rout.
                    this.sourceLat = this.preferences.getString("source_lat", "");
                    this.sourceLng = this.preferences.getString("source_lng", "");
                    this.destLat = this.preferences.getString("dest_lat", "");
                    this.destLng = this.preferences.getString("dest_lng", "");
                    // The stored strings come from String.valueOf on doubles, so parsing restores
                    // the same values; for example, the text 12.5 parses back to 12.5.
                    drawRoute(new LatLng(Double.parseDouble(this.preferences.getString("source_lat", "")), Double.parseDouble(this.preferences.getString("source_lng", ""))),
                            new LatLng(Double.parseDouble(this.preferences.getString("dest_lat", "")), Double.parseDouble(this.preferences.getString("dest_lng", ""))));
                }
            }
        } else if (requestCode == 12) {
            // Back from the location settings screen: if GPS is now on, location and map setup run
            // as onCreate would have run them; otherwise a toast is shown and the activity closes.
            if (this.locationManager.isProviderEnabled("gps")) {
                getMyLocation();
                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
                return;
            }
            Toast.makeText(getApplicationContext(), "You Can Not Use That Function Without Location Enabled Try Again ", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes this screen, without calling super.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_drive_route_manually);
        mapTypesMenu = findViewById(R.id.mapTypes);
        normalMapButton = findViewById(R.id.normalMap);
        satelliteMapButton = findViewById(R.id.satelliteMap);
        hybridMapButton = findViewById(R.id.hybridMap);
        terrainMapButton = findViewById(R.id.terrainMap);
        try {
            adLayout = (LinearLayout) findViewById(R.id.lkm);
            // Opens or creates the private DataBaseApp database and its favourites table. An
            // SQLException from here, or from anything after it in this try, skips the remaining
            // setup, and only showInternetDialog still runs.
            database = openOrCreateDatabase("DataBaseApp", MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS AllFav_Rout(id INTEGER PRIMARY KEY AUTOINCREMENT,StartLat VARCHAR,StartLng VARCHAR,EndLat VARCHAR,EndLng VARCHAR,StrTime VARCHAR)");
            this.adView = findViewById(R.id.adView_custom);
            startNavigationLayout = (LinearLayout) findViewById(R.id.layout_startnavigation);
            this.layoutA = (RelativeLayout) findViewById(R.id.layout_a);
            this.layoutC = (RelativeLayout) findViewById(R.id.layout_c);
            this.layoutB = (LinearLayout) findViewById(R.id.layout_b);
            this.layoutD = (LinearLayout) findViewById(R.id.layout_d);
            this.distanceText = (TextView) findViewById(R.id.tv_distance);
            this.durationText = (TextView) findViewById(R.id.textView_time);

            this.travelModeGroup = (RadioGroup) findViewById(R.id.rg_modes_travel);
            this.driveButton = (RadioButton) findViewById(R.id.rb_drive);
            this.walkButton = (RadioButton) findViewById(R.id.rb_walk);


            this.destinationEdit = (EditText) findViewById(R.id.autoCompleteTextView2);
            this.sourceEdit = (EditText) findViewById(R.id.autoCompleteTextView1);
            this.preferences = getSharedPreferences("AppPrefs", MODE_PRIVATE);
            this.editor = this.preferences.edit();
            // customrou is forced true on every start, and apply updates the in-memory preferences
            // at once. The check below therefore takes the custom-route layout, and
            // onActivityResult routes picker results by pickMode unless the preference is changed
            // in between.
            this.editor.putBoolean("customrou", true);
            this.editor.apply();
            // The ad loads only when some network is present; otherwise the ad view and its
            // container are hidden.
            if (isNetworkConnected()) {
                this.adView.setVisibility(View.VISIBLE);
                this.adView.loadAd(new AdRequest.Builder().build());
            } else {
                this.adView.setVisibility(View.GONE);
                this.adLayout.setVisibility(View.GONE);
            }
            try {
                this.saveRouteButton = (Button) findViewById(R.id.btnSavedroute);
                // The save button starts the rotatr animation as soon as the screen is built.
                this.saveRouteButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotatr));
                this.saveRouteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both values are set only after a destination has been picked while a
                        // source was stored, so this check stops saving before any route exists.
                        if (DriveRouteManually.this.sourceLng == null ||
                                DriveRouteManually.this.destLat == null) {
                            Toast.makeText(DriveRouteManually.this, "Enter Required Information To Draw Route", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DriveRouteManually.this, R.style.MyAlertDialogStyle);
                        builder.setCancelable(false);
                        builder.setTitle("Do You Want To Save This Route");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The date is formatted as day-month-year with dashes, using the
                                // English locale.
                                DriveRouteManually.this.savedDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
                                ContentValues contentValues = new ContentValues();


                                contentValues.put("StartLat", DriveRouteManually.this.sourceLat);
                                contentValues.put("StartLng", DriveRouteManually.this.sourceLng);
                                contentValues.put("EndLat", DriveRouteManually.this.destLat);
                                contentValues.put("EndLng", DriveRouteManually.this.destLng);

                                contentValues.put("StrTime", DriveRouteManually.this.savedDate);

                                // insert returns the new row id, or -1 on failure; only a positive
                                // id shows the success toast, and a failure shows nothing.
                                if (DriveRouteManually.this.database.insert("AllFav_Rout", null, contentValues) > 0) {
                                    Toast.makeText(DriveRouteManually.this, "Route Saved Successfully", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.create().show();
                    }
                });
            }catch (Exception e){

                e.printStackTrace();
            }
            // The keyboard is kept from opening on focus, so a tap reaches the click listeners and
            // the pickers; before API 21 the fields are made selectable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.destinationEdit.setShowSoftInputOnFocus(false);
                this.sourceEdit.setShowSoftInputOnFocus(false);
            } else {
                this.destinationEdit.setTextIsSelectable(true);
                this.sourceEdit.setTextIsSelectable(true);
            }
            // Custom-route layout: both address panels are shown, and the result bar and travel
            // modes stay hidden until a route is drawn.
            if (this.preferences.getBoolean("customrou", false)) {
                this.startNavigationLayout.setVisibility(View.GONE);
                this.travelModeGroup.setVisibility(View.GONE);
                this.layoutA.setVisibility(View.VISIBLE);
                this.layoutB.setVisibility(View.VISIBLE);
                this.layoutC.setVisibility(View.VISIBLE);
                this.layoutD.setVisibility(View.VISIBLE);
            } else {
                // Otherwise only one address field is used, with the hint Destination Location.
                this.layoutC.setVisibility(View.GONE);
                this.layoutD.setVisibility(View.GONE);
                this.sourceEdit.setHint("Destination Location");
                this.startNavigationLayout.setVisibility(View.GONE);
                this.travelModeGroup.setVisibility(View.INVISIBLE);
            }
            // Tapping the source field opens the current-or-custom choice.
            this.sourceEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DriveRouteManually.this.showLocationChoiceDialog();
                }
            });
            this.destinationEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pickDestinationLocation also sets pickMode to 2.
                    DriveRouteManually.this.pickMode = 2;
                    DriveRouteManually.this.pickDestinationLocation();
                }
            });
            // "location" is Context.LOCATION_SERVICE. With GPS on, location and map setup start
            // now; otherwise the settings screen opens with request code 12, and onActivityResult
            // then resumes setup or finishes.
            this.locationManager = (LocationManager) getSystemService("location");
            boolean providerEnabled = this.locationManager != null && this.locationManager.isProviderEnabled("gps");
            if (providerEnabled) {
                getMyLocation();
                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            } else {
                Toast.makeText(getApplicationContext(), "Please Enable Your Location", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 12);
            }
            // Any mode change clears the map, removing the drawn route and markers, sets
            // travelMode, and redraws between the endpoints of the last drawRoute. An unknown id
            // falls back to driving, and drive and walk also swap the pressed and released button
            // backgrounds.
            this.travelModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.rb_cycle) {
                        if (DriveRouteManually.this.googleMap != null) {
                            DriveRouteManually.this.googleMap.clear();
                        }
                        DriveRouteManually.this.travelMode = "mode=bicycling";
                    } else if (checkedId == R.id.rb_drive) {
                        DriveRouteManually.this.googleMap.clear();
                        DriveRouteManually.this.driveButton.setBackgroundResource(R.drawable.drive_pressed);
                        DriveRouteManually.this.walkButton.setBackgroundResource(R.drawable.walk_release);
                        DriveRouteManually.this.travelMode = "mode=driving";
                    } else if (checkedId == R.id.rb_walk) {
                        DriveRouteManually.this.googleMap.clear();
                        DriveRouteManually.this.driveButton.setBackgroundResource(R.drawable.drive_release);
                        DriveRouteManually.this.walkButton.setBackgroundResource(R.drawable.walk_pressed);
                        DriveRouteManually.this.travelMode = "mode=walking";
                    } else {
                        DriveRouteManually.this.googleMap.clear();
                        DriveRouteManually.this.travelMode = "mode=driving";
                    }
                    // Before any route has been drawn, both endpoints are null; getDirectionsUrl
                    // then throws and drawRoute catches the exception.
                    DriveRouteManually.this.drawRoute(DriveRouteManually.this.originLatLng, DriveRouteManually.this.destinationLatLng);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs after setup on every create, so an offline start still builds the screen before the
        // blocking dialog appears.
        showInternetDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menumain; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menumain, menu);
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {

        // Only stores the new coordinates; the camera is not moved here.
        this.longitude = location.getLongitude();
        this.latitude = location.getLatitude();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // mainn_menu opens MainActivity; privacy_policy opens the policy page with a VIEW intent
        // and then calls AdManager's showAd; rate_us opens ExitActivity. Other ids go to the
        // default handling.
        switch (menuItem.getItemId()) {
            case R.id.mainn_menu:

                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.privacy_policy:
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://privacy-policy.example/")));
                AdManager.getInstance().showAd();

                return true;
            case R.id.rate_us:

                startActivity(new Intent(this, ExitActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Empty callback required by LocationListener; a provider change is seen only on the next
     * getUserLocation call.
     */
    @Override
    public void onProviderDisabled(String str) {
    }

    @Override
    public void onProviderEnabled(String str) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops the location updates that getUserLocation started and closes the route database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        if (this.database != null) {
            this.database.close();
        }
    }

    /**
     * Once the location permission asked for by getMyLocation or onMapReady is granted, the
     * location and map setup that was skipped without it runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because every request in this class asks for the
        // single fine-location permission. A denial leaves the location and map setup unrun.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        }
    }

    /**
     * Required by LocationListener; status changes are ignored.
     */
    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
