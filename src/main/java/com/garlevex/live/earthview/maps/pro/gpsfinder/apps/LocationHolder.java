package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.location.Location;

/**
 * Holds the device's last known location for the screens that need it; MainActivity keeps it
 * filled. Null until the first fix.
 */
public class LocationHolder {

    /**
     * Stays null when the location permission is refused or no enabled provider ever gives a fix.
     */
    static Location location;
}
