/*
 * Walks from the home screen into each place list and on to the screen a place opens, then checks
 * that screen's exact class and where its street view or map points. To move between screens, it
 * reads each started intent from the Robolectric shadow, loads the class by name, builds it with
 * that intent, and idles the main looper so posted callbacks run. The panorama is fetched through
 * the fragment's async callback and held in a one-element array, because the lambda can only
 * capture an effectively final variable. The last test sets the static place numbers directly to
 * launch screens without going through a list.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /** Opens the list from MainActivity, taps the place and returns the screen it opens. */
    private static FragmentActivity tapPlace(int homeButton, int placeButton) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(homeButton).performClick();
        // The home button's intent leads to the list screen, which open returns already built and
        // idled.
        Activity list = open(main);
        list.findViewById(placeButton).performClick();
        return (FragmentActivity) open(list);
    }

    private static Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen;
        try {
            // The component name in the intent is turned back into a class so that any started
            // screen can be built. A class that is not an Activity subclass fails asSubclass with
            // a ClassCastException.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Wrapping the error in AssertionError makes a missing class fail the test without
            // needing a throws clause.
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static StreetViewPanorama panorama(FragmentActivity screen) {
        // The callback writes into this array, and if it has not run by the time the looper is
        // idled, null is returned.
        final StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((SupportStreetViewPanoramaFragment) screen.getSupportFragmentManager().getFragments().get(0))
                .getStreetViewPanoramaAsync(p -> panorama[0] = p);
        // Idling lets the async callback run before the array is read.
        shadowOf(Looper.getMainLooper()).idle();
        return panorama[0];
    }

    private static void assertPlace(int homeButton, int placeButton, Class<?> streetView, double lat, double lng) {
        FragmentActivity screen = tapPlace(homeButton, placeButton);
        assertEquals(streetView, screen.getClass());
        // LatLng equality compares both coordinates exactly, so the screen must set precisely
        // these numbers.
        assertEquals(new LatLng(lat, lng), panorama(screen).getPosition());
    }

    @Test
    public void eachListOpensTheTappedPlaceInStreetView() {
        assertPlace(R.id.btnUsaPlaces, R.id.goldengate, UsaPlacesStreetView.class, 37.8276112, -122.4818241);
        assertPlace(R.id.btnUkPlaces, R.id.edinburgh, UkPlacesStreetView.class, 55.9534055, -3.1889134);
        assertPlace(R.id.btnUaePlaces, R.id.burjkhalifa, UaePlacesStreetView.class, 25.1965768, 55.2751479);
        // The Africa list is checked at three places, which all open AfricaPlacesStreetView but at
        // different positions. Each call starts from a fresh home screen.
        assertPlace(R.id.btnAfricaPlaces, R.id.morocco, AfricaPlacesStreetView.class, 34.016775, -6.8354383);
        assertPlace(R.id.btnAfricaPlaces, R.id.egypt, AfricaPlacesStreetView.class, 29.9772962, 31.1324955);
        assertPlace(R.id.btnAfricaPlaces, R.id.uganda, AfricaPlacesStreetView.class, 0.3475964, 32.5825197);
        assertPlace(R.id.btnChinaPlaces, R.id.greatwall, ChinaPlacesStreetView.class, 40.4325756, 116.5697479);
        assertPlace(R.id.btnAustraliaPlaces, R.id.vienna, AustraliaPlacesStreetView.class, 48.2082963, 16.3666126);
        assertPlace(R.id.btnUnderWater, R.id.the_abyss, UnderWaterStreetView.class, 20.634702, -156.497456);
        assertPlace(R.id.btnWonders, R.id.colosseum, WondersStreetViewActivity.class, 41.8902, 12.4922);
        assertPlace(R.id.btnFamousPlaces, R.id.famous9, FamousPlacesStreetViewActivity.class, 48.8558887, 2.2983191);
    }

    @Test
    public void amazingFindsShowsThePlaceOnASatelliteMap() {
        GoogleMap map = FindYourPlacesTest.map(tapPlace(R.id.btnAmazingFinds, R.id.bigFriendlyGiant), R.id.mapAf);
        LatLng giant = new LatLng(-19.949067, -69.633772);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // The marker list is read at index 0, so the first marker must be the one at the place.
        assertEquals(giant, map.getMarkers().get(0).getPosition());
        assertEquals(giant, map.getCameraPosition().target);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void placeNumberOutOfRangeSetsNoPanoramaAndNoMarker() {
        // Setting the static field directly takes the place of tapping a list row, and with 11 the
        // panorama must get no position at all.
        UsaPlaces.placeIndex = 11;
        UsaPlacesStreetView screen = Robolectric.setupActivity(UsaPlacesStreetView.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(panorama(screen).getPosition());

        // the map screen recreated after a process restart, with the place number back at 0
        AmazingFinds.selectedLocation = 0;
        // A place number of 0 on this screen must give a map with no marker added.
        assertTrue(FindYourPlacesTest.map(Robolectric.setupActivity(AmazingFindsMap.class), R.id.mapAf).getMarkers().isEmpty());
    }
}
