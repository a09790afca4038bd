package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's LoadAdError: why no ad was loaded.
 */
public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
