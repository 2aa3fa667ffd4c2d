/*
 * Shows a Street View panorama at one of ten fixed coordinates and loads a banner ad below it. The
 * coordinate is chosen by reading the static UnderWater.selectedPlace, which UnderWater.onClick
 * sets to a value from 1 to 10 before it starts this activity. onCreate inflates the layout and
 * requests the fragment's panorama asynchronously. Positioning waits for the ready callback, while
 * the ad request goes out straight after.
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

public class UnderWaterStreetView extends AppCompatActivity
{

    /**
     * Candidate camera targets matched by position to selectedPlace: firstPlace is used for 1 and
     * so on up to tenthPlace for 10.
     */
    private static final LatLng firstPlace = new LatLng(-21.2044952, -159.8325079);
    private static final LatLng secondPlace = new LatLng(-3.8162021, -32.3883462);
    private static final LatLng thirdPlace = new LatLng(21.8880333, -72.1097685);
    private static final LatLng fourthPlace = new LatLng(16.1665702, -61.7881345);
    private static final LatLng fifthPlace = new LatLng(-8.7364579, 119.4122171);
    private static final LatLng sixthPlace = new LatLng(-23.3033911, 151.9149548);
    private static final LatLng seventhPlace = new LatLng(-1.2275889, -90.4974899);
    private static final LatLng eighthPlace = new LatLng(20.6347020, -156.4974560);
    private static final LatLng ninthPlace = new LatLng(2.9277548, 73.5904213);
    private static final LatLng tenthPlace = new LatLng(-33.9562596, 151.2651763);
    /**
     * Assigned in the ready callback and null before it runs.
     */
    private StreetViewPanorama streetViewMap;

    /**
     * Must run after setContentView, because the AdView is looked up in the inflated layout; the
     * request uses default settings.
     */
    public void loadAd() {
        final AdView adView = (AdView) this.findViewById(R.id.adVieBelowstvwp);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_water_street_view);
        // The fragment is declared in the layout, so this lookup works only after setContentView;
        // the cast requires a SupportStreetViewPanoramaFragment under that id.
        final SupportStreetViewPanoramaFragment streetViewPanoramaFragment = (SupportStreetViewPanoramaFragment) this.getSupportFragmentManager().findFragmentById(R.id.streetviewpanoramauw);
        // The panorama is handed over only through this callback, so positioning cannot happen
        // earlier in onCreate.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                streetViewMap = panorama;

                // Move the panorama to the place picked in UnderWater
                if (savedInstanceState == null) {
                    // Only a fresh start moves the camera, so a recreated activity with a saved
                    // Bundle keeps its view. The 250 is the search radius in meters, e.g.
                    // selectedPlace 5 looks for the nearest panorama within 250 m of fifthPlace. A
                    // value of 0, or any other value outside 1 to 10, leaves the fragment's
                    // default position.
                    if(UnderWater.selectedPlace==1) {
                        streetViewMap.setPosition(firstPlace, 250);
                    } else if(UnderWater.selectedPlace==2) {
                        streetViewMap.setPosition(secondPlace, 250);
                    } else if(UnderWater.selectedPlace==3) {
                        streetViewMap.setPosition(thirdPlace, 250);
                    } else if(UnderWater.selectedPlace==4) {
                        streetViewMap.setPosition(fourthPlace, 250);
                    } else if(UnderWater.selectedPlace==5) {
                        streetViewMap.setPosition(fifthPlace, 250);
                    } else if(UnderWater.selectedPlace==6) {
                        streetViewMap.setPosition(sixthPlace, 250);
                    } else if(UnderWater.selectedPlace==7) {
                        streetViewMap.setPosition(seventhPlace, 250);
                    } else if(UnderWater.selectedPlace==8) {
                        streetViewMap.setPosition(eighthPlace, 250);
                    } else if(UnderWater.selectedPlace==9) {
                        streetViewMap.setPosition(ninthPlace, 250);
                    } else if(UnderWater.selectedPlace==10) {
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
