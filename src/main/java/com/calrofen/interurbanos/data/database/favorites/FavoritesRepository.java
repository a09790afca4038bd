/*
 * Stores favorites and recently visited stops, routes and scheduled journeys through a
 * ContentResolver, reading and writing the tables the favorites provider exposes. Favorites keep a
 * type, key, serialized data and a user_order column that sets their display order; the recent
 * lists are read newest first by date and trimmed to a fixed size before each insert. Writes go
 * through applyBatch with the provider's authority and return the new row id parsed from the URI
 * the provider sends back. Private converters turn cursor rows back into model objects, with
 * FavoriteConverter handling the serialized favorite data.
 */
package com.calrofen.interurbanos.data.database.favorites;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.calrofen.interurbanos.data.model.FavoriteRoute;
import com.calrofen.interurbanos.data.model.FavoriteScheduledJourney;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;

import java.util.ArrayList;
import java.util.List;

import storage.FavoriteConverter;
import storage.FavoriteStore;

public class FavoritesRepository implements FavoriteStore {

    private final ContentResolver resolver;

    /**
     * Turns favorite data into the stored data string and back, with the favorite type choosing
     * how the string is read.
     */
    private final FavoriteConverter converter;

    /**
     * Each repository builds its own FavoriteConverter; all queries and writes go through the
     * given resolver.
     */
    public FavoritesRepository(ContentResolver resolver) {
        this.resolver = resolver;
        this.converter = new FavoriteConverter();
    }

