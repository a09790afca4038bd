/*
 * Converts the row a services cursor is positioned on into a Service, reading seven columns by
 * their Z-prefixed names.
 */
package transit.provider;

import android.database.Cursor;

import com.calrofen.interurbanos.data.model.Service;

public class ServiceCursorMapper {

    public static Service toService(Cursor cursor) {
        // Nothing here moves the cursor, so the caller must position it on a row first, and each
        // named column must be present in the projection.
        int id = cursor.getInt(cursor.getColumnIndex("Z_PK"));
        String name = cursor.getString(cursor.getColumnIndex("ZSERVICENAME"));
        int style = cursor.getInt(cursor.getColumnIndex("ZSTYLE"));
        String idf = cursor.getString(cursor.getColumnIndex("ZSERVICEIDF"));
        String origin = cursor.getString(cursor.getColumnIndex("ZORIGIN"));
        String destination = cursor.getString(cursor.getColumnIndex("ZDESTINATION"));
        String scheduleCode = cursor.getString(cursor.getColumnIndex("ZSCHEDULECODE"));

        return new Service(id, name, style, idf, origin, destination, scheduleCode);
    }
}
