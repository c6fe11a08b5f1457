package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * AdRequest: an ad request, made by its Builder.
 */
public final class AdRequest {

    public AdRequest(Builder builder) {}

    public static final class Builder {
        public Builder() {}
    }
}
