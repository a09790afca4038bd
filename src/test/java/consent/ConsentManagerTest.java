/*
 * Robolectric test of the ad-consent store. A choice set through one manager from
 * ConsentManagerProvider must be seen by a second manager, both through requestInfo and
 * canRequestAds, and must be reported to listeners.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrofen.interurbanos.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad-consent choice: unknown until made, then kept for every screen's manager. */
@RunWith(AppTestRunner.class)
public class ConsentManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void choiceIsKeptAndReadBackByOtherManagers() {
        ConsentManager privacyScreen = ConsentManagerProvider.get(context);
        List<ConsentManager.ConsentStatus> heard = new ArrayList<>();
        privacyScreen.addListener(heard::add);
        // Before any choice, ads may not be requested.
        assertFalse(privacyScreen.canRequestAds());

        privacyScreen.setConsentStatus(ConsentManager.ConsentStatus.NON_RELEVANT);

        ConsentManager startup = ConsentManagerProvider.get(context);
        List<ConsentManager.ConsentStatus> answered = new ArrayList<>();
        startup.requestInfo(answered::add);
        // The listener added before the choice has heard UNKNOWN and then NON_RELEVANT. The second
        // manager answers with the stored NON_RELEVANT.
        assertEquals(List.of(ConsentManager.ConsentStatus.UNKNOWN, ConsentManager.ConsentStatus.NON_RELEVANT), heard);
        assertEquals(List.of(ConsentManager.ConsentStatus.NON_RELEVANT), answered);
        assertTrue(startup.canRequestAds());
    }
}
