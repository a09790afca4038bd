/*
 * Builds the content URI for tract rows by appending the tract path segment to the provider's base
 * URI.
 */
package transit.provider;

import android.net.Uri;

public class TractContract {

    private static final Uri BASE_URI = Uri.parse("content://com.calrofen.barcelona.provider");

    public static class Tracts {
        public static final Uri TRACTS_URI = BASE_URI.buildUpon().appendPath("tract").build();
    }
}
