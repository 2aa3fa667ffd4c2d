package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: empty callbacks to override. With no ad service
 * only onAdFailedToLoad is ever called; b() and d() keep the names the code overrides them by.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void b() {
    }

    public void d() {
    }
}
