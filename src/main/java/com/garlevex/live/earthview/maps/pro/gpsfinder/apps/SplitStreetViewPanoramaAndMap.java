package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Activity that shows a Street View panorama beside a map; the activity is both the marker-drag
 * listener and the panorama-change listener, so dragging the marker moves the panorama and
 * panorama changes move the marker back.
 */
public class SplitStreetViewPanoramaAndMap extends android.support.v7.app.AppCompatActivity implements com.google.android.gms.maps.GoogleMap.OnMarkerDragListener,
        com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaChangeListener {
    LinearLayout mapLayout, streetLayout, barLayout;
    /**
     * Houses the street view panorama.
     */
    private com.google.android.gms.maps.StreetViewPanorama panorama;
    /**
     * The default location to display in the panorama if there is no location specified.
     */
    private static final LatLng defaultPosition = new LatLng(-33.87365, 151.20689);
    /**
     * The marker that is being dragged.
     */
    private com.google.android.gms.maps.model.Marker marker;
    /**
     * Only GPS state is read from this; it is assigned in onCreate before any drag or tap can
     * reach isGpsEnabled.
     */
    protected LocationManager locationManager;

    /***
     * this method check connectivity of device
     */
    public static boolean isNetworkAvailable(Context mContext) {
        // A null context counts as offline rather than throwing.
        if (mContext == null)
            return false;

        // Any failure while asking the system for connectivity is logged and reported as offline,
        // so callers only ever see true or false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // An active network that exists but is not connected still counts as offline.
                return activeNetwork.isConnected();
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
            return false;
        }
    }

    /**
     * method is showing gps dialog
     */
    private void showGpsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {

                        dialog.cancel();

                        // Request code 1122 is used for the settings screen; the result is not
                        // handled here, so GPS is checked again only on the next drag, tap or
                        // network check.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1122);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        moveTaskToBack(true);
                        // Declining GPS ends the whole process, not just this activity; any other
                        // app state in the process is lost.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * method is called on a marker drag event
     */
    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker draggedMarker) {
    }

    /**
     * method is called on a marker drag event
     */
    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker draggedMarker) {
    }

    /**
     * this method is detecting the location of marker on map and moving street view camera accordingly
     */
    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker draggedMarker) {

        // The panorama and marker are set asynchronously, so a drag that arrives before both are
        // ready can hit a null; the catch logs it instead of crashing.
        try {
            if (isNetworkAvailable(SplitStreetViewPanoramaAndMap.this)) {
                // The panorama is moved only with both network and GPS on; otherwise the user is
                // shown the network or GPS dialog chain instead.
                if (isGpsEnabled(locationManager)) {
                    // Set the position of the panorama based on the position of the marker.
                    panorama.setPosition(draggedMarker.getPosition(), 150);
                } else {
                    // checkNetworkConnection is used even when only GPS is off, because it falls
                    // through to checkGpsEnabled once the network is present.
                    checkNetworkConnection();
                }
            } else {
                checkNetworkConnection();
            }
        } catch (Exception e) {
            Log.e("Null", "Some Values are null" + e.getMessage());
        }

    }

    /**
     * method is checking the connectivity of the device
     */
    void checkNetworkConnection() {
        if (isNetworkAvailable(this)) {
            checkGpsEnabled();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet Error");
            builder.setMessage("Internet is not enabled! ");
            builder.setCancelable(false);
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Retry calls this method again; each tap while still offline opens a fresh
                    // dialog, and once online it moves on to the GPS check.
                    checkNetworkConnection();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // Cancel leaves the app entirely, since this screen is unusable without a
                    // connection.
                    System.exit(1);
                }
            });
            builder.show();

        }
    }

    /**
     * method is returning if the GPS is enabled on device
     */
    public boolean isGpsEnabled(LocationManager locManager) {
        // Throws if locManager is null; callers rely on the field set in onCreate.
        if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }

        return false;
    }


    /**
     * method moves the marker to the position of the current street view panorama
     */
    @Override
    public void onStreetViewPanoramaChange(com.google.android.gms.maps.model.StreetViewPanoramaLocation streetViewPanoramaLocation) {
        // A null location or null panorama id means no Street View imagery was found near the
        // requested point, so the marker stays put and the user is told.
        if (streetViewPanoramaLocation != null && streetViewPanoramaLocation.panoId != null) {
            // Snaps the marker to the actual panorama position, which may differ from where the
            // marker was dropped. Before the map is ready there is no marker to snap yet.
            if (marker != null) {
                marker.setPosition(streetViewPanoramaLocation.position);
            }
        } else {
            Toast.makeText(this, "No Street View is Available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * method is checking the Gps connectivity of the device
     */
    public void checkGpsEnabled() {
        if (!isGpsEnabled(locationManager))
            showGpsDialog();
    }


    public void loadAd() {
        final AdView adView = (AdView) findViewById(R.id.adVieBelowstv);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and closes this one, rather than returning to whatever
        // was below in the stack.
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_street_view_panorama_and_map);
        mapLayout = (LinearLayout) findViewById(R.id.laymap);
        streetLayout = (LinearLayout) findViewById(R.id.laystre);
        barLayout = (LinearLayout) findViewById(R.id.bar1);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // On recreation the marker position comes from onSaveInstanceState; on first start, or when
        // none was saved, the default position is used.
        LatLng position = (savedInstanceState == null || !savedInstanceState.containsKey("MarkerPosition")) ? defaultPosition :
                (LatLng) savedInstanceState.getParcelable("MarkerPosition");


        // Set the listener for when the Street View panorama is ready for use.
        SupportStreetViewPanoramaFragment streetViewPanoramaFragment = ((SupportStreetViewPanoramaFragment)getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama));
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(
                new com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback() {
                    @Override
                    public void onStreetViewPanoramaReady(com.google.android.gms.maps.StreetViewPanorama streetViewPanorama) {
                        panorama = streetViewPanorama;
                        // Only set the panorama to the default position on startup (when the
                        // savedInstanceState is null).
                        panorama.setOnStreetViewPanoramaChangeListener(SplitStreetViewPanoramaAndMap.this);
                        // After recreation the panorama keeps its own restored state, so it is not
                        // reset to the default position.
                        if (savedInstanceState == null) {
                            panorama.setPosition(defaultPosition);
                        }
                    }
                });

        // A Map is initialised the normal way via the SupportMapFragment.
        SupportMapFragment mapFragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapsv));
        mapFragment.getMapAsync(
                new com.google.android.gms.maps.OnMapReadyCallback() {
                    @Override
                    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
                        // Registering for drag events lets onMarkerDragEnd() move the panorama when the marker
                        // is dropped.
                        googleMap.setOnMarkerDragListener(SplitStreetViewPanoramaAndMap.this);
                        // A marker is added at the same position as the starting position for the panorama.
                        marker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(
                                position).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pegman)).draggable(true));

                        // Tapping the map moves both panorama and marker to the tapped point,
                        // under the same network and GPS preconditions as a drag.
                        googleMap.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                try {
                                    if (isNetworkAvailable(SplitStreetViewPanoramaAndMap.this)) {
                                        if (isGpsEnabled(locationManager)) {
                                            // Set the position of the panorama based on the position of the marker.
                                            panorama.setPosition(latLng, 150);
                                            marker.setPosition(latLng);

                                        } else {
                                            checkNetworkConnection();
                                        }

                                    } else {
                                        checkNetworkConnection();

                                    }
                                } catch (Exception e) {
                                    Log.e("Null", "Some Values are null" + e.getMessage());
                                }
                            }
                        });
                    }
                });
        // Runs the connectivity and GPS checks once at startup, independent of whether the map or
        // panorama is ready yet.
        checkNetworkConnection();
        loadAd();
    }

    /**
     * the method callback is implement the options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.demo, menu);
        menu.findItem(R.id.action_toggle);
        return true;
    }

    /**
     * the method callback is handle the options menu items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_toggle) {
            return super.onOptionsItemSelected(item);
        }

        // Toggle the weight of the street view layout and the visibility of the bar.
        if (item.getTitle().equals(getString(R.string.action_anchor_enable))) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 0.0f);
            streetLayout.setLayoutParams(params);
            barLayout.setVisibility(View.GONE);
            item.setTitle(R.string.action_anchor_disable);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            streetLayout.setLayoutParams(params);
            barLayout.setVisibility(View.VISIBLE);
            item.setTitle(R.string.action_anchor_enable);
        }
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * on resume
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the marker position so it can be restored when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved if the map never became ready, since marker is only assigned in the map
        // callback.
        if (marker != null) {
            outState.putParcelable("MarkerPosition", marker.getPosition());
        }
    }

}
