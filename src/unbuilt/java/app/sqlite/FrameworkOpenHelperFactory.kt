/*
 * Lets androidx SQLite code obtain open helpers by copying each field of the given configuration
 * into a new FrameworkSQLiteOpenHelper.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * [SupportSQLiteOpenHelper.Factory] that creates [FrameworkSQLiteOpenHelper] instances.
 */
class FrameworkOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // A new helper is built on every call; nothing is cached, so repeated calls give separate
        // instances.
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }
}
