package t9

import android.content.Context
import com.calrofen.barcelona.R
import promo.PromoBannerModel

/**
 * Badges of the bottom tabs: the news tab carries a dot while its promo banner waits to be seen.
 */
class BadgeCounter {
    /** Null for no badge; 0 for a dot without a number. */
    fun countFor(context: Context, itemId: Int): Int? =
        if (itemId == R.id.nav_news && PromoBannerModel(context).shouldShow()) 0 else null
}
