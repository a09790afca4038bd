package device;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identifier (Android's ANDROID_ID), under which error reports are filed.
 */
public class DeviceIdentifier {

    private final Context context;

    public DeviceIdentifier(Context context) {
        this.context = context;
    }

    /**
     * Null when the device has none.
     */
    public String getDeviceId() {
        // Read from the system on each call; this class keeps no copy.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
