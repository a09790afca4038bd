package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The app's ads: the banner in its container, native ads inside lists and the app-open ad shown
 * when a notification opens the app.
 */
public interface AdManager {

    /**
     * nativeAd is typed as Object, so any value compiles; the implementation decides which type it
     * accepts.
     */
    void populateNativeAdView(Object nativeAd, View adView);

    void resumeBannerAd(FrameLayout bannerContainer);

    /**
     * The callback runs once the ad is closed, or at once when no ad could be shown.
     */
    void showAppOpenAd(Activity activity, AppOpenAdCallback callback);

    void setUpBannerAd(FrameLayout bannerContainer);

    interface AppOpenAdCallback {
        void onAdDismissed();
    }
}
