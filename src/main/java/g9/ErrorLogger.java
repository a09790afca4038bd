/*
 * Implements LogListener. Plain log lines go to Logcat at debug level under their own tag, and
 * exceptions go at error level under ErrorLog. onIdentifier stores the id that later exception
 * lines end with.
 */
package g9;

import android.content.Context;
import android.util.Log;

import com.calrofen.interurbanos.error.LogListener;
import com.calrofen.interurbanos.error.ParameterizedException;

/**
 * Writes the app's error log to Logcat, each exception with its parameters and the installation
 * id.
 */
public class ErrorLogger implements LogListener {

    private static final String TAG = "ErrorLog";
    private String userIdentifier;

    public ErrorLogger(Context context) {
    }

    @Override
    public void onIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    @Override
    public void onLog(String logTag, String text) {
        Log.d(logTag, text);
    }

    @Override
    public void onException(ParameterizedException exception) {
        // Until onIdentifier has been called, the line ends with "device null".
        Log.e(TAG, exception.getClass().getSimpleName() + " " + exception.getParams() + " device " + userIdentifier, exception);
    }
}
