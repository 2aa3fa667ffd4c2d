/*
 * Checks the measuring screen by feeding map taps straight into the GoogleMap click listener and
 * reading the label the screen shows. Expected values are worked out separately on a sphere of
 * RADIUS metres. Path length is a sum of central angles, and area is the spherical excess, each
 * converted to the unit the shown text names. Side-menu rows are tapped by position, so the tests
 * depend on the menu order, with the search box first and unit, mode and map-type rows after it.
 * The search test installs ShadowPlacesGeocoder so that name lookups answer only what it was
 * given, and it polls the main looper with real sleeps until a result shows.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasureMapTest {

    /**
     * Sphere radius in metres: an angle in radians times this gives metres, and times its square
     * gives square metres.
     */
    private static final double RADIUS = 6371009;

    /**
     * Set by open() and used by the row, shown and settle helpers, so open() must run first in
     * each test.
     */
    private MeasureMap activity;

    /** Opens the measure screen from the home screen's button. */
    private GoogleMap open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMeasureMap).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen is built from the intent the home button started, so it gets the same intent
        // a real launch would.
        activity = Robolectric.buildActivity(MeasureMap.class, intent).setup().get();
        // Runs the work posted to the main looper during setup before the map is returned.
        shadowOf(getMainLooper()).idle();
        return activity.getMap();
    }

    /** Taps a side menu row. */
    private void row(int position) {
        ListView menu = activity.findViewById(R.id.measureMenu);
        // getChildAt takes an index among the rows on screen, so the adapter position is shifted
        // by the first visible one.
        menu.performItemClick(menu.getChildAt(position - menu.getFirstVisiblePosition()), position, position);
    }

    /** The number shown, after checking the text starts with the label and ends with the unit. */
    private double shown(String label, String unit) {
        String text = ((TextView) activity.findViewById(R.id.measureValue)).getText().toString();
        assertTrue(text, text.startsWith(label + ": ") && text.endsWith(" " + unit));
        // For "Distance: 679.7 m" with label "Distance" and unit "m", the number runs from index
        // 10 up to index 15, which is the space before the unit, giving 679.7.
        return Double.parseDouble(text.substring(label.length() + 2, text.length() - unit.length() - 1));
    }

    /** Draws frames for a second: the drawer slides as it is drawn. */
    private void settle() {
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor view gives draw() a canvas, and 50 frames of 20 ms each
        // add up to one second of clock time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    /** Central angle by the spherical law of cosines. */
    private static double angle(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        // The acos of the spherical cosine formula gives, in radians, the angle between the two
        // points as seen from the sphere's centre.
        return Math.acos(Math.sin(p1) * Math.sin(p2)
                + Math.cos(p1) * Math.cos(p2) * Math.cos(Math.toRadians(b.longitude - a.longitude)));
    }

    @Test
    public void measuresDistanceAndAreaFromTaps() {
        GoogleMap map = open();
        LatLng a = new LatLng(51.5, -0.12), b = new LatLng(51.5, -0.115), c = new LatLng(51.503, -0.115);
        for (LatLng p : new LatLng[]{a, b, c}) {
            map.getOnMapClickListener().onMapClick(p);
        }
        assertEquals(3, map.getMarkers().size());
        double ab = angle(a, b), bc = angle(b, c), ca = angle(c, a);
        // Distance is the sum of legs a→b and b→c only, without the closing leg c→a. That is about
        // 346 m plus 334 m, roughly 680 m, which is shown in metres.
        double metres = (ab + bc) * RADIUS;
        assertEquals(metres, shown("Distance", "m"), 0.01);
        row(2);
        // Row 2 switches to imperial units, and at 0.3048 m per foot this is about 2230 ft.
        assertEquals(metres / 0.3048, shown("Distance", "ft"), 0.01);
        // L'Huilier's theorem gives the triangle's spherical excess from its sides.
        double s = (ab + bc + ca) / 2;
        double excess = 4 * Math.atan(Math.sqrt(Math.tan(s / 2) * Math.tan((s - ab) / 2)
                * Math.tan((s - bc) / 2) * Math.tan((s - ca) / 2)));
        // The excess is an area on a unit sphere, so scaling by the radius squared gives square
        // metres. For this near-right triangle with legs of about 346 m and 334 m, that comes to
        // about 57,800 m².
        double squareMetres = excess * RADIUS * RADIUS;
        // Row 4 switches to area while the imperial choice stays, so the value shows in acres of
        // 4046.8564224 m² each, about 14.3.
        row(4);
        assertEquals(squareMetres / 4046.8564224, shown("Area", "acres"), 0.01);
        // Row 2 again switches back to metric, where this area shows in hectares, about 5.8.
        row(2);
        assertEquals(squareMetres / 10000, shown("Area", "ha"), 0.01);
    }

    @Test
    public void menuSwitchesUnitsModeAndMapType() {
        GoogleMap map = open();
        map.getOnMapClickListener().onMapClick(new LatLng(0, 0));
        map.getOnMapClickListener().onMapClick(new LatLng(0, 0.02));
        // Two taps 0.02° of longitude apart on the equator are 0.02·π/180 radians apart, about
        // 2224 m. The expected reading is in kilometres, about 2.224, not metres, with a tolerance
        // of 0.005 km.
        assertEquals(0.02 * Math.PI / 180 * RADIUS / 1000, shown("Distance", "km"), 0.005);
        row(2);
        // In imperial units the same length is about 1.382 mi.
        assertEquals(0.02 * Math.PI / 180 * RADIUS / 1609.344, shown("Distance", "mi"), 0.005);
        // Area needs three points; then the line is closed.
        row(4);
        // With only two points the area is exactly zero, and since imperial is still selected it
        // is labelled in square feet.
        assertEquals(0, shown("Area", "ft²"), 0);
        row(2);
        assertEquals(0, shown("Area", "m²"), 0);
        map.getOnMapClickListener().onMapClick(new LatLng(0.02, 0));
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // After the third tap in area mode, the polyline holds the three points plus a copy of the
        // first, which closes the ring.
        assertEquals(4, line.size());
        assertEquals(line.get(0), line.get(3));
        row(3);
        // Row 3 returns to distance mode, and only the label and unit are checked here.
        shown("Distance", "km");
        row(7);
        // In GoogleMap, types 4, 3 and 1 are MAP_TYPE_HYBRID, MAP_TYPE_TERRAIN and
        // MAP_TYPE_NORMAL, chosen by rows 7, 8 and 6.
        assertEquals(4, map.getMapType());
        row(8);
        assertEquals(3, map.getMapType());
        row(6);
        assertEquals(1, map.getMapType());
    }

    @Test
    @Config(shadows = ShadowPlacesGeocoder.class)
    public void searchMovesMapOrSaysNotFound() throws InterruptedException {
        GoogleMap map = open();
        DrawerLayout drawer = activity.findViewById(R.id.measureDrawer);
        // android.R.id.home is the action bar's home button, which here must open the side drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first row of the side menu is the search box.
        EditText search = (EditText) ((ListView) activity.findViewById(R.id.measureMenu)).getChildAt(0);
        shadowOf(activity).setCurrentFocus(search);
        search.setText("Nowhere");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The loop sleeps in real time and idles the main looper, up to 100 times 50 ms, until a
        // toast appears, since the lookup result comes from outside the test thread.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        // After a failed search the camera is still at its starting target of 0,0.
        assertEquals(new LatLng(0, 0), map.getCameraPosition().target);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        search.setText("Eiffel Tower");
        // Only after this put does the shadow geocoder answer the name, with one address at the
        // given point.
        ShadowPlacesGeocoder.put("Eiffel Tower", 48.8584, 2.2945);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The camera starts at latitude 0, so a non-zero latitude shows that the move has
        // happened.
        for (int i = 0; i < 100 && map.getCameraPosition().target.latitude == 0; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(new LatLng(48.8584, 2.2945), map.getCameraPosition().target);
        // A found place is shown at zoom 10.
        assertEquals(10f, map.getCameraPosition().zoom, 0);
    }
}
