package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Names this installation: a random id made on first use and kept in the app's preferences.
 */
public class DeviceIdentifier {

    private static final String KEY_DEVICE_ID = "device_id";
    private final SharedPreferences preferences;

    public DeviceIdentifier(Context context) {
        preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
