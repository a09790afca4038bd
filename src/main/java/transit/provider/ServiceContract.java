/*
 * Builds the content URI for service rows by appending the services path segment to the provider's
 * base URI.
 */
package transit.provider;

import android.net.Uri;

public class ServiceContract {
    private static final Uri BASE_URI = Uri.parse("content://com.calrofen.barcelona.provider");

    public static class Services {
        public static final Uri SERVICES_URI = BASE_URI.buildUpon().appendPath("services").build();
    }
}
