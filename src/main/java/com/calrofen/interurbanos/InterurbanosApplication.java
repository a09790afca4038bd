/*
 * Starts app-wide services when the process launches and shows an app-open ad when MainActivity
 * starts from a news or card deep link. onCreate registers this object for activity callbacks,
 * builds the ad manager, applies the stored theme mode, initializes crash, error, analytics and
 * config services, runs a one-time file cleanup and creates the network client last.
 * onActivityStarted reads the intent extras and records the shown resource in lastShownAdResource,
 * which is kept across starts so the same link does not show an ad twice in a row.
 */
package com.calrofen.interurbanos;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import app.data.remote.NetworkClient;

import com.calrofen.interurbanos.error.ErrorLog;
import com.calrofen.interurbanos.presentation.MainActivity;

import analytics.Analytics;

import app.ui.CrashHandler;

import app.remoteconfig.RemoteConfig;

import utils.AppPreferences;

import config.ConfigProvider;

import ads.AdManager;
import ads.AdsFactory;

import java.io.File;

public class InterurbanosApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Marker stored in lastShownAdResource for card deep links, which carry no resource id of
     * their own.
     */
    private static String cardResourceUrl = "card";
    /**
     * Lives as long as the Application, so restarting MainActivity with the same extras shows no
     * second ad. Example: news "x" stores "x" and a later start with it is skipped, while a card
     * link then stores "card" and shows.
     */
    private String lastShownAdResource = null;

    private RemoteConfig adPolicy = new RemoteConfig();


    /**
     * Close callback; the cast holds because it is only passed where the activity was already
     * checked to be a MainActivity.
     */
    private static void onNewsAdClosed(Activity activity) {
        ((MainActivity) activity).hideLoadingDialog();
    }

    private static void onCardAdClosed(Activity activity) {
        ((MainActivity) activity).hideLoadingDialog();
    }

    private NetworkClient networkClient;

    protected AdManager adsManager;

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (adPolicy.isNotificationAppOpenAdsEnabled()) {
            if (activity instanceof MainActivity) {
                Bundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    // Each nested Bundle in the extras is checked for a news or card marker;
                    // getBoolean gives false when SHOW_ADS is missing, so no ad is shown then.
                    for (String key : extras.keySet()) {
                        if (extras.get(key) instanceof Bundle) {
                            if (((Bundle) extras.get(key)).containsKey("FROM_DEEPLINK_NEWS")) {
                                // Without RESOURCE_URL this is null and null is stored, so the
                                // repeat check does not stop the next ad for such a link.
                                String newsId = ((Bundle) extras.get(key)).getString("RESOURCE_URL");
                                if (((Bundle) extras.get(key)).getBoolean("SHOW_ADS")) {
                                    if (lastShownAdResource == null || !lastShownAdResource.equals(newsId)) {
                                        ((MainActivity) activity).showLoadingDialog();
                                        // The dialog shown above stays up until the ad-close
                                        // callback hides it.
                                        adsManager.showAppOpenAd(activity, () -> onNewsAdClosed(activity));
                                        lastShownAdResource = newsId;
                                    }
                                }
                            } else if (((Bundle) extras.get(key)).containsKey("FROM_DEEPLINK_CARD")) {
                                if (((Bundle) extras.get(key)).getBoolean("SHOW_ADS")) {
                                    if (lastShownAdResource == null || !lastShownAdResource.equals(cardResourceUrl)) {
                                        ((MainActivity) activity).showLoadingDialog();
                                        adsManager.showAppOpenAd(activity, () -> onCardAdClosed(activity));
                                        lastShownAdResource = cardResourceUrl;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Must be set before any activity starts, since onActivityStarted calls it without a null
        // check.
        adsManager = AdsFactory.Companion.create(this);
        // Any other stored mode leaves the default night mode as it is.
        switch (AppPreferences.getThemeMode(this)) {
            case "FORCE_LIGHT":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "FORCE_DARK":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
        }
        CrashHandler.Companion.init(this);
        ErrorLog.initialize(this);

        Analytics.initialize(this);

        RemoteConfig.Companion.initialize(this);

        ConfigProvider.Companion.init(this);

        AppPreferences.setIntervalDays(this, 30);

        // Delete the stored zoom tables file once and remember that it was done
        if (!AppPreferences.isZoomTablesCleared(this) && !AppPreferences.isZoomTablesClearSkipped(this)) {
            try {
                // File.delete reports a missing file by returning false rather than throwing, so
                // the flag is set whether or not a file existed.
                new File(getFilesDir(), "ZoomTables.data").delete();
                AppPreferences.setZoomTablesCleared(this, true);
            } catch (Exception ignored) {
            }
        }
        // Created last, so getNetworkClient returns null if called before onCreate finishes.
        networkClient = new NetworkClient(this);
    }
}
