package fa

import com.calrofen.barcelona.R

/** The start screens of the bottom tabs: no up arrow is shown on them. */
class TopLevelDestinations {
    /**
     * A new set on each call; any screen not listed shows an up arrow.
     */
    fun get(): Set<Int> = setOf(
        R.id.favoritesScreen,
        R.id.serviceMapTransportList,
        R.id.newsListScreen,
        R.id.settingsScreen
    )
}
