/*
 * Lists ten underwater locations as buttons and opens UnderWaterStreetView for the one tapped,
 * passing the choice through the static selectedPlace field. onCreate loads a top banner, prepares
 * an interstitial and checks connectivity, and a bottom banner shows or hides its container from
 * ad events. A tap either shows a ready interstitial and leaves navigation to its close listener,
 * or navigates at once. The interstitial listener is replaced on every tap, so the last one set
 * decides where closing the ad leads. The options menu goes to the main screen, a privacy page in
 * the browser, or ExitActivity.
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

public class UnderWater extends AppCompatActivity
{

    /**
     * Read by UnderWaterStreetView when its panorama is ready. It is 0 until a button is tapped,
     * then 1 to 10 in the order of the branches in onClick, e.g. humpback_whales gives 1 and
     * nurse_sharks gives 10. Being static, it keeps the last choice across activity instances.
     */
    static int selectedPlace = 0;

    /**
     * Created in loadInterstitial and reused for every tap; onClick swaps its listener each time.
     */
    private InterstitialAd interstitialAd;
    private AdView topAdView;
    protected LocationManager locationManager;
    private AdView bottomAdView;
    /**
     * Holds the bottom banner; its visibility follows the bottom ad's listener events.
     */
    private LinearLayout adLayout;

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * context, no active network, a disconnected network, or any exception (which is logged) all
     * give false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        if (mContext == null)
            return false;
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetwork = mConnectivity.getActiveNetworkInfo();
            if (null != mNetwork) {
                if (mNetwork.isConnected())
                    return true;
            }
        } catch (Exception mException) {
            Log.e("UtilsClass", "isNetworkAvailable()::::" + mException.getMessage());
        }
        return false;
    }

    /**
     * Does nothing when online. When offline, it shows a dialog that back presses and outside taps
     * cannot dismiss, leaving the two buttons as the only way out.
     */
    void checkInternet(){
        if (isNetworkAvailable(this)){

        } else
        {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("Internet Error");
            adb.setMessage("Internet is not enabled! ");
            adb.setCancelable(false);
            adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Re-running the whole check gives a still-offline device a new dialog, since
                    // the old one has closed on the button tap.
                    checkInternet();
                }
            });
            adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                    moveTaskToBack(true);
                    // Killing the process and exiting after moveTaskToBack ends the whole app, not
                    // just this screen.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);

                }
            });
            adb.show();
        }
    }

    /**
     * The close listener here reloads the next ad; the listeners that onClick later puts in its
     * place reload it as well.
     */
    public void loadInterstitial() {
        // Each call builds a new ad object, so calling this again drops the old one along with any
        // listener onClick set on it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                requestInterstitial();
            }
        });
        requestInterstitial();
    }

    /**
     * Needs interstitialAd to exist, so loadInterstitial must run first. It is used for the first
     * load and after every close, so a fresh ad can be ready for the next tap.
     */
    protected void requestInterstitial() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Ends this activity, so the user returns to whatever sits below it in the back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    // Shows the interstitial when it is ready, otherwise opens the street view right away
    public void onClick(final View view) {
        // Every branch follows the same steps with its own index. When the ad is ready it is shown
        // and selectedPlace is not set yet; navigation happens in the close listener registered
        // just after, which is in place before the user can close the ad. When the ad is not
        // ready, the index is set and the street view opens at once, and the listener is still
        // replaced.
        if (view.getId() == R.id.humpback_whales) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 1;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            // Replacing the listener drops the reload-only one from loadInterstitial, so the new
            // listener must request the next ad itself before navigating.
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 1;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }
        else if (view.getId() == R.id.sea_turtles) {
        // Same flow with index 2. The direct path and the close listener must use the same number,
        // or the ad path would open a different place than the direct one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            selectedPlace = 2;
            startActivity(new Intent(this, UnderWaterStreetView.class));
        }
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                requestInterstitial();
                selectedPlace = 2;
                startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
            }
        });
        }
        else if (view.getId() == R.id.blue_waters) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 3;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 3;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }  else if (view.getId() == R.id.jacques_cousteau) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 4;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 4;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }   else if (view.getId() == R.id.manta_rays) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 5;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 5;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }  else if (view.getId() == R.id.wilson_island) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 6;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 6;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }  else if (view.getId() == R.id.sea_lions) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 7;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 7;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }   else if (view.getId() == R.id.the_abyss) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 8;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 8;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }  else if (view.getId() == R.id.brightly_colored) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 9;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 9;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }  else if (view.getId() == R.id.nurse_sharks) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedPlace = 10;
                startActivity(new Intent(this, UnderWaterStreetView.class));
            }
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace = 10;
                    startActivity(new Intent(UnderWater.this, UnderWaterStreetView.class));
                }
            });
        }


    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_water);

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        topAdView = new AdView(this);
        topAdView = (AdView) findViewById(R.id.adViewWp);
        // The top banner has no listener, so its container stays as laid out whatever the load
        // result.
        AdRequest adRequestTop = new AdRequest.Builder().build();
        topAdView.loadAd(adRequestTop);

        // Must run before any tap, because onClick uses interstitialAd without a null check.
        loadInterstitial();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Shows the offline dialog if there is no connection; the rest of onCreate still runs,
        // because showing the dialog does not block this call.
        checkInternet();

        bottomAdView = new AdView(this);
        bottomAdView = (AdView) findViewById(R.id.adViewwp1);
        // Looked up after the layout is set; the container is shown only once an ad actually
        // loads.
        adLayout = (LinearLayout) findViewById(R.id.adLayoutwp1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        bottomAdView.loadAd(adRequest1);

        // Keeps the bottom container visible only while it holds a loaded ad: it is shown on load
        // and hidden on failure. It is also hidden once the ad is opened or closed, and stays
        // hidden until the next successful load.
        bottomAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                /**
                 * Called when an ad is loaded.
                 */
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                /**
                 * Called when an ad request failed.
                 */
                adLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAdClosed() {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                adLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Inflates the shared menumain resource; returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menumain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each handled item returns true to consume the event; any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.mainn_menu:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.privacy_policy:
                // Opens the privacy page in whichever app handles web links, then asks the
                // AdManager instance to show an ad.
                Intent intentprivacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                startActivity(intentprivacy);
                AdManager.getInstance().showAd();
                return true;

            case R.id.rate_us:
                Intent exitIntent = new Intent(this, ExitActivity.class);
                startActivity(exitIntent);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds nothing to the default, so the items stay as inflated.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
