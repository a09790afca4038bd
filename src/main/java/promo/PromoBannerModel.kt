/*
 * A MenuEntry whose visibility combines a private preferences file with the app's notification
 * setting. The primary click asks for the notification permission, the secondary click stores the
 * removal flag so that shouldShow() turns false from then on, and performAction() records when the
 * banner was last shown.
 */
package promo

import android.content.Context
import android.view.View
import app.model.MenuEntry
import com.calrofen.barcelona.R
import utils.AppPreferences

/**
 * The news list's banner that invites the user to turn on news notifications: shown while they are
 * off and the banner has not been removed.
 */
class PromoBannerModel(private val context: Context) : MenuEntry {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The removed flag wins: once it is set, the banner stays hidden even while notifications are
     * still to be requested.
     */
    fun shouldShow(): Boolean =
        !prefs.getBoolean(KEY_REMOVED, false) && AppPreferences.shouldRequestNotifications(context)

    override val titleColor: Int = 0

    override val iconTintColor: Int = R.color.colorPrimary

    override val primaryClickListener: View.OnClickListener =
        View.OnClickListener { AppPreferences.requestNotificationPermission(context) }

    override val secondaryClickListener: View.OnClickListener =
        View.OnClickListener { prefs.edit().putBoolean(KEY_REMOVED, true).apply() }

    override val subtitle: String = context.getString(R.string.promo_notifications_subtitle)

    override val icon: Int = R.drawable.ic_tab_news

    override val title: String = context.getString(R.string.promo_notifications_title)

    override fun performAction() {
        // apply() writes in the background, so this returns before the timestamp reaches disk.
        prefs.edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val PREFS = "promo_banner"
        private const val KEY_REMOVED = "removed"
        private const val KEY_LAST_SHOWN = "last_shown"
    }
}
