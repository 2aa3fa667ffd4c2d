package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: an empty request; no ad is ever served. */
public class AdRequest {

    /** Builds an empty request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