    @Override
    public List<Favorite> getFavorites() {
        List<Favorite> favoritesList;
        // Ordered by user_order ascending, matching the positions reorderFavorites writes.
        Cursor cursor = resolver.query(FavoritesUris.FavoriteUris.favoritesUri, null, null, null, "user_order");
        try {
            // toFavorites returns null, not an empty list, when there are no favorites, and this
            // method passes that on.
            favoritesList = toFavorites(cursor);
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return favoritesList;
    }

    @Override
    public long addFavorite(FavoriteData favorite) throws RemoteException, OperationApplicationException {
        Uri uri = FavoritesUris.FavoriteUris.favoritesUri;
        // The current row count becomes the new favorite's user_order, putting it last, e.g. 3
        // existing rows give order 3.
        Cursor cursor = resolver.query(uri, null, null, null, "user_order");
        // The cursor is only needed for its count and is closed before the insert batch.
        int count = cursor.getCount();
        cursor.close();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("key", favorite.getKey());
        builder.withValue("type", favorite.getType());
        builder.withValue("data", converter.serialize(favorite));
        builder.withValue("user_order", count);
        operations.add(builder.build());

        ContentProviderResult[] results;
        // A one-operation batch runs in a single provider transaction; results[0].uri is the row
        // URI insert built, whose last segment parseId reads as the new id.
        results = resolver.applyBatch("com.calrofen.barcelona.favorites", operations);

        Uri savedUri = results[0].uri;
        return ContentUris.parseId(savedUri);
    }

    @Override
    public Favorite findFavorite(FavoriteData favorite) {
        // Looks up by type and key, so a given item is found whatever its stored data; only the
        // first match is returned.
        Cursor cursor = resolver.query(
                FavoritesUris.FavoriteUris.favoritesUri, null,
                "type=? AND key=?",
                new String[]{String.valueOf(favorite.getType()), favorite.getKey()}, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                return toFavorite(cursor);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        // null means no favorite of that type and key is stored.
        return null;
    }

    @Override
    public List<Stop> getLastVisitedStops() {
        // date DESC puts the most recently visited stop first.
        Cursor cursor = resolver.query(
                FavoritesUris.StopUris.stopsUri, null, null, null,
                "date DESC"
        );

        List<Stop> stops = new ArrayList<>();

        try {
            // moveToFirst is false for an empty cursor, so the loop is skipped and an empty list,
            // not null, is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    stops.add(toStop(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return stops;
    }

    @Override
    public List<FavoriteRoute> getLastVisitedRoutes() {
        // Newest route first; an empty list when none are stored.
        Cursor cursor = resolver.query(
                FavoritesUris.RouteUris.routesUri, null, null, null,
                "date DESC"
        );

        List<FavoriteRoute> routes = new ArrayList<>();

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    routes.add(toFavoriteRoute(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return routes;
    }

    @Override
    public List<FavoriteScheduledJourney> getLastVisitedScheduledJourneys() {
        // Newest journey first; an empty list when none are stored.
        Cursor cursor = resolver.query(
                FavoritesUris.ScheduledJourneyUris.scheduledJourneysUri, null, null, null,
                "date DESC"
        );

        List<FavoriteScheduledJourney> journeys = new ArrayList<>();

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    journeys.add(toScheduledJourney(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return journeys;
    }

    @Override
    public long addStop(Stop stop) throws RemoteException, OperationApplicationException {
        Uri uri = FavoritesUris.StopUris.stopsUri;

        String code;
        // Keep the list short: drop the oldest stop before adding a new one
        Cursor cursor = resolver.query(uri, null, null, null, "date");
        try {
            // Sorted by date ascending, so the first row is the oldest; at 5 or more rows it is
            // removed, so 5 stored stops become 4 and the insert brings the count back to 5.
            if (cursor.getCount() >= 5) {
                cursor.moveToFirst();
                code = cursor.getString(cursor.getColumnIndex("code"));
                // Deletes by code, so every stored row with that code goes, not just the oldest
                // one; this delete is its own provider call, outside the insert batch's
                // transaction.
                resolver.delete(uri, "code=?", new String[]{code});
            }
        } finally {
            cursor.close();
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("code", stop.getCode());
        builder.withValue("style", stop.getStyle());
        builder.withValue("name", stop.getName());
        builder.withValue("lines", stop.getLines());
        builder.withValue("latitude", stop.getLatitude());
        builder.withValue("longitude", stop.getLongitude());
        // The insert time is what the date ordering above and in getLastVisitedStops sorts by.
        builder.withValue("date", System.currentTimeMillis());
        operations.add(builder.build());

        ContentProviderResult[] results;
        results = resolver.applyBatch("com.calrofen.barcelona.favorites", operations);
        Uri savedUri = results[0].uri;
        return ContentUris.parseId(savedUri);
    }

    @Override
    public long addRoute(FavoriteRoute route) throws RemoteException, OperationApplicationException {
        Uri uri = FavoritesUris.RouteUris.routesUri;

        // Keep the list short: drop the oldest route before adding a new one
        Cursor cursor = resolver.query(uri, null, null, null, "date");
        try {
            // Same trimming as addStop with a limit of 8, but the oldest row is removed by its id,
            // so only that one row goes.
            if (cursor.getCount() >= 8) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                resolver.delete(uri, "id=?", new String[]{String.valueOf(id)});
            }
        } finally {
            cursor.close();
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("origin_stop_code", route.getOriginStopCode());
        builder.withValue("origin_stop_name", route.getOriginStopName());
        builder.withValue("origin_stop_style", route.getOriginStopStyle());
        builder.withValue("origin_stop_service", route.getOriginStopService());
        builder.withValue("destination_stop_code", route.getDestinationStopCode());
        builder.withValue("destination_stop_name", route.getDestinationStopName());
        builder.withValue("destination_stop_style", route.getDestinationStopStyle());
        builder.withValue("destination_stop_service", route.getDestinationStopService());
        builder.withValue("date", System.currentTimeMillis());
        operations.add(builder.build());

        ContentProviderResult[] results;
        results = resolver.applyBatch("com.calrofen.barcelona.favorites", operations);
        Uri savedUri = results[0].uri;
        return ContentUris.parseId(savedUri);
    }

    @Override
    public long addScheduledJourney(FavoriteScheduledJourney scheduledJourney) throws RemoteException, OperationApplicationException {
        Uri uri = FavoritesUris.ScheduledJourneyUris.scheduledJourneysUri;

        // Keep the list short: drop the oldest journey before adding a new one
        Cursor cursor = resolver.query(uri, null, null, null, "date");
        try {
            // Limit of 8, oldest row removed by id as in addRoute.
            if (cursor.getCount() >= 8) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                resolver.delete(uri, "id=?", new String[]{String.valueOf(id)});
            }

        } finally {
            cursor.close();
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("origin_stop_code", scheduledJourney.getOriginStopCode());
        builder.withValue("origin_stop_name", scheduledJourney.getOriginStopName());
        builder.withValue("origin_stop_service", scheduledJourney.getOriginStopService());
        builder.withValue("destination_stop_code", scheduledJourney.getDestinationStopCode());
        builder.withValue("destination_stop_name", scheduledJourney.getDestinationStopName());
        builder.withValue("destination_stop_service", scheduledJourney.getDestinationStopService());
        builder.withValue("style", scheduledJourney.getStyle());
        builder.withValue("date", System.currentTimeMillis());
        operations.add(builder.build());

        ContentProviderResult[] results;
        results = resolver.applyBatch("com.calrofen.barcelona.favorites", operations);
        Uri savedUri = results[0].uri;
        return ContentUris.parseId(savedUri);
    }

    @Override
    public int deleteFavorite(long id) {
        // Returns the number of rows deleted, 0 when no favorite has that id; user_order of the
        // remaining favorites is left as it is.
        return resolver.delete(
                FavoritesUris.FavoriteUris.favoritesUri,
                "id=?",
                new String[]{String.valueOf(id)}
        );
    }

    /**
     * Writes each favorite's list index as its user_order, e.g. [C, A, B] gives C 0, A 1, B 2. All
     * updates go in one batch, so the provider applies them in one transaction and either every
     * new order is saved or none; an empty list sends an empty batch.
     */
    @Override
    public void reorderFavorites(List<Favorite> favorites) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder builder;
        for (int i = 0; i < favorites.size(); i++) {
            builder = ContentProviderOperation.newUpdate(
                    FavoritesUris.FavoriteUris.favoritesUri);
            // Rows are matched by id; no expected count is set, so an id with no row updates
            // nothing.
            builder.withSelection("id = ?", new String[]{String.valueOf(favorites.get(i).getId())});
            builder.withValue("user_order", i);
            operations.add(builder.build());
        }

        resolver.applyBatch("com.calrofen.barcelona.favorites", operations);
    }

    /**
     * Rebuilds a Favorite from the row id and the deserialized data, with the stored type telling
     * the converter how to read the data string.
     */
    private Favorite toFavorite(Cursor cursor) {
        return new Favorite(
                cursor.getLong(cursor.getColumnIndex("id")),
                converter.deserialize(
                        cursor.getInt(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("data"))
                )
        );
    }

    /**
     * Returns null for an empty cursor; otherwise one Favorite per row in cursor order.
     */
    private List<Favorite> toFavorites(Cursor cursor) {
        List<Favorite> favorites = null;
        if (cursor.moveToFirst()) {
            favorites = new ArrayList<>();
            do {
                favorites.add(toFavorite(cursor));
            } while (cursor.moveToNext());
        }
        return favorites;
    }

    /**
     * Column values go to Stop in the order name, lines, latitude, longitude, code, style, which
     * differs from the order addStop writes them; coordinates are read back as strings.
     */
    private Stop toStop(Cursor cursor) {
        return new Stop(
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("lines")),
                cursor.getString(cursor.getColumnIndex("latitude")),
                cursor.getString(cursor.getColumnIndex("longitude")),
                cursor.getString(cursor.getColumnIndex("code")),
                cursor.getInt(cursor.getColumnIndex("style")));
    }

    /**
     * Maps each origin and destination column to FavoriteRoute; the style columns are read as ints
     * and the rest as strings.
     */
    private FavoriteRoute toFavoriteRoute(Cursor cursor) {
        return new FavoriteRoute(
                cursor.getString(cursor.getColumnIndex("origin_stop_code")),
                cursor.getString(cursor.getColumnIndex("origin_stop_name")),
                cursor.getInt(cursor.getColumnIndex("origin_stop_style")),
                cursor.getString(cursor.getColumnIndex("origin_stop_service")),
                cursor.getString(cursor.getColumnIndex("destination_stop_code")),
                cursor.getString(cursor.getColumnIndex("destination_stop_name")),
                cursor.getInt(cursor.getColumnIndex("destination_stop_style")),
                cursor.getString(cursor.getColumnIndex("destination_stop_service"))
        );
    }

    /**
     * Maps a journey row to FavoriteScheduledJourney, with the single style column read as an int
     * and passed last.
     */
    private FavoriteScheduledJourney toScheduledJourney(Cursor cursor) {
        return new FavoriteScheduledJourney(
                cursor.getString(cursor.getColumnIndex("origin_stop_code")),
                cursor.getString(cursor.getColumnIndex("origin_stop_name")),
                cursor.getString(cursor.getColumnIndex("origin_stop_service")),
                cursor.getString(cursor.getColumnIndex("destination_stop_code")),
                cursor.getString(cursor.getColumnIndex("destination_stop_name")),
                cursor.getString(cursor.getColumnIndex("destination_stop_service")),
                cursor.getInt(cursor.getColumnIndex("style"))
        );
    }
}
