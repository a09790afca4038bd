package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's AdSize, a banner's size (the stand-in AdView shows
 * nothing, so no size is needed).
 */
public final class AdSize {

    private AdSize() {
    }

    /**
     * The width is ignored here, whereas the SDK sizes the banner from it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
