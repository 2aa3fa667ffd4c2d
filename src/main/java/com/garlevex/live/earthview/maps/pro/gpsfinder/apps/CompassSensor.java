package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Works out the device's heading from the accelerometer and the magnetic field sensor and hands
 * it, in degrees from 0 to 360, to its listener.
 */
public class CompassSensor implements SensorEventListener {

    public interface CompassListener {
        /**
         * The degree is always in [0, 360): 0 is magnetic north, 90 is east.
         */
        void onRotationChanged(float degree);
    }

    private final SensorManager sensorManager;
    private CompassListener listener;
    private boolean started;
    /**
     * The readings are copied, not referenced, because the system may reuse an event's values
     * array.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * No heading is sent until each sensor has reported at least once.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(CompassListener listener) {
        this.listener = listener;
    }

    /**
     * Registers for both sensors; a second call while started changes nothing.
     */
    public void start() {
        // The guard prevents a second registration on the same listener.
        if (started) {
            return;
        }
        started = true;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Unregisters; a second call changes nothing.
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        // One call removes both sensor registrations.
        sensorManager.unregisterListener(this);
    }

    /**
     * Keeps the newest reading of each sensor; once both have been read, the azimuth of the
     * rotation matrix they give goes to the listener.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        if (hasGravity && hasGeomagnetic && listener != null
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // The azimuth comes in radians from -π to π. For example, -90° becomes (-90 + 360) %
            // 360 = 270, and 90° stays 90.
            float degree = (float) Math.toDegrees(orientation[0]);
            listener.onRotationChanged((degree + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
