package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (reached only through GoogleMap.getUiSettings()): four on/off
 * switches for the map's controls, kept in the fields of the same names; nothing is drawn.
 */
public final class UiSettings {

    public boolean a, b, c, d;

    public void a(boolean on) {
        a = on;
    }

    public void b(boolean on) {
        b = on;
    }

    public void c(boolean on) {
        c = on;
    }

    public void d(boolean on) {
        d = on;
    }
}
