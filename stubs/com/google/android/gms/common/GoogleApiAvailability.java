package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Stand-in for Google Play services' GoogleApiAvailability: gives a plain error dialog. */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** A plain dialog telling the error code; the request code is not needed here. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        // Never null here; the real one can be null for unresolvable codes.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
