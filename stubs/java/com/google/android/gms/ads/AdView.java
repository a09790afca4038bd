package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's banner AdView: an empty view that never fetches nor
 * shows an ad.
 */
public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id is dropped here, whereas the SDK's view keeps it for loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad is fetched: the view stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }
}
