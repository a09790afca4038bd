/*
 * Holds the SQLite companion file suffixes and a log tag for the work database path helper.
 */
package androidx.work.impl

import androidx.work.Logger

internal val suffixes = arrayOf("-journal", "-shm", "-wal")
internal val tag = Logger.tagWithPrefix("WrkDbPathHelper")
