/*
 * Converts the row a tract cursor is positioned on into a Tract with its direction, order, stop
 * code, name and lines.
 */
package transit.provider;

import android.database.Cursor;

import com.calrofen.interurbanos.data.model.Tract;

public class TractCursorMapper {

    public static Tract toTract(Cursor cursor) {
        // Reads whichever row the cursor is on; the caller must move it there first.
        int direction = cursor.getInt(cursor.getColumnIndex("ZDIRECTION"));
        int order = cursor.getInt(cursor.getColumnIndex("ZORDER"));
        String code = cursor.getString(cursor.getColumnIndex("ZCODSTOP"));
        String name = cursor.getString(cursor.getColumnIndex("ZNAME"));
        String lines = cursor.getString(cursor.getColumnIndex("ZCODLINES"));

        return new Tract(direction, order, code, name, lines);
    }
}
