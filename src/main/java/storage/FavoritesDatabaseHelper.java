/*
 * Opens favorites.db and, when the file does not yet exist, creates four tables in onCreate:
 * favourites and the recent stops, routes and scheduled journeys. Each table has an autoincrement
 * id and, except favorites, a date column.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database: the user's favourites, in their order, and the recently visited
 * stops, routes and scheduled journeys.
 */
public class FavoritesDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorites.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, because onCreate
     * runs only for a database not yet created.
     */
    private static final int DATABASE_VERSION = 1;

    public FavoritesDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A favourite's payload is kept as JSON text in data, and type tells which class to read
        // it back into, as FavoriteConverter does. user_order is 0 for rows inserted without an
        // order.
        db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL,"
                + " type INTEGER NOT NULL, data TEXT NOT NULL, user_order INTEGER NOT NULL DEFAULT 0)");
        // Coordinates are stored as TEXT, not as numbers.
        db.execSQL("CREATE TABLE last_visited_stops (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT,"
                + " style INTEGER, name TEXT, lines TEXT, latitude TEXT, longitude TEXT, date INTEGER)");
        // Origin and destination each keep their own code, name, style and service.
        db.execSQL("CREATE TABLE last_visited_routes (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " origin_stop_code TEXT, origin_stop_name TEXT, origin_stop_style INTEGER,"
                + " origin_stop_service TEXT, destination_stop_code TEXT, destination_stop_name TEXT,"
                + " destination_stop_style INTEGER, destination_stop_service TEXT, date INTEGER)");
        // Unlike routes, one style column serves both ends of a scheduled journey.
        db.execSQL("CREATE TABLE last_visited_scheduled_journeys (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " origin_stop_code TEXT, origin_stop_name TEXT, origin_stop_service TEXT,"
                + " destination_stop_code TEXT, destination_stop_name TEXT,"
                + " destination_stop_service TEXT, style INTEGER, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: there is nothing to upgrade from.
    }
}
