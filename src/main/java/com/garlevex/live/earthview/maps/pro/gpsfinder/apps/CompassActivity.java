package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.support.v7.app.AppCompatActivity;

public class CompassActivity extends AppCompatActivity {
}
