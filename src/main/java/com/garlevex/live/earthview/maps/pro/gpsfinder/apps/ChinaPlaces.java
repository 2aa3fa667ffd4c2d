/*
 * Offers ten place views, and a tap opens ChinaPlacesStreetView for the chosen place, passing the
 * choice through the static field selectedPlace. When an interstitial is loaded, a tap shows it
 * and the street view opens only when the ad closes; when none is loaded, the street view opens at
 * once. After every close the interstitial is requested again. onCreate loads a top banner and a
 * centre banner, whose container is shown or hidden from its ad callbacks, and runs a connectivity
 * check whose Cancel ends the process. The options menu opens MainActivity, ExitActivity or a
 * privacy-policy page.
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

public class ChinaPlaces extends AppCompatActivity  {
    /**
     * Created once in loadInterstitial; each place tap in onClick swaps its listener.
     */
    private InterstitialAd interstitialAd;
    private AdView topAdView;
    private AdView centerAdView;
    protected LocationManager locationManager;

    /**
     * Static so that ChinaPlacesStreetView can read it without intent extras; values 1 to 10 match
     * the ten place views in onClick, and the default 0 matches no place there.
     */
    static int selectedPlace;
    private LinearLayout adLayout;

    /**
     * Follows the same rules as CameraCompass.isNetworkAvailable: a null context, no connected
     * active network or any exception (which is logged) gives false.
     */
    public static boolean isNetworkAvailable(Context con) {
        try {
            if (con == null) {
                return false;
            }
            ConnectivityManager cm = (ConnectivityManager) con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
            return false;
        }

        return false;
    }

    /**
     * Does nothing when online. Offline, it shows a modal dialog whose Retry reruns this check,
     * with a new dialog each time it still fails, and whose Cancel sends the task back, kills the
     * process and exits.
     */
    void checkInternet() {
        if (isNetworkAvailable(ChinaPlaces.this)) {

        } else {

            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("Internet Error");
            ab.setMessage("Internet is not enabled! ");
            ab.setCancelable(false);
            ab.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    checkInternet();
                }
            });

            ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            });
            ab.show();
        }
    }

    /**
     * Builds the single interstitial, attaches a listener and sends the first load request; it
     * must run before onClick, which calls isLoaded on this object without a null check.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); //unit id
        // After the interstitial's callback onAdClosed fires a new interstitial is requested; onClick
        // replaces this listener later with ones that request it too.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
            }
        });
        requestInterstitial();
    }

    /**
     * Each call sends a new request for the existing interstitial; every close listener calls it,
     * so a later tap can find an ad loaded.
     */
    protected void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * For each place: if the interstitial reports ready through isLoaded() it is shown with show() and the
     * street view opens from the callback onAdClosed; otherwise the street view opens at once.
     */
    public void onClick(View view) {
        // Place numbers: beijing 1, greatwall 2, hangzhou 3, hongkong 4, jiuzhaigou 5, kunming 6,
        // lhasa 7, shanghai 8, xian 9, yangshuo 10; these must stay in step with the if chain in
        // ChinaPlacesStreetView.
        if (view.getId()== R.id.beijing)
        {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                // Set before startActivity, so the new screen reads this place when its panorama
                // becomes ready.
                selectedPlace=1;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            // The listener is set after show() is called, so it must be in place before the ad's
            // callback onAdClosed is fired to open the chosen place.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    // In the ad path selectedPlace was not set before show(), so it is set here
                    // just before the street view opens; the reload request goes out first so the
                    // next ad can download while the street view is open.
                    selectedPlace=1;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });
        }


        else if (view.getId()== R.id.greatwall)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=2;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            // As in every branch, the listener is replaced even when no ad was shown, so the place
            // of the latest tap is the one the next close opens.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=2;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.hangzhou)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=3;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=3;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.hongkong)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=4;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=4;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.jiuzhaigou)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=5;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=5;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.kunming)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=6;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=6;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.lhasa)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=7;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=7;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });

        }

        else if (view.getId()== R.id.shanghai)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=8;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=8;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.xian)
        {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=9;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=9;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });



        }

        else if (view.getId()== R.id.yangshuo)
        {
            // Last place; a view whose id matches none of these ten branches does nothing.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                selectedPlace=10;
                startActivity(new Intent(this, ChinaPlacesStreetView.class));
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitial();
                    selectedPlace=10;
                    startActivity(new Intent(ChinaPlaces.this, ChinaPlacesStreetView.class));
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_places);

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        topAdView= new AdView(this);
        topAdView =(AdView) findViewById(R.id.adViewWp);
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);


        // Must run before any tap reaches onClick, which uses interstitialAd.
        loadInterstitial();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // Runs after the top banner and interstitial requests are sent, so those requests go out
        // whether or not the dialog appears.
        checkInternet();


        centerAdView= new AdView(this);
        centerAdView =(AdView) findViewById(R.id.adViewcenter);
        // Container of the centre banner; the listener below toggles its visibility.
        adLayout=(LinearLayout) findViewById(R.id.adLayout);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        centerAdView.loadAd(adRequest1);
        // The banner's container is shown only from callback onAdLoaded() and hidden on load failure and on
        // callbacks onAdClosed and onAdLeftApplication.
        centerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load sets the container to GONE, so the layout leaves no space for an
                // empty banner.
                adLayout.setVisibility(View.GONE);

            }

            public void onAdLoaded() {
                adLayout.setVisibility(View.VISIBLE);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menumain, menu);
        return true;
    }

    /**
     * The main-menu and rate items start activities and leave this one open. The privacy item
     * opens the address with ACTION_VIEW in whatever app handles it, then asks AdManager to show
     * an ad. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.mainn_menu:
                intent= new Intent(this,MainActivity.class);
                startActivity(intent);
                break;

            case R.id.rate_us:
                intent= new Intent(ChinaPlaces.this,ExitActivity.class);
                startActivity(intent);
                break;

            case R.id.privacy_policy:
                String url="https://privacy.example/";
                intent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                AdManager.getInstance().showAd();
                break;

            default:return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }
}
