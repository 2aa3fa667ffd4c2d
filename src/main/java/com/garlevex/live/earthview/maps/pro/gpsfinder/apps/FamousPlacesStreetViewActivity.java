/*
 * Shows a Street View panorama for a place chosen on another screen, with a banner ad below it.
 * onCreate inflates the layout, finds the panorama fragment and asks for the panorama
 * asynchronously. When the callback fires, the static FamousPlacesActivity.selectedPlace value
 * picks one of the twenty-five fixed coordinates and the panorama moves there. That value has to
 * be set before this activity starts, and it is read only on a fresh start.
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

public class FamousPlacesStreetViewActivity extends AppCompatActivity {
    /**
     * Fixed coordinates, each a latitude and longitude in degrees. The number in each name is the
     * selectedPlace value that picks it; for example, selectedPlace 3 moves the panorama to spot3.
     */
    private static final LatLng spot1 = new LatLng(51.499356, -0.127188);
    private static final LatLng spot2 = new LatLng(48.8735397,2.2959843);
    private static final LatLng spot3 = new LatLng(51.500928, -0.1241736);
    private static final LatLng spot4 = new LatLng(25.1401444,55.1867225);
    private static final LatLng spot5 = new LatLng(36.0148176,-113.7811232);
    private static final LatLng spot6 = new LatLng(55.7528901,37.6222112);
    private static final LatLng spot7 = new LatLng(41.8906184,12.4906934);
    private static final LatLng spot8 = new LatLng(55.9486901,-3.199757);
    private static final LatLng spot9 = new LatLng(48.8558887,2.2983191);
    private static final LatLng spot10 = new LatLng(40.7480736,-73.9848272);
    private static final LatLng spot11 = new LatLng(36.1455318, -5.3407619);
    private static final LatLng spot12= new LatLng(29.9769697,31.1358959);
    private static final LatLng spot13 = new LatLng(40.6887286, -74.043836);
    private static final LatLng spot14 = new LatLng(55.69287, 12.59927);
    private static final LatLng spot15 = new LatLng(42.471624,12.1721685);
    private static final LatLng spot16= new LatLng(43.083909,-79.0714025);
    private static final LatLng spot17 = new LatLng(43.7231202,10.3974213);
    private static final LatLng spot18 = new LatLng(43.8770963,-103.4563198);
    private static final LatLng spot19 = new LatLng(41.4041447,2.1749304);
    private static final LatLng spot20 = new LatLng(29.9756176,31.1385759);
    private static final LatLng spot21= new LatLng(27.1738813,78.0423232);
    private static final LatLng spot22 = new LatLng(41.9007819,12.4836135);
    private static final LatLng spot23 = new LatLng(-25.3475761,131.0190158);
    private static final LatLng spot24 = new LatLng(40.8282455,14.4260358);
    private static final LatLng spot25 = new LatLng(40.4325756,116.5697479);
    /**
     * Set only inside the ready callback. It stays null until the fragment delivers the panorama,
     * so code that runs before that callback must not use it.
     */
    private StreetViewPanorama streetViewPanorama;

    /**
     * Finds the banner by id in the inflated layout and loads it with a default ad request. It
     * must run after setContentView, because before that the lookup returns null.
     */
    public void loadAdBanner() {
        ((AdView) findViewById(R.id.adVieBelowstvfp)).loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_places_street_view);

        // The fragment is declared in the layout inflated above, so this lookup works only after
        // setContentView. The cast assumes the layout declares that fragment type.
        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.streetviewpanoramafp);
        // The panorama is handed over later through this callback instead of being returned here,
        // so all positioning has to happen inside it.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallback() {
            @Override
            public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
                // Keeps the delivered panorama in the field so the activity still holds it after
                // the callback returns.
                streetViewPanorama = panorama;
                if (savedInstanceState == null) {
                    // Only set the panorama on startup (when no panoramas have been
                    // loaded which is when the savedInstanceState is null).
               if(FamousPlacesActivity.selectedPlace == 1){
                   // Every branch passes 250 as the radius in metres that setPosition searches
                   // around the coordinate for the nearest panorama. A selectedPlace outside 1 to
                   // 25 matches no branch, so setPosition is not called and the panorama keeps its
                   // default view.
                   streetViewPanorama.setPosition(spot1, 250);
               }else if(FamousPlacesActivity.selectedPlace == 2){
                   streetViewPanorama.setPosition(spot2, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 3){
                    streetViewPanorama.setPosition(spot3, 250);
                }
                    else if(FamousPlacesActivity.selectedPlace == 4){
                   streetViewPanorama.setPosition(spot4, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 5){
                    streetViewPanorama.setPosition(spot5, 250);
                }
               else if(FamousPlacesActivity.selectedPlace == 6){
                   streetViewPanorama.setPosition(spot6, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 7){
                    streetViewPanorama.setPosition(spot7, 250);
                }
                    else if(FamousPlacesActivity.selectedPlace == 8){
                   streetViewPanorama.setPosition(spot8, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 9){
                    streetViewPanorama.setPosition(spot9, 250);
                }
                    else if(FamousPlacesActivity.selectedPlace == 10){
                   streetViewPanorama.setPosition(spot10, 250);
               }else if(FamousPlacesActivity.selectedPlace == 11){
                   streetViewPanorama.setPosition(spot11, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 12){
                   streetViewPanorama.setPosition(spot12, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 13){
                   streetViewPanorama.setPosition(spot13, 250);
               }else if(FamousPlacesActivity.selectedPlace == 14){
                   streetViewPanorama.setPosition(spot14, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 15){
                   streetViewPanorama.setPosition(spot15, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 16){
                   streetViewPanorama.setPosition(spot16, 250);
               }
               else if(FamousPlacesActivity.selectedPlace == 17){
                   streetViewPanorama.setPosition(spot17, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 18){
                   streetViewPanorama.setPosition(spot18, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 19){
                   streetViewPanorama.setPosition(spot19, 250);
               }
               else if(FamousPlacesActivity.selectedPlace == 20){
                   streetViewPanorama.setPosition(spot20, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 21){
                   streetViewPanorama.setPosition(spot21, 250);
               }
               else if(FamousPlacesActivity.selectedPlace == 22){
                   streetViewPanorama.setPosition(spot22, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 23){
                   streetViewPanorama.setPosition(spot23, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 24){
                   streetViewPanorama.setPosition(spot24, 250);
               }
                   else if(FamousPlacesActivity.selectedPlace == 25){
                   streetViewPanorama.setPosition(spot25, 250);
               }

                }
            }
        });
        // Requested outside the callback, right after the panorama request is made, so the ad
        // loads whether or not a panorama is ever delivered.
        loadAdBanner();
    }

}
