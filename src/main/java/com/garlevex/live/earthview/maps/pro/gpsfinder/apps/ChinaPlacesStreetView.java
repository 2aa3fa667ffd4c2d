/*
 * Opens a Street View panorama for the place chosen in ChinaPlaces and loads a banner ad below it.
 * onCreate finds the panorama fragment and asks for the panorama asynchronously. The ready
 * callback maps ChinaPlaces.selectedPlace, from 1 to 10, to one of the fixed coordinates; any
 * other value leaves the panorama at its default. The banner request is sent right after the async
 * request, without waiting for the panorama.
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

public class ChinaPlacesStreetView extends AppCompatActivity {

    /**
     * Fixed coordinates for the ten places, selected by selectedPlace in order from beijing 1 to
     * yangshuo 10.
     */
    private static final LatLng beijingPosition =
            new LatLng(39.9207117,116.4340221);
    private static final LatLng greatWallPosition =
            new LatLng(40.4325756,116.5697479);

    private static final LatLng hangzhouPosition =
            new LatLng(30.2425627,120.1669273);

    private static final LatLng hongKongPosition =
            new LatLng(22.2782457,114.1467637);

    private static final LatLng jiuzhaigouPosition =
            new LatLng(33.2067917,103.900795);

    private static final LatLng kunmingPosition =
            new LatLng(25.0392942,102.7079874);

    private static final LatLng lhasaPosition =
            new LatLng(29.653106,91.1306614);

    private static final LatLng shanghaiPosition =
            new LatLng(31.2370262,121.4908991);

    private static final LatLng xianPosition =
            new LatLng(34.2615713,108.9418265);

    private static final LatLng yangshuoPosition =
            new LatLng(24.778481,110.496593);

    /**
     * Holds the panorama once the async callback delivers it; it is null until then.
     */
    private StreetViewPanorama panorama;


        /**
         * Looks up the banner in this activity's layout, so it must run after setContentView.
         */
        public void loadBannerAd() {

                AdView adViewBanner = (AdView) findViewById(R.id.adVieBelowstvwp);
                AdRequest adRequestBanner = new AdRequest.Builder().build();
                adViewBanner.loadAd(adRequestBanner);
        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_china_places_street_view);

            SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                    (SupportStreetViewPanoramaFragment)
                            getSupportFragmentManager().findFragmentById(R.id.streetviewpanoramauw);
            streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {

            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                ChinaPlacesStreetView.this.panorama = panorama;

                // Only set the panorama on startup (when no panoramas have been
                // loaded which is when the savedInstanceState is null).
                if (savedInstanceState == null) {

                    // The second setPosition argument is a search radius in metres, so the nearest
                    // panorama within 250 m of each coordinate is shown.
                    if(ChinaPlaces.selectedPlace==1)
                        panorama.setPosition(beijingPosition, 250);

                    else if(ChinaPlaces.selectedPlace==2)
                        panorama.setPosition(greatWallPosition, 250);

                    else if(ChinaPlaces.selectedPlace==3)
                        panorama.setPosition(hangzhouPosition, 250);

                    else if(ChinaPlaces.selectedPlace==4)
                        panorama.setPosition(hongKongPosition, 250);

                    else if(ChinaPlaces.selectedPlace==5)
                        panorama.setPosition(jiuzhaigouPosition, 250);

                    else if(ChinaPlaces.selectedPlace==6)
                        panorama.setPosition(kunmingPosition, 250);

                    else if(ChinaPlaces.selectedPlace==7)
                        panorama.setPosition(lhasaPosition, 250);

                    else if(ChinaPlaces.selectedPlace==8)
                        panorama.setPosition(shanghaiPosition, 250);

                    else if(ChinaPlaces.selectedPlace==9)
                        panorama.setPosition(xianPosition, 250);

                    else if(ChinaPlaces.selectedPlace==10)
                        panorama.setPosition(yangshuoPosition, 250);

                }
            }
        });

        // Runs once the panorama request is queued, so the banner loads without waiting for the
        // panorama.
        loadBannerAd();

    }

}
