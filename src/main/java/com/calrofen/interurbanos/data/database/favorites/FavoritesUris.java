/*
 * Builds the content URIs for the favorites provider: one base URI for the authority, and for each
 * table a nested class with the table URI and a helper that appends a row id. The provider returns
 * these id URIs from insert, and FavoritesRepository queries the table URIs and reads row ids back
 * from the id form.
 */
package com.calrofen.interurbanos.data.database.favorites;

import android.net.Uri;

public class FavoritesUris {
    // content://com.calrofen.barcelona.favorites
    private static final Uri baseUri = Uri.parse("content://com.calrofen.barcelona.favorites");

    /**
     * {@link Uri} references for table favorites.
     */

    public static class FavoriteUris {

        // /favorites
        public static final Uri favoritesUri =
                baseUri.buildUpon()
                        .appendPath("favorites")
                        .build();

        /**
         * Appends the id as one path segment, e.g. id "12" gives the favorites URI followed by
         * /12; this form is not registered in the provider's URI matcher.
         */
        public static Uri buildUriForId(String id) {
            return favoritesUri.buildUpon().appendPath(id).build();
        }
    }

    /**
     * {@link Uri} references for table stops.
     */
    public static class StopUris {
        // /last_visited_stops
        public static final Uri stopsUri =
                baseUri.buildUpon()
                        .appendPath("last_visited_stops")
                        .build();

        /**
         * Same id-appending scheme for the last-visited stops table.
         */
        public static Uri buildUriForId(String id) {
            return stopsUri.buildUpon().appendPath(id).build();
        }
    }

    /**
     * {@link Uri} references for table routes.
     */
    public static class RouteUris {
        // /last_visited_routes
        public static final Uri routesUri =
                baseUri.buildUpon()
                        .appendPath("last_visited_routes")
                        .build();

        public static Uri buildUriForId(String id) {
            return routesUri.buildUpon().appendPath(id).build();
        }
    }

    /**
     * {@link Uri} references for table scheduled journeys.
     */
    public static class ScheduledJourneyUris {
        // /last_visited_scheduled_journeys
        public static final Uri scheduledJourneysUri =
                baseUri.buildUpon()
                        .appendPath("last_visited_scheduled_journeys")
                        .build();

        public static Uri buildUriForId(String id) {
            return scheduledJourneysUri.buildUpon().appendPath(id).build();
        }
    }
}
