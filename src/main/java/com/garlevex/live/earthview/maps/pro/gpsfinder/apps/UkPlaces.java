/*
 * Turns a tap on one of ten place views into a number from 1 to 10 in the static placeIndex, then
 * opens UkPlacesStreetView. An interstitial ad is loaded at creation and reloaded after every
 * close. A tap shows the ad when it is ready and leaves opening the street view to the ad's close
 * callback; otherwise the street view opens immediately. onCreate also loads two banners, ties a
 * container's visibility to the center banner, and shows a blocking dialog while offline. The
 * options menu leads to the main screen, a privacy page or ExitActivity.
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
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class UkPlaces extends AppCompatActivity {
    // Selected place, read by UkPlacesStreetView
    static int placeIndex;
    /**
     * Assigned from the system location service during onCreate; protected, so subclasses can use
     * it.
     */
    protected LocationManager locationManager;

    /**
     * Each banner is looked up in the layout (adViewWp, adViewcenter) during onCreate and receives
     * a single load request.
     */
    private AdView wpAdView, centerAdView;
    /**
     * Created in loadInterstitial; onClick and loadAdRequest call methods on it, so onCreate must
     * have run first. Every place tap installs a new listener on it.
     */
    private InterstitialAd interstitialAd;
    /**
     * The layout around the center banner, shown or hidden by that banner's callbacks.
     */
    private LinearLayout adContainer;

    /**
     * True only if there is an active network and it is connected. A null context, a missing
     * active network, or an exception thrown while querying all give false, and the exception
     * message is logged. Being static, it works without an instance.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        if (ctx == null)
            return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        } catch (Exception e) {
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
            return false;
        }
    }

    /**
     * Silent when connected. When offline it builds a dialog with Retry, which calls this method
     * again and so shows a new dialog if still offline, and Cancel, which ends the app.
     */
    void showInternetErrorDialog() {
        if (isNetworkAvailable(UkPlaces.this)) {

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Internet Error");
            builder.setMessage("Internet is not enabled! ");
            // The dialog cannot be dismissed by back or outside taps; only its buttons close it.
            builder.setCancelable(false);
            builder.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showInternetErrorDialog();
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Moves the task behind other apps, then kills this app's process,
                            // ending every screen of it; System.exit(1) is a second request to
                            // stop.
                            moveTaskToBack(true);
                            Process.killProcess(Process.myPid());
                            System.exit(1);
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Replaces the field with a new interstitial, sets its unit ID before loading, attaches a
     * listener that reloads after a close, and starts the first load. Only onCreate calls it.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // This listener requests a new load from callback onAdClosed. The first place click replaces it
        // with one that reloads too.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdRequest();
            }
        });
        // Starting the load at once gives the ad time to be ready before the first tap.
        loadAdRequest();

    }

    /**
     * Loads a default request into whichever interstitial the field holds now. It is called at
     * startup and on every close, so a used ad is always followed by a new load.
     */
    protected void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Ends this activity without calling super.
        finish();
    }

    public void onClick(View view) {
        // Place numbers by view id: bath 1, canterbury 2, combridge 3, edinburgh 4, idyllicengland
        // 5, liverpool 6, london 7, medievalyork 8, stonehenge 9, windsor 10; other ids are
        // ignored. Example: tapping london with no ad loaded sets placeIndex to 7 and opens
        // UkPlacesStreetView at once. With an ad loaded the ad shows, and after it closes a new ad
        // loads, placeIndex becomes 7, and the street view opens.
        if (view.getId() == R.id.bath) {
            // When isLoaded() is true, show() is called and opening the street view is left to callback onAdClosed.
            // Otherwise the index is set and the screen opens at once.
            if (interstitialAd.isLoaded()) {
                // The ad stays up until the user closes it, which happens after this method
                // returns, so the listener set below is in place for that close.
                interstitialAd.show();
            } else {
                placeIndex = 1;
                // The index must be stored before the street view starts, since that screen reads
                // the static field, not an intent extra.
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            // The listener is replaced on every click, so the most recent click decides which
            // place callback onAdClosed opens.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Starts the next ad load before leaving for the street view.
                    loadAdRequest();
                    // The ad branch skipped setting the index at tap time, so it is set here right
                    // before navigation.
                    placeIndex = 1;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.canterbury) {
            // Place 2; the flow matches place 1, with only the number changed.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 2;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 2;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });


        } else if (view.getId() == R.id.combridge) {
            // Place 3.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 3;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 3;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.edinburgh) {
            // Place 4.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 4;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 4;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.idyllicengland) {
            // Place 5.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 5;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 5;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.liverpool) {
            // Place 6.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 6;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 6;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.london) {
            // Place 7.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 7;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 7;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.medievalyork) {
            // Place 8.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 8;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 8;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.stonehenge) {
            // Place 9.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 9;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 9;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        } else if (view.getId() == R.id.windsor) {
            // Place 10, the highest number assigned.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                placeIndex = 10;
                startActivity(new Intent(this, UkPlacesStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    placeIndex = 10;
                    startActivity(new Intent(UkPlaces.this, UkPlacesStreetView.class));
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Sets the layout before any findViewById, so the banners and container are found. It
        // creates the interstitial so onClick has one to query, and checks connectivity after the
        // ad requests are already sent.
        super.onCreate(bundle);
        setContentView(R.layout.activity_uk_places);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        wpAdView = new AdView(this);
        // Bound to adViewWp from the layout set just above.
        wpAdView = (AdView) findViewById(R.id.adViewWp);
        AdRequest adRequest = new AdRequest.Builder().build();
        wpAdView.loadAd(adRequest);
        loadInterstitial();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/1111111111");
        // One connectivity check per creation; if offline, the dialog blocks the screen until
        // Retry succeeds or Cancel ends the app.
        showInternetErrorDialog();
        centerAdView = new AdView(this);
        centerAdView = (AdView) findViewById(R.id.adViewcenter);
        adContainer = (LinearLayout) this.findViewById(R.id.adLayout);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        centerAdView.loadAd(adRequest2);
        // The container becomes visible only in callback onAdLoaded. It is hidden on load failure and in
        // callbacks onAdClosed and onAdLeftApplication.
        centerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menumain into the menu; returning true shows it.
        getMenuInflater().inflate(R.menu.menumain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Three menu ids are handled here, each returning true so the selection counts as
        // consumed; everything else is passed to the superclass.
        int id = menuItem.getItemId();

        switch (id) {

            case R.id.mainn_menu:
                startActivity(new Intent(this, MainActivity.class));
                return true;

            case R.id.privacy_policy:
                // Opens the privacy page through an ACTION_VIEW intent, then calls showAd on
                // AdManager's shared instance.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/")));
                AdManager.getInstance().showAd();

                return true;

            case R.id.rate_us:
                // The rate_us item starts ExitActivity.
                startActivity(new Intent(this, ExitActivity.class));

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


}
