package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Lists 25 famous places; a tap stores the place's number in selectedPlace and opens
 * FamousPlacesStreetViewActivity, which shows it.
 */
public class FamousPlacesActivity extends AppCompatActivity {

    // Selected place (1 to 25), read by FamousPlacesStreetViewActivity
    static int selectedPlace;

    // Button of place N at index N - 1, in the order of FamousPlacesStreetViewActivity's spots
    private static final int[] PLACE_BUTTONS = {
            R.id.famous1, R.id.famous2, R.id.famous3, R.id.famous4, R.id.famous5,
            R.id.famous6, R.id.famous7, R.id.famous8, R.id.famous9, R.id.famous10,
            R.id.famous11, R.id.famous12, R.id.famous13, R.id.famous14, R.id.famous15,
            R.id.famous16, R.id.famous17, R.id.famous18, R.id.famous19, R.id.famous20,
            R.id.famous21, R.id.famous22, R.id.famous23, R.id.famous24, R.id.famous25};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_places);
    }

    /**
     * Opens the street view of the tapped place.
     */
    public void onClick(View view) {
        // The ids are unique, so at most one place matches and one screen opens.
        for (int i = 0; i < PLACE_BUTTONS.length; i++) {
            if (view.getId() == PLACE_BUTTONS[i]) {
                // The number is 1-based and set before the start, so the new screen reads the
                // tapped place.
                selectedPlace = i + 1;
                startActivity(new Intent(this, FamousPlacesStreetViewActivity.class));
            }
        }
    }
}
