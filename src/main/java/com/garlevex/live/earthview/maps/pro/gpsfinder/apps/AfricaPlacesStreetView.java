/*
 * Shows a Street View panorama at one of eight fixed points, chosen by the number AfricaPlaces
 * stored in selectedPlace. The panorama comes asynchronously from the layout's fragment, and the
 * position is applied in that callback. A bottom banner ad is requested separately.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

public class AfricaPlacesStreetView extends android.support.v7.app.AppCompatActivity {
    /**
     * One point in each country, named by that country.
     */
    private static final LatLng zambiaLocation = new LatLng(-12.9711113, 28.6505547);
    private static final LatLng egyptLocation = new LatLng(29.9772962, 31.1324955);
    private static final LatLng moroccoLocation = new LatLng(34.016775, -6.8354383);
    private static final LatLng namibiaLocation = new LatLng(-17.8054663, 25.1250679);
    private static final LatLng ugandaLocation = new LatLng(0.3475964, 32.5825197);
    private static final LatLng kenyaLocation = new LatLng(-0.8213648, 37.0416357);
    private static final LatLng southAfricaLocation = new LatLng(-31.0659896, 24.442363);
    private static final LatLng botswanaLocation = new LatLng(-23.3661904, 24.6203107);
    /**
     * Null until the async callback runs; nothing else in this class reads it.
     */
    private com.google.android.gms.maps.StreetViewPanorama streetViewPanorama;

    /**
     * Requests a default ad for the banner in this layout; it needs setContentView to have run
     * first.
     */
    public void loadBottomAd() {
        AdView adView = (AdView) findViewById(R.id.adVieBelowstvwp);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_africa_places_street_view);
        // The fragment is declared in the layout, and the cast assumes it is a
        // SupportStreetViewPanoramaFragment.
        SupportStreetViewPanoramaFragment streetViewPanoramaFragment = (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                .findFragmentById(R.id.streetviewpanoramauw);
        // The callback runs after onCreate has returned, so the position is set later than the
        // banner request.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(new com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(com.google.android.gms.maps.StreetViewPanorama panorama) {
                streetViewPanorama = panorama;
                // The position is only set on a fresh start, not on a restored state
                if (savedInstanceState == null) {
                    // For example, selectedPlace 6 selects southAfricaLocation. Any value outside
                    // 1–8 matches no branch and leaves the panorama's position unset.
                    if (AfricaPlaces.selectedPlace == 1) {
                        // The second argument is the search radius in meters: the panorama nearest
                        // the point within 250 m is used.
                        streetViewPanorama.setPosition(botswanaLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 2) {
                        streetViewPanorama.setPosition(egyptLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 3) {
                        streetViewPanorama.setPosition(kenyaLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 4) {
                        streetViewPanorama.setPosition(moroccoLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 5) {
                        streetViewPanorama.setPosition(namibiaLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 6) {
                        streetViewPanorama.setPosition(southAfricaLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 7) {
                        streetViewPanorama.setPosition(ugandaLocation, 250);
                    } else if (AfricaPlaces.selectedPlace == 8) {
                        streetViewPanorama.setPosition(zambiaLocation, 250);
                    }

                }
            }
        });

        // Requested whether or not the panorama is ready yet.
        loadBottomAd();
    }

}
