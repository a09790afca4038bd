package util

import java.util.Locale

/** Helpers for the values the app puts into its SQL. */
object SqlUtils {

    /**
     * The user's text as a literal GLOB pattern against a `lower(...)` column: lowercased, with
     * GLOB's wildcards `*`, `?` and `[` matched as themselves.
     */
    @JvmStatic
    fun escape(text: String?): String {
        // Null is treated as empty text.
        val lower = (text ?: "").lowercase(Locale.ROOT)
        val escaped = StringBuilder(lower.length)
        for (c in lower) {
            // Example: "Bus*[1]" becomes "bus[*][[]1]". A lone ']' already matches itself in GLOB.
            if (c == '*' || c == '?' || c == '[') escaped.append('[').append(c).append(']') else escaped.append(c)
        }
        return escaped.toString()
    }
}
