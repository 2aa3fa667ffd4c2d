/*
 * Lists 25 places and opens a satellite map of the tapped one, showing an interstitial ad first
 * when one is ready. onClickAf writes the place number, 1 to 25, into the static selectedLocation
 * and starts AmazingFindsMap, which reads that field once its map is ready. When an ad is shown,
 * the ad's listener does both of those steps after the ad closes, and also requests the next ad.
 * onCreate sets the layout, starts the interstitial and five banner loads, and warns with a dialog
 * when no network is connected. The options menu opens the main screen, a privacy-policy address,
 * or ExitActivity.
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

/**
 * One interstitial instance serves every place: the same object is shown, reloaded and given a new
 * listener on each place tap, so its listener reflects the most recent tap.
 */
public class AmazingFinds extends AppCompatActivity
{
    /**
     * Package-private and static so AmazingFindsMap can read it without an Intent extra. Each tap
     * overwrites it, and the map side reads it only in onMapReady, so the value at that moment
     * decides the place. Nothing saves it in a Bundle.
     */
    static int selectedLocation;

    protected LocationManager locationManager;

    /**
     * Four banners, each paired with the adLayout of the same number; only a banner's own listener
     * changes its container's visibility.
     */
    private AdView adView1;
    private AdView adView2;
    private AdView adView3;
    private AdView adView4;
    /**
     * These containers keep whatever visibility the layout gives them until their banner's
     * listener first reports a result.
     */
    private LinearLayout adLayout1;
    private LinearLayout adLayout2;
    private LinearLayout adLayout3;
    private LinearLayout adLayout4;
    /**
     * Created in setupInterstitialAd. New ads are requested only there and from onAdClosed
     * listeners, so after each show the next ad starts loading only once the user closes the
     * current one.
     */
    private InterstitialAd interstitialAd;
    /**
     * Banner at adViewAF, loaded once in onCreate and given no listener.
     */
    private AdView topAdView;

