/*
 * Serves AdMob banner, native and app open ads behind the AdManager interface. The constructor
 * starts the Mobile Ads SDK with a test-device request configuration and creates the consent
 * manager, the Test Lab checker and the app open ad holder. Banner loads and app open loads both
 * wait for a status from the consent manager, then build their request through buildAdRequest, so
 * consent decides whether ads are non-personalized. A banner is an AdView tagged "BannerAd" inside
 * the caller's container, and that tag is how resumeBannerAd finds it again. Native ads are only
 * bound to views the caller has already inflated.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.error.ErrorLog;
import com.calrofen.interurbanos.gms.ads.NativeAdsCastError;

import ads.AdManager.AppOpenAdCallback;
import consent.ConsentManager;
import consent.ConsentManagerProvider;

import checks.AdsChecker;

import app.remoteconfig.RemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AdMobAdManager implements AdManager {

    private Context context;
    private ConsentManager consentManager;
    private AppOpenAdManager appOpenAdManager;
    private AdsChecker adsChecker;
    private RemoteConfig remoteConfig;

    /**
     * The context is kept for every later view creation and ad load; computeAdSize casts it to
     * Activity, so banners need an Activity context.
     */
    public AdMobAdManager(Context context) {
        this.context = context;
        this.consentManager = ConsentManagerProvider.get(context);
        this.adsChecker = new AdsChecker(context);
        this.remoteConfig = new RemoteConfig();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context);
        // The SDK receives the testDeviceIds list before any request is built, so those devices
        // get test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testDeviceIds)).build();
        MobileAds.setRequestConfiguration(configuration);

        // Created after the SDK setup above; it reads its ad unit ID from resources at once.
        appOpenAdManager = new AppOpenAdManager(context);
    }

    /**
     * Converts the display width from pixels to density-independent pixels and asks the SDK for an
     * anchored adaptive banner of that width in the current orientation. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize computeAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Builds the request for both banner and app open ads from a consent status. NON_RELEVANT and
     * UNKNOWN add the AdMob adapter extra npa=1, which asks for non-personalized ads; any other
     * status gives a plain request with no extras.
     */
    private AdRequest buildAdRequest(ConsentManager.ConsentStatus consentStatus) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (consentStatus == ConsentManager.ConsentStatus.NON_RELEVANT || consentStatus == ConsentManager.ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return adRequestBuilder.build();
    }

    /**
     * Creates a fresh AdView on each call, sized for the current screen width. The "BannerAd" tag
     * is what resumeBannerAd searches for, and loading starts only after the view is attached to a
     * container.
     */
    private void loadBannerAd(FrameLayout bannerContainer, ConsentManager.ConsentStatus consentStatus) {
        AdView adView = new AdView(context);
        adView.setTag("BannerAd");
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        adView.setAdSize(computeAdSize());

        if (bannerContainer != null) {
            bannerContainer.addView(adView);
            AdRequest adRequest = buildAdRequest(consentStatus);
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void populateNativeAdView(Object ad, View adView) {
        if (!(ad instanceof NativeAd)) {
            ErrorLog.logException(new NativeAdsCastError());
            return;
        }
        if (!(adView instanceof NativeAdView)) {
            ErrorLog.logException(new NativeAdsCastError());
            return;
        }
        NativeAd nativeAd = (NativeAd) ad;
        NativeAdView nav = (NativeAdView) adView;

        ((TextView) nav.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nav.getBodyView()).setText(nativeAd.getBody());
        ((Button) nav.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are hidden when the ad does not provide them.
        NativeAd.Image icon = nativeAd.getIcon();
        // Icon and star rating views are also used without a null check, so the layout must
        // provide them and only the asset may be missing. INVISIBLE rather than GONE keeps their
        // space in the layout.
        if (icon == null) {
            nav.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nav.getIconView()).setImageDrawable(icon.getDrawable());
            nav.getIconView().setVisibility(View.VISIBLE);
        }
        // Price, store and advertiser views are optional in the layout: each is touched only when
        // registered, then hidden or filled depending on whether the ad supplies that asset.
        if (nav.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                nav.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nav.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nav.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (nav.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                nav.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nav.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nav.getStoreView()).setText(nativeAd.getStore());
            }
        }

        // The rating arrives as a Double and is passed to the RatingBar as a float.
        if (nativeAd.getStarRating() == null) {
            nav.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nav.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nav.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nav.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                nav.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nav.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nav.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Register the native ad with its populated view.
        nav.setNativeAd(nativeAd);

    }

    @Override
    public void resumeBannerAd(FrameLayout bannerContainer) {
        // Finds the banner by the tag set in loadBannerAd; if none was loaded, for example on the
        // Test Lab path, nothing happens.
        AdView adView = bannerContainer.findViewWithTag("BannerAd");
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.resume();
        }
    }

    @Override
    public void showAppOpenAd(Activity activity, AppOpenAdCallback callback) {
        // The holder shows a cached ad at once or loads one first and then shows it.
        appOpenAdManager.showAdWhenReady(activity, callback);
    }

    @Override
    public void setUpBannerAd(FrameLayout bannerContainer) {
        // On a Test Lab device the container is hidden, and no consent request or ad
        // load happens.
        if (adsChecker.isTestLabDevice()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            // The banner load waits for the consent listener; each reported status runs
            // loadBannerAd with that status.
            consentManager.requestInfo(new ConsentManager.ConsentListener() {
                @Override
                public void onStatusChanged(ConsentManager.ConsentStatus consentStatus) {
                    loadBannerAd(bannerContainer, consentStatus);
                }
            });
        }
    }

    /**
     * Holds at most one app open ad. loadingAd blocks overlapping loads, and a cached ad expires 4
     * hours after it loaded. Callers that wait for an ad are served in turn: a loaded ad goes to the
     * first of them, a failed load is reported to all.
     */
    private class AppOpenAdManager {

        /**
         * Replaced by the resource value in the constructor before any load.
         */
        private String adUnitId = "";
        /**
         * The cached ad: null until a load succeeds, and null again after it is dismissed or fails
         * to show.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * True from the start of AppOpenAd.load until either load callback runs.
         */
        private boolean loadingAd = false;
        private boolean showingAd = false;
        /**
         * Wall-clock time in milliseconds of the last successful load; the initial 0 only matters
         * while appOpenAd is null.
         */
        private long loadTime = 0;
        /**
         * Callers waiting for a load, oldest first. Preloads pass a null callback and are never
         * added.
         */
        private final List<AppOpenAd.AppOpenAdLoadCallback> waitingCallbacks = new ArrayList<>();

        public AppOpenAdManager(Context context) {
            adUnitId = context.getString(R.string.news_app_open_ad_unit_id);
        }

        /**
         * An ad counts as available only while cached and younger than four hours.
         */
        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadedWithin(4);
        }

        /**
         * Each load goes through a fresh consent request, so the ad request reflects the current
         * status; a null callback marks a preload with no one waiting.
         */
        private void requestConsentThenLoad(Context context, AppOpenAd.AppOpenAdLoadCallback callback) {
            consentManager.requestInfo(new ConsentManager.ConsentListener() {
                @Override
                public void onStatusChanged(ConsentManager.ConsentStatus consentStatus) {
                    loadAd(context, callback, consentStatus);
                }
            });
        }

        private void loadAd(
                Context context,
                AppOpenAd.AppOpenAdLoadCallback callback,
                ConsentManager.ConsentStatus consentStatus) {
            // The callback is queued before the checks below, so a caller arriving while a load is
            // in flight is still answered when that load finishes.
            if (callback != null) {
                waitingCallbacks.add(callback);
            }
            // Do not load ad if there is an unused ad or one is already loading.
            if (loadingAd || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous load so that requests arriving meanwhile only queue
            // their callbacks.
            loadingAd = true;
            AdRequest request = buildAdRequest(consentStatus);
            // Ads are always requested for portrait orientation.
            AppOpenAd.load(
                    context, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loadingAd = false;
                            // The queue is copied and cleared before notifying, because a waiter's
                            // failure handler can start another load; that load then queues into
                            // the empty list instead of the one being iterated.
                            List<AppOpenAd.AppOpenAdLoadCallback> failed = new ArrayList<>(waitingCallbacks);
                            waitingCallbacks.clear();
                            for (AppOpenAd.AppOpenAdLoadCallback waiting : failed) {
                                waiting.onAdFailedToLoad(loadAdError);
                            }
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // The ad is cached before the first waiter is served, since that
                            // waiter's showAd reads appOpenAd. Other waiters stay queued for a
                            // later load.
                            appOpenAd = ad;
                            loadingAd = false;
                            loadTime = (new Date()).getTime();
                            if (!waitingCallbacks.isEmpty()) {
                                waitingCallbacks.remove(0).onAdLoaded(ad);
                            }
                        }
                    });
        }

        /**
         * Needs appOpenAd to be non-null; both callers reach it only after isAdAvailable or a
         * successful load.
         */
        private void showAd(Activity activity, AppOpenAdCallback callback) {
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            ErrorLog.log("AppOpenAdManager", "Ad dismissed fullscreen content.");
                            // Dropping the used ad makes isAdAvailable false. Preloading then
                            // fetches a replacement for the next waiting caller, if any.
                            appOpenAd = null;
                            showingAd = false;
                            callback.onAdDismissed();
                            requestConsentThenLoad(activity, null);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A show failure is handled like a dismissal, so the caller still gets
                            // onAdDismissed and a replacement is requested.
                            ErrorLog.log("AppOpenAdManager", adError.getMessage());
                            appOpenAd = null;
                            showingAd = false;
                            callback.onAdDismissed();
                            requestConsentThenLoad(activity, null);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            ErrorLog.log("AppOpenAdManager", "Ad showed fullscreen content.");
                        }
                    });
            // The content callback is attached before show so the dismiss and failure events of
            // this show reach it.
            showingAd = true;
            appOpenAd.show(activity);
        }

        /**
         * Compares elapsed wall-clock time with the window: four hours is 4 × 3,600,000 =
         * 14,400,000 ms, so an ad loaded at time t is usable until just before t + 14,400,000.
         */
        private boolean wasLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numHoursMillis = numHours * DateUtils.HOUR_IN_MILLIS;
            return dateDifference < numHoursMillis;
        }

        /**
         * Shows the cached ad at once; otherwise queues a request for the next loaded ad, which is
         * shown on arrival. A failed load is reported as onAdDismissed so the caller can carry on.
         */
        public void showAdWhenReady(Activity activity, AppOpenAdCallback callback) {
            if (isAdAvailable()) {
                showAd(activity, callback);
            } else {
                requestConsentThenLoad(activity, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        callback.onAdDismissed();
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        showAd(activity, callback);
                    }
                });
            }
        }

    }

    /**
     * Given to RequestConfiguration in the constructor as the SDK's test device IDs.
     */
    static String[] testDeviceIds = {
            "02F43714D6A1A14CE494A428C42B9A47", "4CDF0C32A7ABEDD6FA84586F982F55D2",
            "1432EBC5A3604822D9C404DF527287D6", "9C9FD6ED79E9F452E3303DD95AAB6137",
            "532E40514D52C4698CD0CD0394704C54", "FC92D09172FEB47F52FD8ACEC7DCCA15",
            "C0C27D3D55B46977004FB1AF2C0DCECC", "CA8DB96FD2ED2CFF0295AD1B34ABF8FB",
            "18E538F4F5640FE467BD1B1420FF5F2E", "BE8D7508166863B69A0C69BBA5EE40C8",
            "68D599262501168F2A7F9BF022A2BA6C", "9676FF41339A5F34D4BF302859F42E24",
            "CD813EE95F884774DD3B05EE99A19753", "E7AD1B5B2A133BDB833ABD15BF35AE03",
            "32A573EE32157920D44784B578DEEAB8", "88016843EF51F466CED5D29516015845",
            "D23D5B56CBB6F9E502AA60A0EDFCA252", "4FB48DDB3596E1817169AE9CE2D484AD",
            "F9012FA55E4ADE53B107871249C9764E", "28B8ACE903481B1E28ACB92752436ADE",
            "C8A5BA391ACD4DD184F3ED17ACBBFF67", "24CDF7057E589EF0E33EFEA76CF6A586",
            "E32EE56B5EFDDA9E399E813805CA771C", "4B0CFF0210A246C568BFC74B6560A906",
            "87672EB334164012966CA698A87EE52D", "7F4E6825FA88FF8A1633CF29459C3533",
            "F9B0FCE02E3FDB8B4BB27F1B7D682F4E", "CE03B8300B73108B020B9D1D7ADF55EA",
            "B176BEE3B56720C8DEE33C1831CD4434"
    };

}
