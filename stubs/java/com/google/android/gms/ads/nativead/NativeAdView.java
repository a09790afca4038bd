package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAdView: the layout a native ad would be shown in.
 * No native ad is ever loaded, so no asset view is ever registered and each getter answers null.
 */
public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public View getHeadlineView() {
        return null;
    }

    public View getBodyView() {
        return null;
    }

    public View getCallToActionView() {
        return null;
    }

    public View getIconView() {
        return null;
    }

    public View getPriceView() {
        return null;
    }

    public View getStoreView() {
        return null;
    }

    public View getStarRatingView() {
        return null;
    }

    public View getAdvertiserView() {
        return null;
    }

    /**
     * This is ignored here, whereas the SDK binds the ad to its views.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
