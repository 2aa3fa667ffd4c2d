package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the routes saved by DriveRouteManually (table AllFav_Rout of DataBaseApp) with
 * RouteListAdapter; with none saved, one row whose start is "No Routes Saved".
 */
public class MySavedRoutes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saved_routes);
        ArrayList<SavedRoute> routes = new ArrayList<>();
        // The adapter creates the table when it is missing, so it is made before the read.
        RouteListAdapter adapter = new RouteListAdapter(routes, this);
        SQLiteDatabase database = openOrCreateDatabase("DataBaseApp", MODE_PRIVATE, null);
        // The column order must match SavedRoute's constructor arguments: id, start lat, start
        // lng, end lat, end lng, time.
        Cursor cursor = database.rawQuery("SELECT id,StartLat,StartLng,EndLat,EndLng,StrTime FROM AllFav_Rout", null);
        while (cursor.moveToNext()) {
            routes.add(new SavedRoute(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        // The rows are already copied into SavedRoute objects, so the cursor and the database can
        // close before the list is shown.
        cursor.close();
        database.close();
        if (routes.isEmpty()) {
            // Placeholder row with id 0 and empty coordinates and time, added before setAdapter.
            routes.add(new SavedRoute(0, "No Routes Saved", "", "", "", ""));
        }
        ((ListView) findViewById(R.id.savedRoutesList)).setAdapter(adapter);
    }
}
