/*
 * Drives the barcode flow end to end under Robolectric. The home button opens BarCodeReader, whose
 * scan button opens QrBarcodeCamera, and a preview frame carrying a QR code comes back as a new
 * BarCodeReader showing the text. A second test checks the result screen's actions: view, email
 * and share intents, a toast for text that is not opened, and hidden actions when no result is
 * passed. Robolectric only records started intents, so each next screen is built by hand from the
 * recorded intent.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarCodeReaderTest {

    /** A 640x480 NV21 frame (the camera's default preview size): the QR code's grey pixels, then a neutral UV plane. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 size: a full 640*480 = 307200 byte luminance plane plus a half-size interleaved
        // chroma plane of 153600 bytes, 460800 bytes in all.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Luminance is white everywhere first, so only the dark modules need writing.
        Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (qr.get(x, y)) {
                    // Offsets 170 and 90 centre the 300-pixel code: (640-300)/2 = 170 columns and
                    // (480-300)/2 = 90 rows, in row-major order with 640 bytes per row.
                    nv21[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        return nv21;
    }

    /**
     * setup() takes the screen through create, start and resume, so its views are bound and its
     * intent extras read before any assertion.
     */
    private static BarCodeReader reader(Intent intent) {
        return Robolectric.buildActivity(BarCodeReader.class, intent).setup().get();
    }

    @Test
    public void scannedQrCodeComesBackToBarCodeReader() throws Exception {
        String text = "https://example.com/qr?id=9";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnBarCodeReader).performClick();
        BarCodeReader start = reader(shadowOf(main).getNextStartedActivity());
        start.findViewById(R.id.barcodebutton).performClick();
        // The scan button hands over to the camera screen and closes the start page, so the result
        // arrives in a new BarCodeReader rather than this one.
        assertTrue(start.isFinishing());
        ActivityController<QrBarcodeCamera> controller = Robolectric.buildActivity(QrBarcodeCamera.class,
                shadowOf(start).getNextStartedActivity()).setup();
        QrBarcodeCamera scanner = controller.get();
        // No camera until the user allows it; the permission dialog pauses and resumes the screen.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // The test reads the camera field directly; it stays null while the permission is not
        // granted.
        assertNull(scanner.camera);
        // The surface is announced before the grant, so opening the camera cannot depend on
        // surfaceCreated alone; the pause and resume that follow mimic the permission dialog
        // closing.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview)).getHolder());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        Camera camera = scanner.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        // An all-zero buffer is a black frame with no code in it; decoding must fail quietly and
        // leave the scanner open.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertFalse(scanner.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(text));
        assertTrue(scanner.isFinishing());
        BarCodeReader result = reader(shadowOf(scanner).getNextStartedActivity());
        assertEquals(text, ((TextView) result.findViewById(R.id.resulttext)).getText().toString());
        // Pausing must release the camera that was opened on resume.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void actionsSendTheResultAndNoResultHidesThem() {
        BarCodeReader page = reader(new Intent().putExtra("Barcode", "example.com"));
        page.findViewById(R.id.websearch).performClick();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://example.com"), view.getData());
        page.findViewById(R.id.emailSearch).performClick();
        // Email and share each start a wrapper intent whose EXTRA_INTENT holds the real intent, so
        // the test unwraps it.
        Intent email = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("example.com", email.getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.resultshare).performClick();
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("BAR/QR Code : example.com", share.getStringExtra(Intent.EXTRA_TEXT));

        // Plain text like this is not opened: the web action only toasts it back and starts
        // nothing.
        BarCodeReader plain = reader(new Intent().putExtra("Barcode", "Hello QR 9"));
        plain.findViewById(R.id.websearch).performClick();
        assertEquals("Hello QR 9", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plain).getNextStartedActivity());

        // With no Barcode extra the result text is empty and every one of the four actions is
        // GONE.
        BarCodeReader none = reader(new Intent());
        assertEquals("", ((TextView) none.findViewById(R.id.resulttext)).getText().toString());
        for (int id : new int[]{R.id.websearch, R.id.emailSearch, R.id.resultshare, R.id.sharetext}) {
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
        }
    }
}
