package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform (the ad-consent SDK), whose forms come from Google's
 * servers. The form it loads shows nothing and reports itself dismissed with no error; both
 * answers come on the main thread, as the SDK's do. The app keeps the consent status itself.
 */
public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    /**
     * onFailure is never called; the SDK can fail the load.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        ConsentForm form = (activity, listener) -> main.post(() -> listener.onConsentFormDismissed(null));
        main.post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }
}
