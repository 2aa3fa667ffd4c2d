/*
 * Tests route drawing and saved routes through the UI. Requests go to a local DirectionsServer,
 * whose base URL reaches the app through the directions.url system property, and
 * ShadowPlacesGeocoder supplies addresses. The main test sets the current location as source and a
 * picked place as destination. It then waits for the background download and parse to draw one
 * polyline, switches travel modes and saves the route to the DataBaseApp database. The other tests
 * cover picking the destination first, the permission prompt and location listener lifecycle, and
 * the saved routes list with its share, view and delete actions.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.directions.DirectionsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlacesGeocoder.class)
public class DriveRouteTest {

    /**
     * Each test gets its own server, started on port 0 so the system picks a free port.
     */
    private DirectionsServer server;

    @Before
    public void startDirections() throws Exception {
        server = DirectionsServer.start(0);
        // Set before any screen is built, so every route request in the test goes to this server.
        System.setProperty("directions.url", server.baseUrl());
    }

    @After
    public void stopDirections() {
        server.stop();
        // Cleared so a later test does not reach a server that has already stopped.
        System.clearProperty("directions.url");
    }

    /**
     * Builds whatever screen the last started intent names; unlike CompassTest's helper, it does
     * not check the class.
     */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The idle lets the list lay out its rows, because getChildAt only sees rows that are
     * attached.
     */
    private static View firstRow(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) screen.findViewById(R.id.savedRoutesList)).getChildAt(0);
    }

    /**
     * Clicks a button of the newest dialog, then runs the main-thread work that the click posted.
     */
    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the picker that was started for a result, with a name, a latitude and a longitude as
     * extras.
     */
    private static void pick(Activity drive, String name, double latitude, double longitude) {
        Intent picker = shadowOf(drive).getNextStartedActivityForResult().intent;
        shadowOf(drive).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("name", name).putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    /** Waits for the route download and parse, then returns the one polyline drawn. */
    private static PolylineOptions awaitRoute(GoogleMap map) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds in all. The request runs off the main
        // thread, and the polyline appears only after its result is posted to the main looper.
        for (int i = 0; i < 100 && map.getPolylines().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one polyline, even after a redraw for a new mode, so the old line must be gone
        // before the new one is added.
        assertEquals(1, map.getPolylines().size());
        return map.getPolylines().get(0);
    }

    private static void assertEnds(PolylineOptions line, double... ends) {
        List<LatLng> points = line.getPoints();
        // Routes in these tests have only their two ends: source first, then destination.
        assertEquals(2, points.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(ends[2 * i], points.get(i).latitude, 1e-5);
            assertEquals(ends[2 * i + 1], points.get(i).longitude, 1e-5);
        }
    }

    @Test
    public void drawsARouteRedrawsItPerModeAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions and a last known fix are set before the home screen starts, so
        // the drive screen can use the fix at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.853);
        here.setLongitude(2.3499);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnDriveRoute).performClick();
        DriveRouteManually drive = (DriveRouteManually) open(main, DriveRouteManually.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) drive.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();

        // Saving before both ends are set only toasts a prompt.
        drive.findViewById(R.id.btnSavedroute).performClick();
        assertEquals("Enter Required Information To Draw Route", ShadowToast.getTextOfLatestToast());

        // source: the current location; destination: a place from the picker
        drive.findViewById(R.id.autoCompleteTextView1).performClick();
        // The positive button of the source dialog takes the current location, which the shadow
        // geocoder shows as Street at 48.853,2.3499.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Street at 48.853,2.3499", text(drive.findViewById(R.id.autoCompleteTextView1)));
        drive.findViewById(R.id.autoCompleteTextView2).performClick();
        pick(drive, "Versailles", 48.8049, 2.1204);
        PolylineOptions line = awaitRoute(map[0]);
        assertEnds(line, 48.853, 2.3499, 48.8049, 2.1204);
        // ARGB 0xFF00FF00: fully opaque, green only.
        assertEquals(0xFF00FF00, line.getColor());
        assertEquals("Distance:17.6 km", text(drive.findViewById(R.id.tv_distance)));
        assertEquals("Duration:21 mins", text(drive.findViewById(R.id.textView_time)));

        // Each mode button requests the route again. The ends stay the same while the duration
        // changes, for example from 21 mins driving to 3 hours 32 mins walking.
        drive.findViewById(R.id.rb_walk).performClick();
        assertEnds(awaitRoute(map[0]), 48.853, 2.3499, 48.8049, 2.1204);
        assertEquals("Duration:3 hours 32 mins", text(drive.findViewById(R.id.textView_time)));
        drive.findViewById(R.id.rb_cycle).performClick();
        assertEnds(awaitRoute(map[0]), 48.853, 2.3499, 48.8049, 2.1204);
        assertEquals("Duration:1 hour 11 mins", text(drive.findViewById(R.id.textView_time)));

        drive.findViewById(R.id.btnSavedroute).performClick();
        // Confirming the save dialog stores the coordinates as text, exactly as entered; here they
        // are read back joined by spaces.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Route Saved Successfully", ShadowToast.getTextOfLatestToast());
        Cursor row = app.openOrCreateDatabase("DataBaseApp", 0, null)
                .rawQuery("SELECT StartLat,StartLng,EndLat,EndLng FROM AllFav_Rout", null);
        row.moveToFirst();
        // One row: a single save, and the database starts empty in each test.
        assertEquals(1, row.getCount());
        assertEquals("48.853 2.3499 48.8049 2.1204",
                row.getString(0) + " " + row.getString(1) + " " + row.getString(2) + " " + row.getString(3));
    }

    /** A destination picked before any source asks for the source instead of drawing. */
    @Test
    public void destinationBeforeSourceAsksForTheSource() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnDriveRoute).performClick();
        DriveRouteManually drive = (DriveRouteManually) open(main, DriveRouteManually.class);
        // Picking a destination with no source draws nothing and toasts the same prompt as an
        // early save.
        drive.findViewById(R.id.autoCompleteTextView2).performClick();
        pick(drive, "Versailles", 48.8049, 2.1204);
        assertEquals("Enter Required Information To Draw Route", ShadowToast.getTextOfLatestToast());
    }

    /** Location granted in the first prompt sets the map up; closing the screen stops its updates. */
    @Test
    public void permissionGrantedInThePromptSetsUpTheMapAndClosingStopsUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnDriveRoute).performClick();
        ActivityController<DriveRouteManually> controller =
                Robolectric.buildActivity(DriveRouteManually.class, shadowOf(main).getNextStartedActivity()).setup();
        DriveRouteManually drive = controller.get();
        // Reuses FindYourPlacesTest's map helper; with no permission yet, the my-location layer is
        // off.
        GoogleMap map = FindYourPlacesTest.map(drive, R.id.map);
        assertFalse(map.isMyLocationEnabled());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 1 with grant result 0, which is PackageManager.PERMISSION_GRANTED; the
        // shadow grant above is what later permission checks see.
        drive.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.isMyLocationEnabled());
        drive.findViewById(R.id.satelliteMap).performClick();
        // 2 is GoogleMap.MAP_TYPE_SATELLITE.
        assertEquals(2, map.getMapType());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The activity itself is the location listener and must be registered exactly once.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().stream().filter(l -> l == drive).count());
        controller.pause().stop().destroy();
        // Destroying the screen must unregister it.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(drive));
    }

    @Test
    public void listsSharesViewsAndDeletesSavedRoutes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnSavedRoutes).performClick();
        // With an empty table the list still shows one placeholder row, with its share action
        // hidden.
        View row = firstRow(open(main, MySavedRoutes.class));
        assertEquals("No Routes Saved", text(row.findViewById(R.id.tv_placename_route)));
        assertEquals("Save Your Favourite Routes", text(row.findViewById(R.id.tv_date_route)));
        assertEquals(View.GONE, row.findViewById(R.id.textViewshare_route).getVisibility());

        // a route as DriveRouteManually saves it
        ContentValues route = new ContentValues();
        route.put("StartLat", "48.853");
        route.put("StartLng", "2.3499");
        route.put("EndLat", "48.8049");
        route.put("EndLng", "2.1204");
        route.put("StrTime", "12-12-2025");
        main.openOrCreateDatabase("DataBaseApp", 0, null).insert("AllFav_Rout", null, route);
        main.findViewById(R.id.btnSavedRoutes).performClick();
        // The list is opened again so it queries the table after the insert.
        Activity saved = open(main, MySavedRoutes.class);
        row = firstRow(saved);
        assertEquals("Saved Route Info:", text(row.findViewById(R.id.tv_placename_route)));
        assertEquals("12-12-2025", text(row.findViewById(R.id.tv_date_route)));
        assertEquals("Street at 48.853,2.3499", text(row.findViewById(R.id.latlng_source)));
        assertEquals("Street at 48.8049,2.1204", text(row.findViewById(R.id.latlng_Dest)));

        // Both the share text and the view intent carry a maps URL with the start coordinates as
        // saddr and the end as daddr.
        String maps = "http://maps.google.com/maps?saddr=48.853,2.3499&daddr=48.8049,2.1204";
        row.findViewById(R.id.textViewshare_route).performClick();
        // Share asks for confirmation first, then starts a chooser that wraps an ACTION_SEND.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(maps, share.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.textViewviewmap_route).performClick();
        Intent view = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(maps, view.getDataString());
        row.findViewById(R.id.textViewdel_route).performClick();
        // After a confirmed delete, a freshly opened list shows the placeholder again.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("No Routes Saved", text(firstRow(open(saved, MySavedRoutes.class)).findViewById(R.id.tv_placename_route)));
    }
}
