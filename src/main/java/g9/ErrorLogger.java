package g9;

import android.content.Context;
import android.util.Log;

import com.calrofen.interurbanos.error.LogListener;
import com.calrofen.interurbanos.error.ParameterizedException;

/**
 * Error log listener that writes the log lines and reported exceptions, with their parameters,
 * to the device log.
 */
public class ErrorLogger implements LogListener {

    private static final String TAG = "ErrorLogger";

    public ErrorLogger(Context context) {
    }

    @Override
    public void onIdentifier(String userIdentifier) {
        Log.i(TAG, "Device: " + userIdentifier);
    }

    @Override
    public void onLog(String logTag, String text) {
        Log.d(logTag, text);
    }

    @Override
    public void onException(ParameterizedException exception) {
        Log.e(TAG, exception.getClass().getSimpleName() + " " + exception.getParams(), exception);
    }
}