    /**
     * Returns true only when an active network exists and reports connected. A null context, no
     * active network, or any exception raised while querying gives false. Static, so any Context
     * can be passed, not just this activity.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        if (context == null)
            return false;
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            // isConnected() is checked as well as the null test: an active network that is still
            // connecting counts as offline here.
            if (netInfo != null && netInfo.isConnected())
                return true;
            return false;
        }
        catch (Exception e)
        {
            // The method still returns false after logging, so callers cannot tell an error apart
            // from being offline.
            Log.e("UtilsClass", "isNetworkAvailable()::::" + e.getMessage());
            return false;
        }
    }

    /**
     * Checks connectivity once. Online, it returns with no effect; offline, it shows a dialog that
     * the user can leave only through Retry or Cancel. Retry repeats this whole check, so the
     * dialog keeps coming back until a network is connected or the user cancels.
     */
    void showInternetDialog()
    {
        // The empty branch means that a connected device gets no dialog and no other action.
        if (isNetworkAvailable(AmazingFinds.this))
        {
        }
        else
        {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setTitle("Internet Error");
            builder
                    .setMessage("Internet is not enabled! ");
            // The back key and touches outside the dialog cannot dismiss it, so one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            builder.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // The builder's buttons close the dialog they belong to, so each Retry
                            // while still offline leaves one new dialog on screen rather than a
                            // growing stack.
                            showInternetDialog();
                        }
                    });


            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, int id)
                        {
                            // Closes the dialog before the calls that follow end the app.
                            dialog.cancel();
                            // Sends the task to the background, then kills this process by its
                            // pid; System.exit(1) runs only if the process is still alive after
                            // that call.
                            moveTaskToBack(true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    });
            builder.create().show();
        }

    }

    // will be called in on create method //
    public void setupInterstitialAd()
    {
        // Create ad and set properties
        interstitialAd = new InterstitialAd(this);
        // The unit id is set before the first load below, since loading uses it.
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Whenever this listener's onAdClosed() runs, a fresh request is issued so another interstitial can
        // be loaded. onClickAf replaces this listener on the first tap; from then on onAdClosed() also
        // opens the map.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                loadAdRequest();
            }
        });

        // load ad
        loadAdRequest();
    }


    // will be called when you want to load ad //
    protected void loadAdRequest()
    {
        // Builds a request with no targeting and starts an asynchronous load. Until the load
        // finishes, isLoaded() in onClickAf returns false, so a tap in that window opens the map
        // at once with no ad.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed()
    {
        // Only finishes this activity; no ad is shown and no dialog asks first on the way out.
        finish();
    }

    /**
     * Every branch follows one pattern and differs only in the place number. If interstitialAd.isLoaded()
     * returns true, show() is called and the map is not opened here. Otherwise the number is stored
     * and the map opens at once. Either way, the listener is then replaced so that its onAdClosed() loads
     * the next ad and opens the map with the same number. A view id outside these 25 does nothing. interstitialAd must
     * already exist, so setupInterstitialAd has to run in onCreate before any click.
     */
    public void onClickAf(View view)
    {
        // The ids are tried in order and the first match wins. The stored number is the branch
        // position, from 1 for airplaneBoneyard up to 25 for theBadlandsGuardian.
        // AmazingFindsMap.onMapReady uses the same numbering to choose coordinates.
        if (view.getId() == R.id.airplaneBoneyard)
        {
            // Worked case: a tap on airplaneBoneyard with an ad ready calls show(), installs the
            // listener below, and returns. When the user closes the ad, onAdClosed requests a new
            // ad, sets selectedLocation to 1 and opens AmazingFindsMap.
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // Stored before startActivity, so the field already holds 1 by the time the new
                // activity's map reads it.
                selectedLocation = 1;
                // The Intent carries no extras; the place reaches the map only through
                // selectedLocation.
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            // Set after the isLoaded()/show() check, so this branch's number replaces any number set by an
            // earlier tap's listener. Only the latest tapped place is used when onAdClosed() runs.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next ad is requested before the map starts, so it can load while the map
                    // is in front and be ready for a later tap.
                    loadAdRequest();
                    // Set again here because, when the ad was shown, the else branch above did not
                    // run and selectedLocation still holds the previous place.
                    selectedLocation = 1;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.phallicBuliding)
        {
            // Same steps as the airplaneBoneyard branch, with number 2 in both places where it
            // appears.
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 2;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 2;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.jetinaParkingLot)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 3;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 3;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.bigFriendlyGiant)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 4;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 4;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.bigSwimmingPool)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 5;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 5;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.giantTarget)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 6;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            // Worked case: with no ad ready, a tap on giantTarget stores 6 and opens the map at
            // once, yet still installs this listener. If a later tap on heartShapedLake finds an
            // ad ready, that branch installs its own listener for 9 before the ad can close, so
            // the map opens at 9.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 6;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.grandPrismaticSpring)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 7;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 7;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.guitarShapedForest)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 8;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 8;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.heartShapedLake)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 9;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 9;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.jesusLovesYou)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // Number 10 must stay in step with the tenth branch of AmazingFindsMap.onMapReady;
                // changing the number on only one side sends this tap to another place's
                // coordinates.
                selectedLocation = 10;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 10;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.lionKing)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 11;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 11;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.mattelLogo)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 12;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 12;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.monkeyFace)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 13;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 13;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.moreMysteriousDesertPatterns)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 14;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 14;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.multipleLandingDesert)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 15;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 15;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.steriousDesert)
        {
            // isLoaded() is read fresh on every tap, so repeated taps made while an ad is still
            // loading each open the map directly until that load completes.
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 16;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 16;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.northernCyprusFlag)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 17;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 17;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.oilFields)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 18;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 18;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.potashPonds)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 19;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 19;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.russellSquare)
        {
            // show() is reached only after isLoaded() returned true on this same tap. Once shown,
            // an ad is used up, and the next true from isLoaded() depends on the load that
            // onAdClosed requests.
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 20;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 20;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.shipwreck)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 21;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 21;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.starFort)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 22;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 22;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.strangeSymbol)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 23;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 23;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.swastikaShapedBuilding)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 24;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdRequest();
                    selectedLocation = 24;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
        else if (view.getId() == R.id.theBadlandsGuardian)
        {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                selectedLocation = 25;
                Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                startActivity(myIntent);
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Last place in the chain. A new place would need another branch here with
                    // number 26 and a matching branch in AmazingFindsMap.onMapReady, where an
                    // unmatched number falls to the case that adds no marker.
                    loadAdRequest();
                    selectedLocation = 25;
                    Intent myIntent = new Intent(AmazingFinds.this, AmazingFindsMap.class);
                    startActivity(myIntent);
                }
            });
        }
    }

    /**
     * setContentView must run first, since every findViewById below searches the layout it sets; a
     * lookup before it would return null, and the later loadAd or setAdListener call on that
     * result would throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazing_finds);

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        topAdView  = new AdView(this);
        topAdView = (AdView) findViewById(R.id.adViewAF);
        AdRequest adRequest = new AdRequest.Builder().build();
        // This banner has no listener, so, unlike the four below, nothing here hides its space
        // when a load fails.
        topAdView.loadAd(adRequest);

        // Also starts the first interstitial load, so an ad may already be ready by the first tap.
        setupInterstitialAd();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The dialog's show() does not block, so onCreate goes on and the four banners below are
        // requested even while the offline dialog is up. The loads above are issued before the
        // check runs.
        showInternetDialog();

        adView1 = new AdView(this);
        adView2 = new AdView(this);
        adView3 = new AdView(this);
        adView4 = new AdView(this);

        adView1 = (AdView) this.findViewById(R.id.adViewAf1);
        adView2 = (AdView) this.findViewById(R.id.adViewAf2);
        adView3 = (AdView) this.findViewById(R.id.adViewAf3);
        adView4 = (AdView) this.findViewById(R.id.adViewAf4);

        // Each container is shown or hidden by its banner's listener, so a banner that never
        // reaches onAdLoaded() takes no space.
        adLayout1 = (LinearLayout) findViewById(R.id.adLayoutAf1);
        adLayout2 = (LinearLayout) findViewById(R.id.adLayoutAf2);
        adLayout3 = (LinearLayout) findViewById(R.id.adLayoutAf3);
        adLayout4 = (LinearLayout) findViewById(R.id.adLayoutAf4);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        adView1.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The container becomes visible only from onAdLoaded(). The onAdLeftApplication() and onAdClosed() callbacks and
                // onAdFailedToLoad all hide it.
                adLayout1.setVisibility(View.VISIBLE);

            }
            @Override
            public void onAdLeftApplication()
            {
                // Hides the slot when a tap on the banner leaves the app. Nothing here requests a
                // new ad, so the slot comes back only if a later onAdLoaded arrives.
                adLayout1.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed()
            {
                // Also hides the slot when the user comes back from content the banner opened.
                adLayout1.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                // The error code i is ignored; every failure hides the slot the same way.
                adLayout1.setVisibility(View.GONE);

            }

            // Left empty: opening the banner's content does not change the slot by itself.
            @Override
            public void onAdOpened()
            {
            }
        });

        // The second banner gets its own request object and listener; nothing is shared among the
        // four setups.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
        adView2.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Same rules as the first banner, applied to adLayout2 only.
                adLayout2.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLeftApplication()
            {
                adLayout2.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed()
            {
                adLayout2.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                adLayout2.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened()
            {
            }
        });

        AdRequest adRequest3 = new AdRequest.Builder().build();
        adView3.loadAd(adRequest3);
        adView3.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                adLayout3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication()
            {
                adLayout3.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed()
            {
                adLayout3.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                // Each listener touches only its own layout, so the slots act independently: if
                // only adView3 fails, slots 1, 2 and 4 can still appear.
                adLayout3.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened()
            {
            }
        });

        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView4.loadAd(adRequest4);
        adView4.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Fourth banner, handled the same way as the first three.
                adLayout4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication()
            {
                adLayout4.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed()
            {
                adLayout4.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                adLayout4.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened()
            {
            }
        });

    }

    /**
     * Returns true so that the items inflated from menumain are shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu;
        // this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menumain, menu);
        return true;
    }

    /**
     * Handled ids return true to mark the selection as consumed; any other id goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.mainn_menu:
                // Opens MainActivity without finishing this activity and without Intent flags.
                Intent intent = new Intent(AmazingFinds.this, MainActivity.class);
                startActivity(intent);
                return true;

            case R.id.privacy_policy:
                // ACTION_VIEW hands the parsed address to whichever installed app handles it,
                // outside this app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/"));
                startActivity(browserIntent);
                // startActivity only queues the launch and returns at once, so showAd() runs right
                // after the request is made.
                AdManager.getInstance().showAd();
                return true;

            case R.id.rate_us:
                // The rate_us item opens ExitActivity through an explicit Intent.
                Intent imIntent = new Intent(AmazingFinds.this, ExitActivity.class);
                startActivity(imIntent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only defers to the superclass; no item is changed before the menu is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }
}
