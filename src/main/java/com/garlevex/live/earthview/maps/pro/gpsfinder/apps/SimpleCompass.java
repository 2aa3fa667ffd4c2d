package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Compass without the camera: the dial turns against the heading from CompassSensor and the text
 * shows the heading.
 */
public class SimpleCompass extends AppCompatActivity {

    private ImageView dialImage;
    private TextView degreeText;
    /**
     * Last heading passed to rotateDial, in degrees. It starts at 0, so the first turn runs from
     * -0.0, as CompassTest expects.
     */
    private float currentRotation;
    private DegreeFormatter degreeFormatter;
    private CompassSensor compassSensor;

    /** The layout of this screen; the map compass gives its own. */
    protected int layoutId() {
        return R.layout.activity_simple_compass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        dialImage = (ImageView) findViewById(R.id.main_image_dial);
        degreeText = (TextView) findViewById(R.id.degree);
        degreeFormatter = new DegreeFormatter(this);
        compassSensor = new CompassSensor(this);
        compassSensor.setListener(new CompassSensor.CompassListener() {
            public void onRotationChanged(float degree) {
                rotateDial(degree);
                degreeText.setText(degreeFormatter.formatBearing(degree));
            }
        });
    }

    /** Turns the dial about its centre from the last heading to the new one, against the heading. */
    private void rotateDial(float newRotation) {
        // Both angles are negated so the dial turns against the heading. With 90 after 0 the turn
        // runs from -0.0 to -90.0. Angles are not wrapped, so 90 then 270 runs from -90 to -270.
        Animation an = new RotateAnimation(-currentRotation, -newRotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Stored before the animation starts, so the next reading turns from this heading.
        currentRotation = newRotation;
        an.setDuration(500);
        // Keeps the dial at the end angle after the 500 ms turn; without it the dial jumps back to
        // unrotated.
        an.setFillAfter(true);
        dialImage.startAnimation(an);
    }

    @Override
    protected void onResume() {
        super.onResume();
        compassSensor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with start in onResume, so the sensor is only listened to while the screen is in
        // front.
        compassSensor.stop();
    }
}
