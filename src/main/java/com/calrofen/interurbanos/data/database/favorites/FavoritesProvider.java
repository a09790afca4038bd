/*
 * Serves four SQLite tables through a ContentProvider, mapping each content URI path under one
 * authority to a table. Every entry point resolves the URI with resolveTable, runs the matching
 * SQLite call and, for writes, turns on foreign keys and notifies observers of the URI. Query
 * cursors are registered for those notifications so they see later writes. applyBatch wraps a list
 * of operations in one transaction.
 */
package com.calrofen.interurbanos.data.database.favorites;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

import storage.FavoritesDatabaseHelper;

public class FavoritesProvider extends ContentProvider {

    /**
     * Only the four bare table paths are registered, so a URI with an id segment such as
     * favorites/7 finds no match and resolveTable throws.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private FavoritesDatabaseHelper databaseHelper;

    /**
     * Only applyBatch synchronizes on this lock; single insert, update and delete calls do not.
     */
    private Object lock = new Object();

    /**
     * Result of resolveTable: the table name, the matcher code that insert uses to pick the
     * returned URI form, and the selection passed through unchanged.
     */
    private class TableQuery {
        public String table;
        public int uriCode;

        public String selection;
        public String[] selectionArgs;
    }

    @Override
    public boolean onCreate() {
        databaseHelper = new FavoritesDatabaseHelper(getContext());

        URI_MATCHER.addURI("com.calrofen.barcelona.favorites", "favorites", 0);
        URI_MATCHER.addURI("com.calrofen.barcelona.favorites", "last_visited_stops", 100);
        URI_MATCHER.addURI("com.calrofen.barcelona.favorites", "last_visited_routes", 200);
        URI_MATCHER.addURI("com.calrofen.barcelona.favorites", "last_visited_scheduled_journeys", 300);

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TableQuery tableQuery = resolveTable(uri, selection, selectionArgs);
        if (tableQuery.table == null) {
            throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query(tableQuery.table, projection, tableQuery.selection, tableQuery.selectionArgs, null, null, sortOrder);
        // Lets the cursor refresh when a write below calls notifyChange for the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are declared for these URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        TableQuery tableQuery = resolveTable(uri, null, null);
        if (tableQuery.table == null) {
            throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // Foreign-key enforcement is off by default in SQLite and set per connection, so it is
        // switched on before each write.
        sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
        // insertOrThrow raises SQLException on failure instead of returning -1, so a failed insert
        // never reaches notifyChange.
        long id = sqLiteDatabase.insertOrThrow(tableQuery.table, null, contentValues);
        getContext().getContentResolver().notifyChange(uri, null);
        switch (tableQuery.uriCode) {
            case 0:
                // Example: a new favorites row with id 12 gives the favorites table URI with 12
                // appended as a path segment.
                return FavoritesUris.FavoriteUris.buildUriForId(String.valueOf(id));
            case 100:
                return FavoritesUris.StopUris.buildUriForId(String.valueOf(id));
            case 200:
                return FavoritesUris.RouteUris.buildUriForId(String.valueOf(id));
            case 300:
                return FavoritesUris.ScheduledJourneyUris.buildUriForId(String.valueOf(id));
            default:
                throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        TableQuery tableQuery = resolveTable(uri, null, null);
        if (tableQuery.table == null) {
            throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
        // The caller's selection is used directly here; resolveTable only supplies the table.
        int count = sqLiteDatabase.update(tableQuery.table, contentValues, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TableQuery tableQuery = resolveTable(uri, selection, selectionArgs);
        if (tableQuery.table == null) {
            throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
        int count = sqLiteDatabase.delete(tableQuery.table, tableQuery.selection, tableQuery.selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        synchronized (this.lock) {
            SQLiteDatabase sqLiteDatabase = this.databaseHelper.getWritableDatabase();
            sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
            // Each operation calls back into insert, update or delete, whose getWritableDatabase
            // returns this same database, so they join this transaction; if any throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every operation.
            sqLiteDatabase.beginTransaction();
            try {
                int operationsCount = operations.size();
                ContentProviderResult[] results = new ContentProviderResult[operationsCount];

                for (int i = 0; i < operationsCount; i++) {
                    ContentProviderOperation operation = operations.get(i);
                    // Passing the results array lets later operations refer back to ids produced
                    // by earlier ones.
                    results[i] = operation.apply(this, results, i);
                }
                sqLiteDatabase.setTransactionSuccessful();
                return results;
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    private TableQuery resolveTable(Uri uri, String selection, String[] selectionArgs) {
        String table = null;
        int uriCode = URI_MATCHER.match(uri);
        TableQuery tableQuery = new TableQuery();

        tableQuery.uriCode = uriCode;
        tableQuery.selection = selection;
        tableQuery.selectionArgs = selectionArgs;

        // Codes 0, 100, 200 and 300 match the paths registered in onCreate; anything else,
        // including NO_MATCH, throws IllegalArgumentException.
        switch (uriCode) {
            case 0:
                table = "favorites";
                break;
            case 100:
                table = "last_visited_stops";
                break;
            case 200:
                table = "last_visited_routes";
                break;
            case 300:
                table = "last_visited_scheduled_journeys";
                break;
            default:
                throw new IllegalArgumentException("Uri " + uri.toString() + " not found");
        }
        tableQuery.table = table;
        return tableQuery;
    }

}
