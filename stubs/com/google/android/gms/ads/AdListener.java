package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: empty callbacks to override. With no ad service
 * only onAdFailedToLoad is ever called.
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
}
