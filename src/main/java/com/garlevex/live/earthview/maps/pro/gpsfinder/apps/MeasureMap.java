package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Measure screen: map taps add points; the text at the bottom shows the distance along them or
 * the area they enclose, in metric or imperial units. The side menu is built by MeasureMenuAdapter.
 */
public class MeasureMap extends AppCompatActivity implements OnMapReadyCallback {

    public enum MeasureMode { DISTANCE, AREA }

    /**
     * Mean Earth radius in metres, used for both length and area.
     */
    private static final double EARTH_RADIUS = 6371009;

    private GoogleMap map;
    private DrawerLayout drawer;
    private TextView valueText;
    private MeasureMenuAdapter adapter;
    private final ArrayList<LatLng> points = new ArrayList<>();
    private MeasureMode measureMode = MeasureMode.DISTANCE;
    /**
     * Flipped by menu row 2.
     */
    private boolean metric = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_map);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawer = (DrawerLayout) findViewById(R.id.measureDrawer);
        valueText = (TextView) findViewById(R.id.measureValue);
        adapter = new MeasureMenuAdapter(this);
        // The menu highlights the starting mode before it is first shown.
        adapter.setMeasureMode(measureMode);
        ListView menu = (ListView) findViewById(R.id.measureMenu);
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuItemClick(position);
            }
        });
        // The measurement text lies over the bottom of the menu: the menu's last row is as high,
        // so every row can scroll above it.
        valueText.post(new Runnable() {
            @Override
            public void run() {
                adapter.setEmptyHeight(valueText.getHeight());
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.measureMap)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // map is assigned first because setMapType uses it. The call also highlights the normal
        // row in the menu.
        setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Each tap adds a point.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                points.add(point);
                showMeasurement();
            }
        });
        // Shows the starting text with no points: a value of 0.
        showMeasurement();
    }

    public GoogleMap getMap() {
        return map;
    }

    public void closeMenu() {
        drawer.closeDrawers();
    }

    /**
     * The home button opens the side menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the tapped menu row, numbered as MeasureMenuAdapter builds them; row 0 (the search
     * field) and the separators do nothing here.
     */
    private void onMenuItemClick(int position) {
        // These numbers must match MeasureMenuAdapter's row order; inserting a row there shifts
        // every case here.
        switch (position) {
            case 2:
                metric = !metric;
                showMeasurement();
                break;
            case 3:
                setMeasureMode(MeasureMode.DISTANCE);
                break;
            case 4:
                setMeasureMode(MeasureMode.AREA);
                break;
            case 6:
                setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 7:
                setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 8:
                setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            case 10:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, valueText.getText().toString());
                startActivity(Intent.createChooser(share, getString(R.string.savenshare)));
                break;
            case 11:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            case 12:
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setTitle(R.string.about)
                        .setMessage(R.string.measure_about)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            default:
                // Rows that do nothing also leave the menu open.
                return;
        }
        closeMenu();
    }

    /**
     * Switches between distance and area, on the screen and in the menu.
     */
    private void setMeasureMode(MeasureMode mode) {
        measureMode = mode;
        adapter.setMeasureMode(mode);
        showMeasurement();
    }

    /**
     * Sets the map type and highlights its menu row.
     */
    private void setMapType(int mapType) {
        map.setMapType(mapType);
        adapter.setMapType(mapType);
    }

    /**
     * Redraws the points as markers joined by a line (closed in area mode) and shows the
     * measurement of the current mode in the chosen units.
     */
    private void showMeasurement() {
        // Everything is cleared and redrawn on every change, so the work grows with the number of
        // points.
        map.clear();
        for (LatLng point : points) {
            map.addMarker(new MarkerOptions().position(point));
        }
        ArrayList<LatLng> line = new ArrayList<>(points);
        // The shape is closed only from three points; two points stay a single line.
        if (measureMode == MeasureMode.AREA && points.size() > 2) {
            line.add(points.get(0));
        }
        map.addPolyline(new PolylineOptions().addAll(line).color(Color.RED));
        String value;
        if (measureMode == MeasureMode.DISTANCE) {
            double metres = length();
            // 0.3048 m per foot and 5280 ft per mile. For example, 1609.344 m gives 5280 ft, shown
            // as "1.00 mi".
            value = metric ? format(metres, 1000, "m", "km") : format(metres / 0.3048, 5280, "ft", "mi");
        } else {
            double squareMetres = area();
            // 0.09290304 m² per ft², 43560 ft² per acre and 10000 m² per hectare. For example,
            // 15000 m² shows as "1.50 ha".
            value = metric ? format(squareMetres, 10000, "m²", "ha")
                           : format(squareMetres / 0.09290304, 43560, "ft²", "acres");
        }
        valueText.setText(getString(measureMode == MeasureMode.DISTANCE
                ? R.string.measure_distance : R.string.measure_area) + ": " + value);
    }

    /**
     * The value in the small unit, or in the big unit (worth big small units) from one big unit up.
     */
    private static String format(double value, double big, String unit, String bigUnit) {
        // Locale.US keeps a dot as the decimal mark in the shared text on every device. For
        // example, format(1500, 1000, "m", "km") gives "1.50 km".
        return value < big ? String.format(Locale.US, "%.2f %s", value, unit)
                           : String.format(Locale.US, "%.2f %s", value / big, bigUnit);
    }

    /**
     * Sum of the great-circle lengths (haversine) between consecutive points, in metres.
     */
    private double length() {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLng from = points.get(i - 1);
            LatLng to = points.get(i);
            // Only sin² of half the difference is used, so a longitude step of 358° counts the
            // same as -2°, and crossing ±180° needs no wrapping.
            double dLat = Math.toRadians(to.latitude - from.latitude);
            double dLng = Math.toRadians(to.longitude - from.longitude);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                    * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
            // h is sin² of half the central angle; 2·atan2(√h, √(1−h)) gives that angle, and the
            // radius turns it into metres.
            sum += 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        }
        return sum;
    }

    /**
     * Area of the polygon the points make on the sphere, in square metres: the sum of the signed
     * spherical excesses of the triangles each edge makes with the north pole.
     */
    private double area() {
        // Fewer than three points enclose no area.
        if (points.size() < 3) {
            return 0;
        }
        double excess = 0;
        // Starts from the last point so that the closing edge, from last back to first, is
        // included.
        LatLng from = points.get(points.size() - 1);
        for (LatLng to : points) {
            // t is the product of the tangents of half the colatitudes of the edge's two ends.
            double t = Math.tan(Math.toRadians(90 - from.latitude) / 2) * Math.tan(Math.toRadians(90 - to.latitude) / 2);
            double dLng = Math.toRadians(to.longitude - from.longitude);
            // Only sin and cos of dLng are used, so crossing ±180° needs no wrapping. The sign
            // follows the edge's direction.
            excess += 2 * Math.atan2(t * Math.sin(dLng), 1 + t * Math.cos(dLng));
            from = to;
        }
        // The absolute value makes clockwise and counter-clockwise input give the same area.
        // Steradians times R² gives square metres.
        return Math.abs(excess) * EARTH_RADIUS * EARTH_RADIUS;
    }
}
