/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind and close call unchanged, so bind indices follow SQLite's 1-based convention. The
 * class is open so that statement wrappers can reuse these binding methods.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * [SupportSQLiteProgram] that delegates to a framework [SQLiteProgram].
 */
open class SqliteProgramWrapper(private val program: SQLiteProgram) : SupportSQLiteProgram {
    override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    override fun close() {
        // Closing releases the wrapped program; the wrapper holds nothing else.
        program.close()
    }
}
