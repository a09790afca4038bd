package consent;

import android.content.Context;

/**
 * Gives a screen its own ConsentManager, whose listeners live as long as the screen keeps it; the
 * consent status itself is shared by all of them.
 */
public final class ConsentManagerProvider {

    private ConsentManagerProvider() {
    }

    public static ConsentManager get(Context context) {
        // A new manager on every call, so one manager's status changes reach only its own
        // listeners.
        return new ConsentManager(context);
    }
}
