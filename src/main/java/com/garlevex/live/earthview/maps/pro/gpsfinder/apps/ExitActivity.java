package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Asks the user to rate the app: one button opens the app's store page, the other exits the app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    /**
     * Rate opens the app's store page; Exit closes every screen of the app.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.rate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (view.getId() == R.id.exit) {
            // Finishes this screen and every screen below it in the task that shares its affinity.
            finishAffinity();
        }
    }
}
