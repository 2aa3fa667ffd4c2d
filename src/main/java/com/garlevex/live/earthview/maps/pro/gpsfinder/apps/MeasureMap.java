package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;

public class MeasureMap extends AppCompatActivity {

    public enum MeasureMode { DISTANCE, AREA }

    private GoogleMap map;

    public GoogleMap getMap() {
        return map;
    }

    public void closeMenu() {
    }
}
