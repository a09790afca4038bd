package transit.provider;

import android.content.Context;

import com.calrofen.interurbanos.error.ErrorLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the stops database shipped in the assets at filesDir/StopsDatabase.sqlite, where
 * StopsDatabaseHelper opens it, replacing whatever file is there.
 */
public class StopsDatabaseInstaller {

    private static final String DATABASE_NAME = "StopsDatabase.sqlite";
    private static final String LOG_TAG = "StopsDatabaseInstaller";

    public void install(Context context) {
        File database = new File(context.getFilesDir(), DATABASE_NAME);
        // Journal files left by an earlier file would be replayed over the new one.
        for (String suffix : new String[]{"-journal", "-wal", "-shm"}) {
            // Removing these is best effort; a file that is absent is simply not there to delete.
            new File(database.getPath() + suffix).delete();
        }
        // FileOutputStream truncates an existing file. On a read or write error only a log line is
        // written, and whatever part was copied stays.
        try (InputStream input = context.getAssets().open(DATABASE_NAME);
             OutputStream output = new FileOutputStream(database)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the asset. Only the bytes read in each pass are
            // written.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            ErrorLog.log(LOG_TAG, "Stops database installed on: " + database);
        } catch (IOException e) {
            ErrorLog.log(LOG_TAG, "Stops database not installed: " + e.getMessage());
        }
    }
}
