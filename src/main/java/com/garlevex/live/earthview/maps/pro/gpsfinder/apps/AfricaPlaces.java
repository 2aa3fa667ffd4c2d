/*
 * Lists places as clickable views with banner and interstitial ads, and opens the Street View
 * screen for the tapped place. A tap stores the place number 1–8 in the static selectedPlace, then
 * starts AfricaPlacesStreetView, which reads that number. If an interstitial is ready, the ad is
 * shown first and its close listener starts the screen. Otherwise the screen starts at once.
 * onCreate loads both banners, prepares the interstitial before any tap can happen, and shows a
 * blocking dialog while the device is offline.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class AfricaPlaces extends android.support.v7.app.AppCompatActivity {


    /**
     * Place number shared with AfricaPlacesStreetView: botswana 1, egypt 2, kenya 3, morocco 4,
     * namibia 5, southafrica 6, uganda 7, zambia 8. It is static so the other activity can read
     * it; while still 0 it matches no place there.
     */
    static int selectedPlace;
    protected LocationManager locationManager;

    /**
     * Created by loadInterstitialAd, which onCreate calls, so it is non-null by the time onClick
     * runs.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    private AdView topAdView, centerAdView;
    private LinearLayout adLayout;

    /**
     * Returns true only when there is an active network that reports itself connected. A null
     * context, no active network, or any exception (which is logged) gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
        }
        return false;
    }

    /**
     * When offline, shows a dialog the user must answer: Retry runs this check again, and Cancel
     * ends the app. When online it does nothing.
     */
    void checkInternetConnection() {
        if (!isNetworkAvailable(this)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    AfricaPlaces.this);
            alertDialog.setTitle("Internet Error");
            alertDialog.setMessage("Internet is not enabled! ");
            // Non-cancelable, so back presses or outside taps cannot dismiss it; the user must
            // pick Retry or Cancel.
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Each Retry builds a new dialog if the device is still offline and
                            // returns silently once it is online.
                            checkInternetConnection();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Sends the task to the background and then kills this app's own
                            // process.
                            moveTaskToBack(true);
                            android.os.Process
                                    .killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Each call makes a new interstitial in the field, installs the reload-on-close listener and
     * requests the first ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Requests the next interstitial each time one finishes, so a fresh ad is ready for the
        // next tap; the listeners that onClick swaps in keep that reloading.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                loadAdRequest();
            }
        });
        loadAdRequest();
    }

    /**
     * Builds a default request and loads it into the current interstitial; loadInterstitialAd must
     * already have set the field.
     */
    protected void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Finishes only this activity, returning to whatever started it.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    /**
     * Maps the clicked view's id to a place number; ids not listed do nothing. For example,
     * tapping egypt with no ad loaded sets selectedPlace to 2 and starts the Street View screen,
     * which then moves to egyptLocation. With an ad loaded, the number is set only in onAdClosed.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.botswana) {

            // isLoaded is false while a request is pending or has failed, so the user is never
            // kept waiting for an ad.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // Must be set before startActivity, because the Street View screen reads it once
                // its panorama is ready.
                selectedPlace = 1;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            // The listener is replaced on every tap, so the most recent tap decides which place the
            // closed ad opens; each listener also requests the next ad.
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 1;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });
        } else if (v.getId() == R.id.egypt) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 2;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 2;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        } else if (v.getId() == R.id.kenya) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 3;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 3;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        } else if (v.getId() == R.id.morocco) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 4;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 4;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        } else if (v.getId() == R.id.namibia) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 5;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 5;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        } else if (v.getId() == R.id.southafrica) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 6;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 6;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        } else if (v.getId() == R.id.uganda) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 7;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 7;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        } else if (v.getId() == R.id.zambia) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 8;
                startActivity(new Intent(this, AfricaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedPlace = 8;
                    startActivity(new Intent(AfricaPlaces.this, AfricaPlacesStreetView.class));
                }
            });

        }
    }

    /**
     * setContentView must come first so the findViewById calls find the ad views. The interstitial
     * is prepared here so onClick always has an instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_africa_places);

        locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        topAdView = new AdView(this);
        // The view found in the layout replaces the instance created just above, so the layout's
        // banner is the one that loads.
        topAdView = (AdView) findViewById(R.id.adViewWp);
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);

        // admob interstitial ad
        loadInterstitialAd();

        com.google.android.gms.ads.MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The ad requests have already been issued, so the offline dialog appears over a screen
        // whose banners may fail.
        checkInternetConnection();

        centerAdView = new AdView(this);
        centerAdView = (AdView) findViewById(R.id.adViewcenter);

        // Container around the center banner. The listener shows it when an ad loads and hides it
        // when loading fails, the ad closes, or the user leaves the app.
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        centerAdView.loadAd(adRequest2);

        centerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                adLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Inflates menumain and returns true so the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menumain, menu);
        return true;
    }

    /**
     * Handled items return true. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.mainn_menu:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.rate_us:
                startActivity(new Intent(this, ExitActivity.class));
                return true;

            case R.id.privacy_policy:
                // Opens the policy page in a viewer app, then asks AdManager's shared instance to
                // show an ad.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/")));
                AdManager.getInstance().showAd();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only delegates; the menu is left as inflated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


}
