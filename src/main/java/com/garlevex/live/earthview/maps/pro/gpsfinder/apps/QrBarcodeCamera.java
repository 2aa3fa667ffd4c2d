package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the camera preview and decodes its frames with ZXing; the first bar or QR code found is
 * handed back by starting a new BarCodeReader with the "Barcode" extra.
 */
public class QrBarcodeCamera extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Non-null only from onResume with the permission granted until onPause.
     */
    Camera camera;
    private SurfaceHolder holder;
    /**
     * The preview needs both the camera and the surface; whichever of them is ready second starts
     * it.
     */
    private boolean surfaceReady;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_barcode_camera);
        holder = ((SurfaceView) findViewById(R.id.preview)).getHolder();
        holder.addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // There is no result handler; onResume, which runs after the dialog closes, opens the
            // camera once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Opens the camera once the permission is granted (the permission dialog resumes this screen).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            camera = Camera.open();
            camera.setPreviewCallback(this);
            if (surfaceReady) {
                startPreview();
            }
        }
    }

    /**
     * Releases the camera for other apps.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Shows the camera's preview on the ready surface.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // When onResume has already opened the camera, the preview starts here.
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    /**
     * Decodes the luminance (Y) plane of an NV21 preview frame; on the first code found it stops
     * the frames, hands the text to BarCodeReader and closes this screen.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame begins with its full Y plane of width × height bytes, so that plane is
        // read uncropped from (0, 0), without mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Stops the frames at once, so one code starts only one BarCodeReader.
            camera.setPreviewCallback(null);
            startActivity(new Intent(this, BarCodeReader.class).putExtra("Barcode", text));
            finish();
        } catch (NotFoundException e) {
            // No code in this frame: wait for the next one.
        }
    }
}
