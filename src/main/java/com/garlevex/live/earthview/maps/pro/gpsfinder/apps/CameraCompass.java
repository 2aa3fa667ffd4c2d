/*
 * Shows a live camera preview with a dial image that turns, and a degree label that updates, each
 * time CompassSensor reports a new rotation. onCreate wires the views and builds the sensor with a
 * listener that posts its updates to the UI thread. It then loads a banner ad and runs a
 * connectivity check that leads into a GPS check. The lifecycle callbacks start and stop both the
 * camera and the sensor. The options menu opens one of three activities, asks AdManager to show an
 * ad and finishes this screen. Back or an outside touch cannot cancel the network and GPS dialogs,
 * and their negative buttons end the process.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.otaliastudios.cameraview.CameraView;

public class CameraCompass extends AppCompatActivity {

    CameraView cameraView;
    AdView adView;
    LocationManager locationManager;
    TextView degreeText;
    private ImageView dialImage;
    /**
     * Last angle passed to rotateDial; it starts at 0, so the first animation begins from an
     * unrotated dial.
     */
    private float currentRotation;

    private DegreeFormatter degreeFormatter;
    private CompassSensor compassSensor;


    /**
     * Animates the dial about its own centre from the previous angle to the new one, with both
     * angles negated so the image turns against the reported rotation; for example, going from 10
     * to 30 animates from -10 to -30 degrees over 500 ms.
     */
    private void rotateDial(float newRotation) {
        Log.d("CompassActivity", "will set rotation from " + currentRotation + " to "
                + newRotation);

        Animation an = new RotateAnimation(-currentRotation, -newRotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Stored before the animation starts, so the next call begins from this call's target
        // angle.
        currentRotation = newRotation;

        an.setDuration(500);
        an.setRepeatCount(0);
        // Keeps the dial at the end angle after the animation finishes; without it the image would
        // snap back to its layout orientation.
        an.setFillAfter(true);

        dialImage.startAnimation(an);
    }

    /**
     * Returns true only when a context is given and the connectivity service reports an active
     * network that is connected; a null context, no active network or any exception (which is
     * logged) gives false.
     */
    public static boolean isNetworkAvailable(Context con) {
        try {
            if (con == null) {
                return false;
            }
            else {
                ConnectivityManager cm = (ConnectivityManager) con
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                } else
                    return false;
            }
        } catch (Exception e) {
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
            return false;
        }
    }

    private void updateDegree(float rotationDegree) {
        degreeText.setText(degreeFormatter.formatBearing(rotationDegree));
    }

    /**
     * Modal prompt: Yes opens the system location settings with request code 1122, and No sends
     * the task to the back, then kills the process and exits.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1122);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Both view updates are posted through runOnUiThread, so they run on the main thread whichever
     * thread calls onRotationChanged; each reading feeds the same degree value to the dial and the
     * label.
     */
    private CompassSensor.CompassListener createOrientationListener() {
        return new CompassSensor.CompassListener() {
            public void onRotationChanged(final float degree) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        rotateDial(degree);
                        updateDegree(degree);
                    }
                });
            }
        };
    }

    /**
     * Only builds the sensor and attaches the listener; readings start when onStart or onResume
     * calls start. It runs in onCreate so compassSensor exists before those callbacks use it.
     */
    private void startCompassSensor() {
        compassSensor = new CompassSensor(this);
        CompassSensor.CompassListener orientationListener = createOrientationListener();
        compassSensor.setListener(orientationListener);
    }

    public boolean isGpsEnabled(final LocationManager locationManager) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * GPS is checked only once a network is found. Offline, Retry reruns this method, which shows
     * a fresh dialog each time the network is still down, and Cancel ends the process in the same
     * way as the GPS dialog's No.
     */
    void checkInternet() {
        if (isNetworkAvailable(CameraCompass.this)) {
            ensureGpsEnabled();
        } else {

            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("Internet Error");
            ab.setMessage("Internet is not enabled! ");
            ab.setCancelable(false);
            ab.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    checkInternet();
                }
            });

            ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            });
            ab.show();
        }
    }

    public void ensureGpsEnabled() {
        if (!isGpsEnabled(locationManager)) {
            showGpsDisabledDialog();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_compass);

        cameraView=(CameraView)findViewById(R.id.camera);
        cameraView.setLifecycleOwner(this);

        dialImage = (ImageView) findViewById(R.id.main_image_dial);
        degreeText = (TextView) findViewById(R.id.degree);

        degreeFormatter = new DegreeFormatter(this);

        startCompassSensor();

        // Set before checkInternet below, because a successful network check calls
        // ensureGpsEnabled, which reads this field.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        adView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        checkInternet();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menucompass, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    /**
     * Each of the three items, including the one for this activity, starts a new activity, asks
     * AdManager to show an ad and finishes this one; an unknown item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.simplecompass:
                intent= new Intent(this,SimpleCompass.class);
                break;

            case R.id.mapcompass:
                intent= new Intent(CameraCompass.this,CompassActivity.class);

                break;


            case R.id.cameracompass:
                intent= new Intent(CameraCompass.this,CameraCompass.class);

                break;


            default:return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        AdManager.getInstance().showAd();
        finish();

        return true;

    }

    /**
     * Stops the camera and the sensor when the screen loses focus; onResume restarts both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cameraView.stop();
        compassSensor.stop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
        compassSensor.start();
    }

    /**
     * The sensor is started here and again in onResume, and stopped in both onPause and onStop, so
     * each visible period issues two starts and two stops.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("CompassActivity", "start compass");
        compassSensor.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("CompassActivity", "stop compass");
        compassSensor.stop();
    }
}
