/*
 * Adds a statement's execution calls to the binding wrapper; because the same SQLiteStatement is
 * also passed to the superclass, values bound through the inherited methods apply to the statement
 * these methods run.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * A [SupportSQLiteStatement] wrapper around [SQLiteStatement].
 */
class SqliteStatementWrapper(private val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SupportSQLiteStatement {
    override fun execute() {
        statement.execute()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun simpleQueryForLong(): Long {
        return statement.simpleQueryForLong()
    }

    override fun simpleQueryForString(): String? {
        // The return type is nullable, so a null from the framework statement passes through
        // unchanged.
        return statement.simpleQueryForString()
    }
}
