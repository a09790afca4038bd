package androidx.work.impl

import android.content.Context
import java.io.File

/**
 * Helper object for getting the no backup files directory.
 */
object NoBackupDirHelper {
    /**
     * Files in this directory are left out of automatic backups.
     */
    internal fun getDatabaseFolder(context: Context): File = context.noBackupFilesDir
}
