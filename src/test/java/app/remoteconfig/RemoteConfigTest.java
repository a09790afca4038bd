package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrofen.interurbanos.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote config read from the defaults the app ships. */
@RunWith(AppTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void valuesComeFromTheShippedDefaults() {
        // Robolectric does not create the manifest's providers as a device does at process start.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // Initialized after the provider has run, so Firebase already has its default app.
        RemoteConfig.Companion.initialize(RuntimeEnvironment.getApplication());
        RemoteConfig config = new RemoteConfig();

        // Each expected value mirrors a shipped default; changing one means changing the other.
        assertEquals(30, config.getMinVersionCode());
        assertTrue(config.isNotificationAppOpenAdsEnabled());
        assertEquals(4, config.getMostPopularStops().size());
        // Order matters: this pair must be at index 2.
        assertEquals(new kotlin.Pair<>("71801", 1), config.getMostPopularStops().get(2));
        assertFalse(config.getTransportConfig("bus").getNativeAdsEnabled());
    }
}
