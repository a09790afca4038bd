/*
 * Robolectric tests of the manager that AdsFactory builds. The app-open path must call its
 * dismissal callback exactly once when no ad loads, even for a second request made while the first
 * is pending. Banner setup must add an empty AdView tagged "BannerAd". When the test-lab system
 * setting is present, banner setup must instead hide the container and add nothing.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrofen.interurbanos.AppTestRunner;

/** Ads through the app's AdManager: no ad is ever shown, and callers go on as after a closed ad. */
@RunWith(AppTestRunner.class)
public class AdMobAdManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appOpenAdReportsDismissedWhenNoAdLoads() {
        AtomicInteger dismissed = new AtomicInteger();
        AdsFactory.Companion.create(activity).showAppOpenAd(activity, dismissed::incrementAndGet);
        // Idling runs whatever the manager posted to the main looper before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed.get());
    }

    @Test
    public void aSecondAppOpenAdRequestedWhileOneLoadsIsAlsoAnswered() {
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        AdManager ads = AdsFactory.Companion.create(activity);
        ads.showAppOpenAd(activity, first::incrementAndGet);
        // This is requested before any idling, while the first request is still pending, and both
        // callbacks must still fire once.
        ads.showAppOpenAd(activity, second::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.get());
        assertEquals(1, second.get());
    }

    @Test
    public void bannerIsAnEmptyAdViewAndHiddenOnTestLabDevices() {
        FrameLayout container = new FrameLayout(activity);
        AdsFactory.Companion.create(activity).setUpBannerAd(container);
        assertTrue(container.findViewWithTag("BannerAd") instanceof AdView);
        assertEquals(0, ((AdView) container.findViewWithTag("BannerAd")).getChildCount());

        // With this system setting present, the next manager takes the test-lab branch. A fresh
        // container keeps the earlier assertions' view out of the check.
        Settings.System.putString(activity.getContentResolver(), "firebase.test.lab", "true");
        FrameLayout testLabContainer = new FrameLayout(activity);
        AdsFactory.Companion.create(activity).setUpBannerAd(testLabContainer);
        assertEquals(View.GONE, testLabContainer.getVisibility());
        assertEquals(0, testLabContainer.getChildCount());
    }
}
