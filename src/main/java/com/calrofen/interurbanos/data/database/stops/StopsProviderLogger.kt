/*
 * Turns content-provider operations and database opens into ErrorLog lines tagged
 * StopsProviderLogger. logOperation builds one pipe-separated line from the operation name, the
 * URI's last path segment, the selection, the comma-joined selection arguments and the formatted
 * ContentValues, using the two private helpers. The open loggers record only the database version.
 */
package com.calrofen.interurbanos.data.database.stops

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.calrofen.interurbanos.error.ErrorLog

class StopsProviderLogger {
    companion object {

        private fun valuesToString(values: ContentValues): String {
            val result = StringBuilder()
            for (key in values.keySet()) {
                // For the key "text" only the value's character count is logged, so "hello"
                // becomes text=5. A null value logs as the word null under any key.
                val value = if ("text" == key) values.get(key)?.toString()?.length.toString() else values.get(key)?.toString();
                if (result.isNotEmpty()) {
                    result.append(" ")
                }
                result.append("$key=$value")
            }
            return result.toString()
        }

        private fun joinArray(array: Array<String>): String {
            val result = StringBuilder()
            for (s in array) {
                if (result.isNotEmpty()) {
                    result.append(",")
                }
                result.append(s)
            }
            return result.toString()
        }

        fun logOperation(operation: String, uri: Uri, selection: String?, selectionArgs: Array<String>?, values: ContentValues?) {
            // Any exception from formatting or from ErrorLog is swallowed, so logging never
            // reaches the caller.
            try {
                ErrorLog.log("StopsProviderLogger", "$operation | ${uri.lastPathSegment} | $selection | ${selectionArgs?.let { joinArray(it) }} | ${values?.let { valuesToString(it) }}")
            } catch (e: Exception) {
            }
        }

        fun logReadWriteOpen(database: SQLiteDatabase) {
            ErrorLog.log("StopsProviderLogger", "Open read-write database connection version: ${database.version}")
        }

        fun logReadOnlyOpen(database: SQLiteDatabase) {
            ErrorLog.log("StopsProviderLogger", "Open read-only database connection version: ${database.version}")
        }
    }
}
