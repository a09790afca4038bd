/*
 * Looks up one stop through a ContentResolver. findStop builds a parameterized selection from a
 * stop code and any number of style values, queries the stops URI, maps the first row with toStop,
 * and closes the cursor. buildSelection and buildSelectionArgs get the same arguments so that
 * placeholders and values line up.
 */
package transit.provider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.calrofen.interurbanos.data.model.Stop;

public class StopRepository {

    private final ContentResolver resolver;

    public StopRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Maps the cursor's current row; findStop calls it only after moveToFirst succeeds.
     */
    public static Stop toStop(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("ZNAME"));
        String lines = cursor.getString(cursor.getColumnIndex("ZCODLINES"));
        String latitude = cursor.getString(cursor.getColumnIndex("ZLATITUDE"));
        String longitude = cursor.getString(cursor.getColumnIndex("ZLONGITUDE"));
        String code = cursor.getString(cursor.getColumnIndex("ZCODSTOP"));
        int style = cursor.getInt(cursor.getColumnIndex("ZSTYLE"));

        return new Stop(name, lines, latitude, longitude, code, style);
    }

    // Selection matching the stop code and one style condition per requested type
    private String buildSelection(String stopCode, int... stopTypes) {
        StringBuilder selection = new StringBuilder();
        selection.append("ZCODSTOP=?")
                .append(" AND ")
                .append("(");

        // Adds one ZSTYLE=? per type, joined by OR; types {1, 3} give ZCODSTOP=? AND (ZSTYLE=? OR
        // ZSTYLE=?).
        for (int i = 0; i < stopTypes.length; i++) {
            selection
                    .append(i == 0 ? "" : " OR ")
                    .append("ZSTYLE=?");
        }

        selection.append(")");

        return selection.toString();
    }

    private String[] buildSelectionArgs(String stopCode, int... stopTypes) {
        // Slot 0 holds the stop code for ZCODSTOP=?, and slot i+1 holds type i, in placeholder
        // order; ("123", 1, 3) gives ["123", "1", "3"].
        String[] selectionArgs = new String[stopTypes.length + 1];
        selectionArgs[0] = stopCode;
        for (int i = 0; i < stopTypes.length; ++i) {
            selectionArgs[i + 1] = String.valueOf(stopTypes[i]);
        }

        return selectionArgs;
    }

    public Stop findStop(String stopCode, int... stopTypes) {
        Stop stop = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(StopContract.Stops.STOPS_URI, null, buildSelection(stopCode, stopTypes), buildSelectionArgs(stopCode, stopTypes), null);
            // Only the first matching row is used; null is returned when the query gives no cursor
            // or no rows.
            if (cursor != null && cursor.moveToFirst()) {
                stop = toStop(cursor);
            }
        } finally {
            // Closes the cursor even if the query or the mapping throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return stop;
    }
}
