package app.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * What the screens may ask of the main activity that hosts them.
 */
interface MainNavigation {
    /**
     * Nullable, so callers must handle a missing controller.
     */
    val navController: NavController?
    val isLockedForUpdate: Boolean
    fun setBottomNavSelected(itemId: Int)
    fun showBannerAd()
    fun showTapTarget(itemId: Int, title: String)
    fun isCurrentFragment(fragment: Fragment): Boolean
}
