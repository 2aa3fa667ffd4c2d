package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Places' PlaceAutocomplete. The picker itself is the host's:
 * IntentBuilder.build gives an Intent with the action
 * "com.google.android.gms.location.places.ui.PICK_PLACE" and the int extra "mode"; the picker
 * answers RESULT_OK with the extras "name" (String), "latitude" and "longitude" (double),
 * which getPlace reads back.
 */
public class PlaceAutocomplete {

    /** The place chosen in the picker, read from its result Intent. */
    public static Place getPlace(Context context, Intent data) {
        return new Place(data.getStringExtra("name"),
                new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
    }

    /** Builds the picker's Intent. */
    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws here; the real build throws these when Play services is missing or
            // needs repair.
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE").putExtra("mode", mode);
        }
    }
}
