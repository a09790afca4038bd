/*
 * Serves read-only queries over the stops database to content resolvers. onCreate creates the
 * StopsDatabaseHelper and registers five paths under one authority. query turns the matched URI
 * into a table, optional join and grouping via buildQuery, then reads through the helper. If
 * SQLite reports a missing table, it closes the helper, reinstalls the database, logs a repair
 * warning and queries again. Insert, update and delete always throw, so the data only changes
 * through the installer.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.calrofen.interurbanos.error.ErrorLog;
import transit.provider.StopsDatabaseInstaller;
import com.calrofen.interurbanos.presentation.initialization.error.StopsDatabaseRepairedWarning;

public class StopsProvider extends ContentProvider {

    /**
     * Static and filled in onCreate; a URI matched before then gets NO_MATCH (-1), which
     * buildQuery rejects with IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private StopsDatabaseHelper dbHelper;

    private String qualify(String table, String column) {
        return table + "." + column;
    }

    /**
     * Per-call result of buildQuery; selection and selectionArgs are passed through unchanged from
     * the caller.
     */
    private class QueryParams {
        public String table;
        public int match;
        public String groupBy;
        public String selection;
        public String[] selectionArgs;
    }

    /**
     * Example: the path stops.groupbyname matches 3, giving table ZSTOP and GROUP BY ZNAME,ZSTYLE;
     * an unregistered path throws here, before any database access.
     */
    private QueryParams buildQuery(Uri uri, String selection, String[] selectionArgs) {
        QueryParams queryParams = new QueryParams();
        int match = uriMatcher.match(uri);
        queryParams.match = match;
        queryParams.selection = selection;
        queryParams.selectionArgs = selectionArgs;

        // Codes: 0 stops, 1 timetables, 3 stops grouped by name, 4 services, 6 tract
        switch (match) {
            case 1:
                queryParams.table = "ZSERVICE";
                break;
            case 4:
                queryParams.table = "ZSERVICE";
                break;
            case 0:
            case 3:
                queryParams.table = "ZSTOP";
                break;
            // Joins each stop to its tract rows and each tract row to its service. Z_PK exists in
            // both ZSTOP and ZSERVICE, so callers must write it qualified, as in ZSTOP.Z_PK, in
            // projection and selection, or SQLite reports an ambiguous column.
            case 6:
                queryParams.table = "ZSTOP"
                        + " INNER JOIN "
                        + "ZTRACT"
                        + " ON "
                        + qualify("ZSTOP", "Z_PK")
                        + "="
                        + qualify("ZTRACT", "ZSTOPID")
                        + " INNER JOIN "
                        + "ZSERVICE"
                        + " ON "
                        + qualify("ZTRACT", "ZSERVICEID")
                        + "="
                        + qualify("ZSERVICE", "Z_PK");
                break;
            default:
                throw new IllegalArgumentException("Uri " + uri.toString() + " not found");
        }

        // Only the grouped-by-name stops path collapses rows that share the same ZNAME and ZSTYLE
        // into one.
        if (queryParams.match == 3) {
            queryParams.groupBy = "ZNAME" + "," + "ZSTYLE";
        }

        return queryParams;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new StopsDatabaseHelper(getContext());
        uriMatcher.addURI("com.calrofen.barcelona.provider", "stops", 0);
        uriMatcher.addURI("com.calrofen.barcelona.provider", "stops.groupbyname", 3);
        uriMatcher.addURI("com.calrofen.barcelona.provider", "timetables", 1);
        uriMatcher.addURI("com.calrofen.barcelona.provider", "services", 4);
        uriMatcher.addURI("com.calrofen.barcelona.provider", "tract", 6);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryParams params = buildQuery(uri, selection, selectionArgs);
        if (params.table == null) {
            throw new IllegalArgumentException("Unknown table for uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StopsProviderLogger.Companion.logOperation("query", uri, selection, selectionArgs, null);
        Cursor c;
        try {
            c = db.query(params.table, projection, params.selection, params.selectionArgs, params.groupBy, null, sortOrder);
        } catch (SQLiteException exception) {
            // Install the database if its tables are missing, then retry
            if (exception.getMessage().contains("no such table")) {
                // The open connection would go on reading the file being replaced, so it is
                // closed first and reopened on the installed file.
                dbHelper.close();
                new StopsDatabaseInstaller().install(getContext());
                ErrorLog.logException(new StopsDatabaseRepairedWarning(exception.getMessage()));
                db = dbHelper.getReadableDatabase();
            }
            // Runs for every SQLiteException. After a reinstall it uses the reopened database;
            // otherwise it retries once on the same connection. A second failure propagates to the
            // caller.
            c = db.query(params.table, projection, params.selection, params.selectionArgs, params.groupBy, null, sortOrder);
        }
        // Lets the cursor refresh when something notifies this URI; nothing in this provider does,
        // since it never writes.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Cannot insert into this database");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Cannot update into this database");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Cannot delete from this database");
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

}
