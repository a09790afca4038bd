/*
 * Keeps the app's flags in one private SharedPreferences file, reached through prefs(). Setters
 * write with apply(): the value changes in memory at once and reaches disk later, so a read right
 * after a write sees the new value. requestNotificationPermission gates on
 * shouldRequestNotifications. It records both asked flags before starting the permission screen,
 * so the screen opens at most once.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity

/**
 * The app's flags kept in SharedPreferences: theme mode, one-time prompts and highlights.
 */
object AppPreferences {
    private const val PREFS = "app_settings"
    private const val KEY_THEME_MODE = "theme_mode"
    private const val KEY_INTERVAL_DAYS = "interval_days"
    private const val KEY_ZOOM_TABLES_CLEARED = "zoom_tables_cleared"
    private const val KEY_ZOOM_TABLES_SKIPPED = "zoom_tables_skipped"
    private const val KEY_PERMISSION_REQUESTED = "permission_requested"
    private const val KEY_NOTIFICATIONS_ASKED = "notifications_asked"
    private const val KEY_FAVORITE_HIGHLIGHT = "favorite_highlight_shown"
    private const val KEY_FIRST_PERMISSION_REQUEST = "first_permission_request"

    /**
     * Android caches a SharedPreferences instance per name, so repeated calls share one object.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** "FORCE_LIGHT", "FORCE_DARK", or "SYSTEM" to follow the device. */
    @JvmStatic
    fun getThemeMode(context: Context): String = prefs(context).getString(KEY_THEME_MODE, "SYSTEM")!!

    @JvmStatic
    fun setIntervalDays(context: Context, days: Int) =
        prefs(context).edit().putInt(KEY_INTERVAL_DAYS, days).apply()

    @JvmStatic
    fun isZoomTablesCleared(context: Context) = prefs(context).getBoolean(KEY_ZOOM_TABLES_CLEARED, false)

    @JvmStatic
    fun isZoomTablesClearSkipped(context: Context) = prefs(context).getBoolean(KEY_ZOOM_TABLES_SKIPPED, false)

    @JvmStatic
    fun setZoomTablesCleared(context: Context, cleared: Boolean) =
        prefs(context).edit().putBoolean(KEY_ZOOM_TABLES_CLEARED, cleared).apply()

    /** True on Android 13+ while the notification screen has not been shown in this or an earlier start. */
    @JvmStatic
    fun shouldRequestNotifications(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
            !prefs(context).getBoolean(KEY_NOTIFICATIONS_ASKED, false) &&
            !prefs(context).getBoolean(KEY_PERMISSION_REQUESTED, false)

    /**
     * Setting this back to false does not allow a new request on its own, because
     * KEY_NOTIFICATIONS_ASKED must also be false.
     */
    @JvmStatic
    fun setPermissionRequested(context: Context, requested: Boolean) =
        prefs(context).edit().putBoolean(KEY_PERMISSION_REQUESTED, requested).apply()

    /** Opens the notification permission screen once; later calls do nothing. */
    @JvmStatic
    fun requestNotificationPermission(context: Context) {
        // On Android 13 with the permission not granted and both flags unset, the first call
        // writes both flags as true and opens the screen. The next call finds the flags true and
        // does nothing. Below Android 13 the version check fails first and no flag is written.
        if (shouldRequestNotifications(context)) {
            prefs(context).edit().putBoolean(KEY_NOTIFICATIONS_ASKED, true)
                .putBoolean(KEY_PERMISSION_REQUESTED, true).apply()
            NotificationPermissionActivity.start(context)
        }
    }

    /**
     * StopTracker reads this; once it is true, the favourite tap target is not shown again.
     */
    @JvmStatic
    fun isFavoriteHighlightShown(context: Context) = prefs(context).getBoolean(KEY_FAVORITE_HIGHLIGHT, false)

    @JvmStatic
    fun setFavoriteHighlightShown(context: Context, shown: Boolean) =
        prefs(context).edit().putBoolean(KEY_FAVORITE_HIGHLIGHT, shown).apply()

    /**
     * A null context, or a flag never written, counts as the first request.
     */
    @JvmStatic
    fun isFirstPermissionRequest(context: Context?) =
        context == null || prefs(context).getBoolean(KEY_FIRST_PERMISSION_REQUEST, true)

    @JvmStatic
    fun setFirstPermissionRequest(context: Context?, first: Boolean) {
        // With a null context nothing is written, so the flag keeps its stored value.
        context?.let { prefs(it).edit().putBoolean(KEY_FIRST_PERMISSION_REQUEST, first).apply() }
    }
}
