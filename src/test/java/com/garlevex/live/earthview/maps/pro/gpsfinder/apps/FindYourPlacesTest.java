/*
 * Runs one set of checks on FindYourPlaces and Trafic, two screens that differ in map type,
 * traffic layer and view ids. Helpers open a screen from the home button with fine location
 * granted, fetch its map, type a search, and check the single marker and the zoom.
 * findsAddressPlaceTapAndLocation then walks a typed geocoded search, the autocomplete box, a map
 * tap and a simulated GPS fix. ShadowPlacesGeocoder answers lookups from the places registered
 * with put.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** FindYourPlaces and its twin Trafic: typed search, autocomplete box, tap to mark, location fixes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlacesGeocoder.class)
public class FindYourPlacesTest {

    /** Taps the home screen's button and starts the screen it opens, with location allowed. */
    static <T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
        // Granted before the home screen starts, so the opened screen can request location updates
        // during setup.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs work posted during setup, such as the map-ready callback.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The map the screen's map fragment holds. */
    static GoogleMap map(FragmentActivity activity, int id) {
        // A one-element array lets the lambda store the map; the callback is delivered on the main
        // looper, so the idle must come before the read.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();
        return map[0];
    }

    /** Types the text in the search field and taps go; the geocoding task runs at once. */
    static void search(Activity activity, int field, int go, String text) {
        // AsyncTask runs on the calling thread, so the geocoding finishes inside performClick; the
        // idle then delivers the results it posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(go).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The map holds one marker, with the title at the point, and the camera at the zoom. */
    static void assertMarker(GoogleMap map, String title, double latitude, double longitude, float zoom) {
        // Exactly one marker, so each of these actions must clear the earlier markers before
        // adding its own.
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(title, marker.getTitle());
        assertEquals(new LatLng(latitude, longitude), marker.getPosition());
        // Delta 0: the zoom must match exactly.
        assertEquals(zoom, map.getCameraPosition().zoom, 0);
    }

    /**
     * The screen's job: a typed address marks each of its first 3 matches, with the camera on the
     * first; a place picked in the autocomplete box, a tap and a location fix each mark their
     * point.
     */
    static void findsAddressPlaceTapAndLocation(FragmentActivity screen, GoogleMap map, int field, int go, int box) {
        // Four matches are registered but only the first 3 are marked, so the fourth, at
        // 44.0,-123.0, must not appear.
        ShadowPlacesGeocoder.put("Springfield", 39.8, -89.6, 42.1, -72.6, 37.2, -93.3, 44.0, -123.0);
        search(screen, field, go, "Springfield");
        assertEquals(3, map.getMarkers().size());
        for (int i = 0; i < 3; i++) {
            assertEquals("Search Location", map.getMarkers().get(i).getTitle());
            assertEquals(ShadowPlacesGeocoder.places.get("Springfield").get(i).getLatitude(), map.getMarkers().get(i).getPosition().latitude, 0);
        }
        assertEquals(new LatLng(39.8, -89.6), map.getCameraPosition().target);

        ShadowPlacesGeocoder.put("Big Ben", 51.5007, -0.1246);
        // The autocomplete fragment lives in the platform fragment manager, not the support one,
        // and its view is cast straight to the edit box.
        EditText input = (EditText) screen.getFragmentManager().findFragmentById(box).getView();
        assertEquals("Enter Address", input.getHint().toString());
        input.setText("Big Ben");
        // The IME search action looks up the typed place and marks it as My Location at zoom 13.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertMarker(map, "My Location", 51.5007, -0.1246, 13);

        // The tap goes straight to the registered listener; the tap marker has no title and the
        // zoom is 15.
        map.getOnMapClickListener().onMapClick(new LatLng(48.8584, 2.2945));
        assertMarker(map, null, 48.8584, 2.2945, 15);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.6892);
        fix.setLongitude(-74.0445);
        // A GPS fix through the shadow LocationManager moves the marker and the camera to it and
        // leaves the my-location layer on.
        shadowOf((LocationManager) screen.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertMarker(map, "Current Location", 40.6892, -74.0445, 15);
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void findYourPlacesOnHybridMap() {
        FindYourPlaces screen = open(R.id.btnFindYourPlaces, FindYourPlaces.class).get();
        GoogleMap map = map(screen, R.id.mapem);
        // FindYourPlaces shows a hybrid map, while Trafic turns on the traffic layer.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        findsAddressPlaceTapAndLocation(screen, map, R.id.lsearchem, R.id.gobtem, R.id.place_autocomplete_fragmenttem);
    }

    @Test
    public void traficWithTrafficLayer() {
        Trafic screen = open(R.id.btnTrafic, Trafic.class).get();
        GoogleMap map = map(screen, R.id.maptr);
        assertTrue(map.isTrafficEnabled());
        findsAddressPlaceTapAndLocation(screen, map, R.id.lsearch, R.id.gobt, R.id.place_autocomplete_fragmentt1);
    }

    /** An empty field searches nothing; an address without a match is reported, on both screens. */
    @Test
    public void emptyFieldDoesNothingAndUnknownAddressIsNotFound() {
        FindYourPlaces find = open(R.id.btnFindYourPlaces, FindYourPlaces.class).get();
        Trafic trafic = open(R.id.btnTrafic, Trafic.class).get();
        int[][] views = {{R.id.lsearchem, R.id.gobtem}, {R.id.lsearch, R.id.gobt}};
        Activity[] screens = {find, trafic};
        for (int i = 0; i < 2; i++) {
            // Reset so a toast from the other screen's run cannot satisfy the null check.
            ShadowToast.reset();
            search(screens[i], views[i][0], views[i][1], "");
            // An empty field shows no toast at all.
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            search(screens[i], views[i][0], views[i][1], "Atlantis");
            // A name the shadow geocoder does not know gives Location Not Found.
            assertEquals("Location Not Found", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Closing either screen stops the location updates it started. */
    @Test
    public void closingTheScreenStopsLocationUpdates() {
        int[] buttons = {R.id.btnFindYourPlaces, R.id.btnTrafic};
        Class<?>[] screens = {FindYourPlaces.class, Trafic.class};
        for (int i = 0; i < 2; i++) {
            // asSubclass turns the array's Class<?> into a Class of Activity, so it can be passed
            // to open.
            ActivityController<? extends Activity> controller = open(buttons[i], screens[i].asSubclass(Activity.class));
            LocationManager locations = (LocationManager) controller.get().getSystemService(Activity.LOCATION_SERVICE);
            // GPS requests are counted while the screen is open; closing it must remove exactly
            // one.
            int requests = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size();
            controller.pause().stop().destroy();
            assertEquals(requests - 1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        }
    }
}
