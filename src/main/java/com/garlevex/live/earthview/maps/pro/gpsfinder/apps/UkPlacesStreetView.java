/*
 * Shows a Street View panorama at one of ten fixed coordinates and loads a banner ad below it. The
 * coordinate is chosen by reading the static UkPlaces.placeIndex once the panorama becomes ready.
 * onCreate inflates the layout and asks the layout's panorama fragment for its panorama
 * asynchronously. Positioning happens only in the ready callback, while the ad request is sent
 * straight after, without waiting for the panorama.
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

public class UkPlacesStreetView extends AppCompatActivity
{

    /**
     * Candidate camera targets matched by position to placeIndex: firstPlace is used for 1,
     * secondPlace for 2, and so on up to tenthPlace for 10.
     */
    private static final LatLng firstPlace = new LatLng(51.3808819, -2.3591352);
    private static final LatLng secondPlace = new LatLng(51.2800047, 1.0784236);
    private static final LatLng thirdPlace = new LatLng(52.2042753, 0.117628);
    private static final LatLng fourthPlace = new LatLng(55.9534055, -3.1889134);
    private static final LatLng fifthPlace = new LatLng(51.1410557, -0.4889096);
    private static final LatLng sixthPlace = new LatLng(51.5175376, -0.0829635);
    private static final LatLng seventhPlace = new LatLng(51.5080232, -0.1278974);
    private static final LatLng eighthPlace = new LatLng(53.9617339, -1.0818739);
    private static final LatLng ninthPlace = new LatLng(51.1787316,-1.8252736);
    private static final LatLng tenthPlace = new LatLng(51.4827627, -0.6067509);
    /**
     * Set inside the async callback so the panorama stays reachable from the activity; it is null
     * until onStreetViewPanoramaReady runs.
     */
    private StreetViewPanorama streetViewMap;

    /**
     * Must run after setContentView, because the AdView is looked up in the inflated layout; the
     * request is built with default settings.
     */
    public void loadAd() {
        final AdView adView = (AdView) this.findViewById(R.id.adVieBelowstvwp);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_places_street_view);
        // The fragment comes from the layout, so this lookup only works after setContentView; the
        // cast requires that id to hold a SupportStreetViewPanoramaFragment.
        final SupportStreetViewPanoramaFragment streetViewPanoramaFragment = (SupportStreetViewPanoramaFragment) this.getSupportFragmentManager().findFragmentById(R.id.streetviewpanoramauw);
            // The panorama is not available synchronously, so all positioning waits for this
            // callback.
            streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
                @Override
                public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                    streetViewMap = panorama;

                    // Move the panorama to the place picked in UkPlaces
                    if (savedInstanceState == null) {
                        // Positioning only happens on a fresh start; with a saved Bundle the
                        // branch is skipped, so recreation does not jump back to the start point.
                        // The 250 is the radius in meters searched for the nearest panorama, e.g.
                        // placeIndex 3 looks within 250 m of thirdPlace. A value outside 1 to 10
                        // leaves the panorama where the fragment shows it by default.
                        if(UkPlaces.placeIndex==1) {
                            streetViewMap.setPosition(firstPlace, 250);
                        } else if(UkPlaces.placeIndex==2) {
                            streetViewMap.setPosition(secondPlace, 250);
                        } else if(UkPlaces.placeIndex==3) {
                            streetViewMap.setPosition(thirdPlace, 250);
                        } else if(UkPlaces.placeIndex==4) {
                            streetViewMap.setPosition(fourthPlace, 250);
                        } else if(UkPlaces.placeIndex==5) {
                            streetViewMap.setPosition(fifthPlace, 250);
                        } else if(UkPlaces.placeIndex==6) {
                            streetViewMap.setPosition(sixthPlace, 250);
                        } else if(UkPlaces.placeIndex==7) {
                            streetViewMap.setPosition(seventhPlace, 250);
                        } else if(UkPlaces.placeIndex==8) {
                            streetViewMap.setPosition(eighthPlace, 250);
                        } else if(UkPlaces.placeIndex==9) {
                            streetViewMap.setPosition(ninthPlace, 250);
                        } else if(UkPlaces.placeIndex==10) {
                            streetViewMap.setPosition(tenthPlace, 250);
                        }
                    }
                }
            });



        // Runs after the panorama request is queued, so the ad loads alongside the panorama rather
        // than after it.
        loadAd();
    }

}
