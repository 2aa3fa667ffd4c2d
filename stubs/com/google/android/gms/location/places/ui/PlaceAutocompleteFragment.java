package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for Google Places' PlaceAutocompleteFragment: a text field. On the keyboard's action
 * the typed text is looked up with the device's Geocoder; the first match is handed to
 * onPlaceSelected, and no match or a failed lookup to onError (status code 13).
 */
public class PlaceAutocompleteFragment extends Fragment {

    private CharSequence hint;
    private EditText input;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                lookUp(view.getText().toString());
                return true;
            }
        });
        return input;
    }

    /** Sets the hint of the text field. */
    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Tells the listener of the first place found for the text, or of the failure. */
    private void lookUp(String text) {
        if (listener == null) {
            return;
        }
        try {
            List<Address> found = new Geocoder(getActivity()).getFromLocationName(text, 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                String name = address.getFeatureName() != null ? address.getFeatureName() : text;
                listener.onPlaceSelected(new Place(name, new LatLng(address.getLatitude(), address.getLongitude())));
                return;
            }
        } catch (IOException e) {
            // a failed lookup is reported like no match
        }
        listener.onError(new Status(13));
    }
}
