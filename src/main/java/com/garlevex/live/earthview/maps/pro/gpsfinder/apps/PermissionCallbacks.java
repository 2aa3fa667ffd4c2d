/*
 * Package-private listener told when labels load for a mode and when type, zoom or mode change.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import java.util.ArrayList;

interface PermissionCallbacks {
	void onLabelsLoaded(int mode, ArrayList<String> labels);
    void onTypeChanged(int type);
    void onZoomChanged(int zoom);
    void onModeChanged(int mode);
}
