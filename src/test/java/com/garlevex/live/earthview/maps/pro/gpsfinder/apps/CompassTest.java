package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/** The compasses show the heading worked out from the readings fed to the sensors. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /**
     * Shadow sensors, registered before each test so CompassSensor finds both.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;

    @Before
    public void addSensors() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);
    }

    /** Device flat, screen up; the top points east (field x < 0) or west (field x > 0). */
    private void feed(float fieldX) {
        // Gravity all on z means flat, screen up. The field's z of -40 points down, and its x
        // alone sets the heading: -22 gives 90 E and 22 gives 270 W.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{0f, 0f, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic,
                new float[]{fieldX, 0f, -40f}).build());
    }

    /** The text shown, and the angles the dial's last animation turns from and to. */
    private static String shown(Activity activity) {
        // Reads private fields of RotateAnimation by reflection, so these names must match the
        // framework's.
        Object turn = activity.findViewById(R.id.main_image_dial).getAnimation();
        return ((TextView) activity.findViewById(R.id.degree)).getText() + " "
                + ReflectionHelpers.getField(turn, "mFromDegrees") + ">"
                + ReflectionHelpers.getField(turn, "mToDegrees");
    }

    /** Starts the screen that the last action asked for, after checking it is the one expected. */
    private static <T extends AppCompatActivity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the class name first, so a wrong screen fails here rather than in a later cast.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Opens the camera compass as the user does: the compass button on the home screen. */
    private ActivityController<CameraCompass> openCameraCompass() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCompass).performClick();
        return open(main, CameraCompass.class);
    }

    @Test
    public void cameraCompassFromHomeTurnsDialAndStopsWhenLeft() {
        ActivityController<CameraCompass> controller = openCameraCompass();
        CameraCompass compass = controller.get();
        feed(-22f);
        // "-0.0" because the dial starts at 0 and negating 0f gives negative zero.
        assertEquals("90\u00b0 E -0.0>-90.0", shown(compass));
        feed(22f);
        // The second turn starts where the first ended. Angles are not wrapped, so it runs -90 to
        // -270 and not to +90.
        assertEquals("270\u00b0 W -90.0>-270.0", shown(compass));

        shadowOf(compass).clickMenuItem(R.id.cameracompass);
        assertTrue(compass.isFinishing());
        controller.pause().stop().destroy();
        // After destroy no screen keeps a sensor listener.
        assertTrue(sensors.getListeners().isEmpty());
        // The menu item also started a fresh camera compass.
        open(compass, CameraCompass.class);
    }

    @Test
    public void simpleCompassFromMenuShowsHeading() {
        CameraCompass camera = openCameraCompass().get();
        shadowOf(camera).clickMenuItem(R.id.simplecompass);
        SimpleCompass compass = open(camera, SimpleCompass.class).get();
        feed(-22f);
        assertEquals("90\u00b0 E -0.0>-90.0", shown(compass));
    }

    /** Opens the map compass from the camera compass's menu. */
    private CompassActivity openMapCompass() {
        CameraCompass camera = openCameraCompass().get();
        shadowOf(camera).clickMenuItem(R.id.mapcompass);
        return open(camera, CompassActivity.class).get();
    }

    /** The map under the map compass's dial, once it is ready. */
    private static GoogleMap mapOf(CompassActivity compass) {
        // An array, because the lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) compass.getSupportFragmentManager().findFragmentById(R.id.mapCompass))
                .getMapAsync(m -> map[0] = m);
        // The getMapAsync callback runs only when the main looper is idled; before that map[0] is
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Without a fix the map stays where it is; with one stored by the home screen it starts there. */
    @Test
    public void mapCompassFromMenuShowsHeadingOverMapAtTheFix() {
        // LocationHolder is static and outlives a test, so a fix from an earlier test must not
        // leak in.
        LocationHolder.location = null;
        CompassActivity compass = openMapCompass();
        feed(-22f);
        assertEquals("90\u00b0 E -0.0>-90.0", shown(compass));
        // With no fix the camera stays at the default target, latitude 0.
        assertEquals(0.0, mapOf(compass).getCameraPosition().target.latitude, 0.0);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // openMapCompass builds a new home screen, which stores this fix before the map compass
        // opens.
        GoogleMap map = mapOf(openMapCompass());
        assertTrue(map.isMyLocationEnabled());
        assertEquals(51.5, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-0.12, map.getCameraPosition().target.longitude, 1e-9);
    }

    /** Nearest of the eight points, ties impossible; the bearing is cut to whole degrees. */
    @Test
    public void degreeFormatterRoundsToNearestPoint() {
        DegreeFormatter formatter = new DegreeFormatter(RuntimeEnvironment.getApplication());
        // The boundaries lie halfway between points: 22 is N and 23 is NE; 337 is NW and 338 is N.
        // 359.9 shows as 359, because it is cut, not rounded. -5 and 400 are not brought into 0 to
        // 360 but still read N.
        float[] bearings = {0f, 22f, 23f, 45f, 100f, 337f, 338f, 359.9f, -5f, 400f};
        String[] expected = {"0\u00b0 N", "22\u00b0 N", "23\u00b0 NE", "45\u00b0 NE", "100\u00b0 E",
                "337\u00b0 NW", "338\u00b0 N", "359\u00b0 N", "-5\u00b0 N", "400\u00b0 N"};
        for (int i = 0; i < bearings.length; i++) {
            assertEquals(expected[i], formatter.formatBearing(bearings[i]));
        }
    }
}
