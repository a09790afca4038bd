/*
 * Opens the bundled stops SQLite database, which lives in the app's files directory and is not
 * created by SQL. The constructor runs StopsDatabaseInstaller when the file is absent. Both open
 * methods rerun the installer and retry once when opening throws, logging each successful open
 * through StopsProviderLogger. onCreate and onUpgrade only log, so no schema is built or migrated
 * here.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrofen.interurbanos.error.ErrorLog;

import java.io.File;

import transit.provider.StopsDatabaseInstaller;

public class StopsDatabaseHelper extends SQLiteOpenHelper {

    //Database name
    private static final String DATABASE_NAME = "StopsDatabase.sqlite";
    private static final String LOG_TAG = "StopsDatabase";
    //Current version of the database
    private static final int DATABASE_VERSION = 8;
    private Context context;

    public StopsDatabaseHelper(Context context) {
        // The name handed to SQLiteOpenHelper is a full path inside getFilesDir(), the same file
        // that the existence check below tests.
        super(context, context.getFilesDir() + File.separator + DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // SQLiteOpenHelper opens a missing file as a new empty database, which never fails, so
        // the shipped database is put in place before the first open.
        if (!new File(context.getFilesDir(), DATABASE_NAME).exists()) {
            new StopsDatabaseInstaller().install(context);
        }
        ErrorLog.log(LOG_TAG, "Instantiating Database Helper on: " + context.getFilesDir() + File.separator + DATABASE_NAME);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = null;
        try {
            database = super.getReadableDatabase();
            StopsProviderLogger.Companion.logReadOnlyOpen(database);
        } catch (Exception ignored) {
            // Any exception on open, not only a missing file, triggers one install and one retry;
            // if the retry also throws, that exception reaches the caller.
            new StopsDatabaseInstaller().install(context);
            database = super.getReadableDatabase();
            StopsProviderLogger.Companion.logReadOnlyOpen(database);
        }
        return database;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = null;
        try {
            database = super.getWritableDatabase();
            StopsProviderLogger.Companion.logReadWriteOpen(database);
        } catch (Exception ignored) {
            // Same single install-and-retry as the readable path.
            new StopsDatabaseInstaller().install(context);
            database = super.getWritableDatabase();
            StopsProviderLogger.Companion.logReadWriteOpen(database);
        }
        return database;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ErrorLog.log(LOG_TAG, "onCreate() called");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ErrorLog.log(LOG_TAG, "onUpgrade() called oldVersion: " + oldVersion + " newVersion: " + newVersion);
    }

}
