package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

/**
 * The map compass: the simple compass's dial and heading text over a map.
 */
public class CompassActivity extends SimpleCompass {

    @Override
    protected int layoutId() {
        return R.layout.activity_compass;
    }
}
