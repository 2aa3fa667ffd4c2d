/*
 * Single-method callback through which a Location is handed to a receiver.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.location.Location;

public interface LocationCallback {
    void deliver(Location location);
}
