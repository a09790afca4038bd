/*
 * Holds the content URIs for stops: the plain stops path, and a second path, stops.groupbyname, on
 * the same provider authority.
 */
package transit.provider;

import android.net.Uri;

public class StopContract {
    static final Uri BASE_URI = Uri.parse("content://com.calrofen.barcelona.provider");

    public static class Stops {
        public static final Uri STOPS_URI = BASE_URI.buildUpon().appendPath("stops").build();

        public static final Uri STOPS_GROUPED_URI = BASE_URI.buildUpon().appendPath("stops.groupbyname").build();
    }
}
