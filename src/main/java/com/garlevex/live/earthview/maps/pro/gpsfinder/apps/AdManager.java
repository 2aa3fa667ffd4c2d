package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Process-wide holder of the shared interstitial that the screens show after the privacy page
 * and after a screen switch.
 */
public class AdManager {

    private static AdManager instance;
    private InterstitialAd interstitialAd;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Creates the shared interstitial and requests it; each time it is closed another one is
     * requested.
     */
    public void loadAd(Context context) {
        // The ad is built on the application context, so the shared ad does not hold on to the
        // screen that first called loadAd.
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad once this one is closed, so a later showAd can find one
                // loaded.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the shared interstitial when one is loaded; otherwise does nothing.
     */
    public void showAd() {
        // Null before the first loadAd; an ad that is not loaded yet is skipped, not queued.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
