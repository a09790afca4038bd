package checks;

import android.content.Context;
import android.provider.Settings;

/**
 * Tells whether ads must stay off on this device: on a Firebase Test Lab device (its system
 * setting "firebase.test.lab" is "true"), where automated taps on ads would count as invalid
 * clicks.
 */
public class AdsChecker {

    private final Context context;

    public AdsChecker(Context context) {
        this.context = context;
    }

    public boolean isTestLabDevice() {
        // Comparing from the literal keeps a missing setting (null) from throwing; it counts as
        // not a test device.
        return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
    }
}
