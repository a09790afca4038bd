package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's choice on personalised ads: RELEVANT (personalised), NON_RELEVANT (non-personalised)
 * or UNKNOWN (not chosen yet). The choice is kept in the app's preferences, so every manager reads
 * the same one; the consent form is the User Messaging Platform's.
 */
public class ConsentManager {

    public enum ConsentStatus {
        UNKNOWN, NON_RELEVANT, RELEVANT
    }

    public interface ConsentListener {
        /** A consent form was loaded and is being shown. */
        default void onFormAvailable() {
        }

        void onStatusChanged(ConsentStatus status);

        default void onFormClosed() {
        }
    }

    private static final String PREFERENCES = "consent";
    private static final String KEY_STATUS = "consent_status";

    private final Context context;
    private final SharedPreferences preferences;
    private final List<ConsentListener> listeners = new ArrayList<>();

    ConsentManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The listener hears the current status at once, then every change and form event of this
     * manager.
     */
    public void addListener(ConsentListener listener) {
        listeners.add(listener);
        listener.onStatusChanged(getConsentStatus());
    }

    /** Answers the current status to this listener only. */
    public void requestInfo(ConsentListener listener) {
        listener.onStatusChanged(getConsentStatus());
    }

    /** Ads may be requested once the user has chosen, personalised or not. */
    public boolean canRequestAds() {
        return getConsentStatus() != ConsentStatus.UNKNOWN;
    }

    public void setConsentStatus(ConsentStatus status) {
        // apply() writes to disk later, but the in-memory value changes at once, so the next read
        // sees the new status.
        preferences.edit().putString(KEY_STATUS, status.name()).apply();
        // Iterating a copy lets a listener add another while being notified without a
        // ConcurrentModificationException.
        for (ConsentListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Loads the consent form and shows it over this manager's activity; without an activity to show
     * it on, or when it cannot be loaded, the form counts as closed.
     */
    public void showForm() {
        // The form can be shown only over an Activity; the provider passes on whatever context it
        // is given.
        if (!(context instanceof Activity)) {
            notifyFormClosed();
            return;
        }
        UserMessagingPlatform.loadConsentForm(context, form -> {
            for (ConsentListener listener : new ArrayList<>(listeners)) {
                // Listeners hear that the form is available before it is shown.
                listener.onFormAvailable();
            }
            // This callback runs when the form is dismissed, whether or not there was an error, so
            // both count as closed.
            form.show((Activity) context, formError -> notifyFormClosed());
        }, formError -> notifyFormClosed());
    }

    private void notifyFormClosed() {
        for (ConsentListener listener : new ArrayList<>(listeners)) {
            listener.onFormClosed();
        }
    }

    private ConsentStatus getConsentStatus() {
        String status = preferences.getString(KEY_STATUS, null);
        // The stored string is an enum name; renaming a constant makes valueOf throw for values
        // already saved.
        return status != null ? ConsentStatus.valueOf(status) : ConsentStatus.UNKNOWN;
    }
}
