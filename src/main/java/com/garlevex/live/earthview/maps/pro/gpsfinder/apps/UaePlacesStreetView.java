/*
 * Shows a Street View panorama at one of ten fixed landmark coordinates, chosen by
 * UaePlaces.placeIndex, which the launching screen sets before starting this activity. The
 * layout's panorama fragment hands over the panorama asynchronously. Its callback stores the
 * panorama and, on first creation only, moves it to the chosen place. A banner below is loaded as
 * soon as the layout is set.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

public class UaePlacesStreetView extends AppCompatActivity {

    /**
     * Coordinates are latitude and longitude in degrees. In declaration order they match place
     * numbers 1 to 10 from UaePlaces.onClick, from bidyahMosqueLocation as 1 to
     * wildWideParkLocation as 10.
     */
    private static final LatLng bidyahMosqueLocation = new LatLng(25.4389402,56.3536839);
    private static final LatLng burjKhalifaLocation = new LatLng(25.1965768,55.2751479);
    private static final LatLng dubaiResortsLocation = new LatLng(24.922207,55.0102392);
    private static final LatLng hajarMountainLocation = new LatLng(23.3047499,57.1210276);
    private static final LatLng jebelHafeetLocation = new LatLng(24.0584055,55.7779333);

    private static final LatLng miracleGardenLocation = new LatLng(25.0566961,55.2085207);
    private static final LatLng sharjahMuseumLocation = new LatLng(25.3501729,55.4239828);

    private static final LatLng sheikhZayedLocation = new LatLng(25.4171794,55.4904812);
    private static final LatLng desertLocation = new LatLng(25.11854,55.207517);
    private static final LatLng wildWideParkLocation = new LatLng(25.1392587,55.1894044);

    /**
     * Null until onStreetViewPanoramaReady stores it; only that callback sets it.
     */
    private StreetViewPanorama panorama;

    /**
     * Finds the adVieBelowstvwp banner in the layout and sends it one default request;
     * setContentView must have run first.
     */
    public void loadBelowAd(){
        AdView belowAdView = (AdView) findViewById(R.id.adVieBelowstvwp);
        AdRequest adRequest = new AdRequest.Builder().build();
        belowAdView.loadAd(adRequest);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uae_places_street_view);

        // The layout must hold a SupportStreetViewPanoramaFragment with id streetviewpanoramauw;
        // the cast relies on that.
        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment)getSupportFragmentManager()
                        .findFragmentById(R.id.streetviewpanoramauw);
        // The panorama arrives later through this callback, so onCreate continues on to
        // loadBelowAd before any positioning happens.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {

            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                // The parameter shares the field's name, so the qualified name is needed to store
                // it.
                UaePlacesStreetView.this.panorama = panorama;

                // Only position on first creation, not after a state restore
                if (savedInstanceState == null) {
                    // Picks coordinates by placeIndex. The second argument of setPosition is a
                    // search radius in meters, so the nearest panorama within 250 m of the point
                    // is shown. Example: placeIndex 5 moves to jebelHafeetLocation. A value
                    // outside 1 to 10, such as the default 0 when no place was tapped, matches no
                    // branch and leaves the panorama as the fragment started it.
                    if (UaePlaces.placeIndex==1) {
                        UaePlacesStreetView.this.panorama.setPosition(bidyahMosqueLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==2) {
                        UaePlacesStreetView.this.panorama.setPosition(burjKhalifaLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==3) {
                        UaePlacesStreetView.this.panorama.setPosition(dubaiResortsLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==4) {
                        UaePlacesStreetView.this.panorama.setPosition(hajarMountainLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==5) {
                        UaePlacesStreetView.this.panorama.setPosition(jebelHafeetLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==6) {
                        UaePlacesStreetView.this.panorama.setPosition(miracleGardenLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==7) {
                        UaePlacesStreetView.this.panorama.setPosition(sharjahMuseumLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==8) {
                        UaePlacesStreetView.this.panorama.setPosition(sheikhZayedLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==9) {
                        UaePlacesStreetView.this.panorama.setPosition(desertLocation, 250);
                    }
                    else if (UaePlaces.placeIndex==10) {
                        UaePlacesStreetView.this.panorama.setPosition(wildWideParkLocation, 250);
                    }
                }
            }
        });
        // Requested right after the asynchronous panorama call, so the banner load and the
        // panorama setup proceed independently.
        loadBelowAd();
    }


}
