/*
 * Exercises the split screen, where a map and a street view panorama follow each other. A map tap
 * or a marker drag end moves the panorama, and a panorama change snaps the marker to the point it
 * reports. Listeners are fired by hand through the map's and panorama's getters, and the main
 * looper is idled so posted work runs. The failure cases covered are a change with no imagery, a
 * change before the map is ready followed by a restore from saved state, and the dialogs shown
 * when the network or GPS is off.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** SplitStreetViewPanoramaAndMap: map taps and marker drags move the panorama, which moves the marker. */
@RunWith(RobolectricTestRunner.class)
public class SplitStreetViewTest {

    /**
     * The point where the panorama starts and where the single marker sits before any tap or
     * change.
     */
    static final LatLng START = new LatLng(-33.87365, 151.20689);
    /**
     * Far from START, so a move to this point is easy to tell from staying put.
     */
    static final LatLng TAP = new LatLng(40.7580, -73.9855);

    static ActivityController<SplitStreetViewPanoramaAndMap> open() {
        return FindYourPlacesTest.open(R.id.btnSplitView, SplitStreetViewPanoramaAndMap.class);
    }

    /** The panorama the screen's street view fragment holds. */
    static StreetViewPanorama panorama(SplitStreetViewPanoramaAndMap screen) {
        // The async callback stores the panorama here; the idle below lets it run, and null is
        // returned if it never does.
        final StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((SupportStreetViewPanoramaFragment) screen.getSupportFragmentManager().findFragmentById(R.id.streetviewpanorama))
                .getStreetViewPanoramaAsync(p -> panorama[0] = p);
        shadowOf(getMainLooper()).idle();
        return panorama[0];
    }

    /** Taps the map at TAP, then drops the marker there. */
    static void tapAndDrag(SplitStreetViewPanoramaAndMap screen) {
        // The same pair of actions a user would make: a tap to place the marker, then a drag
        // released on the same point.
        GoogleMap map = FindYourPlacesTest.map(screen, R.id.mapsv);
        map.getOnMapClickListener().onMapClick(TAP);
        Marker marker = map.getMarkers().get(0);
        // The drag is done by moving the marker and then calling the drag-end listener by hand
        // with it.
        marker.setPosition(TAP);
        map.getOnMarkerDragListener().onMarkerDragEnd(marker);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tapAndDragMovePanoramaWhichSnapsMarkerMenuTogglesAndMarkerSurvives() {
        ActivityController<SplitStreetViewPanoramaAndMap> controller = open();
        SplitStreetViewPanoramaAndMap screen = controller.get();
        StreetViewPanorama panorama = panorama(screen);
        assertEquals(START, panorama.getPosition());
        GoogleMap map = FindYourPlacesTest.map(screen, R.id.mapsv);
        map.getOnMapClickListener().onMapClick(TAP);
        assertEquals(TAP, panorama.getPosition());
        // The tap also moves the first marker to the tapped point.
        assertEquals(TAP, map.getMarkers().get(0).getPosition());

        LatLng drop = new LatLng(51.5007, -0.1246);
        Marker marker = map.getMarkers().get(0);
        marker.setPosition(drop);
        map.getOnMarkerDragListener().onMarkerDragEnd(marker);
        // Releasing the marker sends the panorama to the drop point.
        assertEquals(drop, panorama.getPosition());
        LatLng found = new LatLng(51.5008, -0.1247);
        // The panorama reports imagery at a point slightly off the drop, and the marker must snap
        // to that reported point.
        panorama.getChangeListener().onStreetViewPanoramaChange(new StreetViewPanoramaLocation("pano", found));
        assertEquals(found, marker.getPosition());

        TextView toggle = screen.findViewById(R.id.action_toggle);
        assertEquals("Street view only", toggle.getText().toString());
        toggle.performClick();
        // The first click sets the laystre pane's layout weight to 0 and hides bar1, and the
        // button then offers the reverse.
        assertEquals(0f, ((LinearLayout.LayoutParams) screen.findViewById(R.id.laystre).getLayoutParams()).weight, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.bar1).getVisibility());
        assertEquals("Street view and map", toggle.getText().toString());
        toggle.performClick();
        // The second click restores weight 1 and shows bar1 again, so two clicks bring back the
        // starting layout.
        assertEquals(1f, ((LinearLayout.LayoutParams) screen.findViewById(R.id.laystre).getLayoutParams()).weight, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bar1).getVisibility());

        // recreate destroys the activity and rebuilds it through saved state. The marker must come
        // back at the last snapped point, not at START.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals(found, FindYourPlacesTest.map(controller.get(), R.id.mapsv).getMarkers().get(0).getPosition());
    }

    /** No imagery at the point (no panorama id, or no location): the marker stays, the user is told. */
    @Test
    public void noStreetViewLeavesMarker() {
        SplitStreetViewPanoramaAndMap screen = open().get();
        Marker marker = FindYourPlacesTest.map(screen, R.id.mapsv).getMarkers().get(0);
        StreetViewPanorama.OnStreetViewPanoramaChangeListener listener = panorama(screen).getChangeListener();
        // A null panorama id here and a null location below must each count as having no imagery.
        listener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(null, TAP));
        assertEquals("No Street View is Available", ShadowToast.getTextOfLatestToast());
        // The reset clears the last toast, so the next assertion proves that a second toast was
        // shown rather than the first one read again.
        ShadowToast.reset();
        listener.onStreetViewPanoramaChange(null);
        assertEquals("No Street View is Available", ShadowToast.getTextOfLatestToast());
        // Neither empty change moves the marker.
        assertEquals(START, marker.getPosition());
    }

    /** Before the map is ready, the panorama's first change and a rotation meet no marker. */
    @Test
    public void panoramaChangeAndRotationBeforeTheMapIsReady() {
        ActivityController<SplitStreetViewPanoramaAndMap> controller =
                Robolectric.buildActivity(SplitStreetViewPanoramaAndMap.class).create();
        controller.get().onStreetViewPanoramaChange(new StreetViewPanoramaLocation("pano", TAP));
        Bundle saved = new Bundle();
        // State is saved at this point, after the early change.
        controller.saveInstanceState(saved);
        SplitStreetViewPanoramaAndMap again =
                Robolectric.buildActivity(SplitStreetViewPanoramaAndMap.class).setup(saved).get();
        // The restored screen places its marker at START, so the early change to TAP was not kept.
        assertEquals(START, FindYourPlacesTest.map(again, R.id.mapsv).getMarkers().get(0).getPosition());
    }

    /** Offline, then with GPS off: a tap or a drop leaves the panorama and asks again. */
    @Test
    public void offlineOrGpsOffShowsDialogInstead() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back for the GPS pass.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A disconnected Wi-Fi network means the screen sees no internet.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The first pass runs offline and the second online with GPS off. Each message must match
        // exactly, trailing space included.
        for (String message : new String[]{"Internet is not enabled! ",
                "Your GPS seems to be disabled, do you want to enable it?"}) {
            SplitStreetViewPanoramaAndMap screen = open().get();
            // A dialog is expected as soon as the screen opens.
            AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(message, shadowOf(atStart).getMessage().toString());
            tapAndDrag(screen);
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            // The tap and drag must raise a new dialog rather than leave the first one as the
            // latest.
            assertNotSame(atStart, again);
            assertEquals(message, shadowOf(again).getMessage().toString());
            // Neither the tap nor the drop has moved the panorama.
            assertEquals(START, panorama(screen).getPosition());
            // Puts the network back and turns GPS off to set up the second pass; after the second
            // pass this runs again.
            shadowOf(network).setActiveNetworkInfo(online);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        }
    }
}
