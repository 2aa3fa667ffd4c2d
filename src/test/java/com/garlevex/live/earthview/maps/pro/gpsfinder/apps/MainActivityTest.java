/*
 * Drives the home screen under Robolectric and checks where its buttons, location updates and
 * shared menu lead. Each click is read back from the shadow's queue of started intents, so the
 * test sees which screen an action asked for without a real launch. It then builds that screen
 * from the same intent to show that it starts. The location test feeds a simulated GPS fix through
 * the shadow location manager and reads the static LocationHolder.location field. The menu test
 * walks from a list screen through its menu into the exit screen.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenOpensEveryFeatureScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each row pairs a home button id with the screen class its click must start, so a new
        // button needs a new row here.
        Object[][] buttons = {
                {R.id.btnUsaPlaces, UsaPlaces.class}, {R.id.btnUkPlaces, UkPlaces.class},
                {R.id.btnUaePlaces, UaePlaces.class}, {R.id.btnAfricaPlaces, AfricaPlaces.class},
                {R.id.btnChinaPlaces, ChinaPlaces.class}, {R.id.btnAustraliaPlaces, AustraliaPlaces.class},
                {R.id.btnUnderWater, UnderWater.class}, {R.id.btnWonders, WondersActivity.class},
                {R.id.btnFamousPlaces, FamousPlacesActivity.class}, {R.id.btnAmazingFinds, AmazingFinds.class},
                {R.id.btnFindYourPlaces, FindYourPlaces.class}, {R.id.btnTrafic, Trafic.class},
                {R.id.btnDriveRoute, DriveRouteManually.class}, {R.id.btnSavedRoutes, MySavedRoutes.class},
                {R.id.btnSplitView, SplitStreetViewPanoramaAndMap.class}, {R.id.btnCompass, CameraCompass.class},
                {R.id.btnBarCodeReader, BarCodeReader.class}, {R.id.btnMeasureMap, MeasureMap.class}};
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the intent its own click produced.
            Intent started = shadowOf(main).getNextStartedActivity();
            // The classes are compared by name because the started intent carries only a component
            // name, not a class object.
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // each screen opens without a throw
            Robolectric.buildActivity((Class<? extends Activity>) button[1], started).setup();
        }
    }

    @Test
    public void homeScreenKeepsTheDeviceLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the activity is set up, so it is already held while the
        // home screen is created and resumed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.setupActivity(MainActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling runs the callbacks posted to the main looper, including delivery of the simulated
        // fix, before the latitude is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51.5, LocationHolder.location.getLatitude(), 1e-9);
    }

    @Test
    public void commonMenuOpensMainMenuPrivacyPolicyAndRating() {
        UsaPlaces screen = Robolectric.setupActivity(UsaPlaces.class);
        shadowOf(screen).clickMenuItem(R.id.mainn_menu);
        // Each menu click queues one intent, and each intent is read and removed right away, so
        // the next getNextStartedActivity call sees the following click's intent.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.privacy_policy);
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        shadowOf(screen).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), rate.getComponent().getClassName());

        // ExitActivity is built with the rating intent itself, just as the menu would launch it.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, rate).setup().get();
        exit.findViewById(R.id.rate).performClick();
        // The rate button must start an intent whose data is the market details URI for this app's
        // package.
        assertEquals(Uri.parse("market://details?id=com.garlevex.live.earthview.maps.pro.gpsfinder.apps"),
                shadowOf(exit).getNextStartedActivity().getData());
        exit.findViewById(R.id.exit).performClick();
        // isFinishing turns true once finish() has been called, which is what the exit button must
        // do.
        assertTrue(exit.isFinishing());
    }
}
