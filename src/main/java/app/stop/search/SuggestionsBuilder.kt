/*
 * Builds the suggestion list of recent stops followed by most-popular stops, with each group under
 * its own header. Both groups are limited by the style filter. onStyleFilterChanged assembles a
 * mixed list of StopSuggestionsHeader and Stop items and passes it to
 * StopSearchController.showStops, which replaces the results adapter.
 */
package app.stop.search

import android.content.ContentResolver
import androidx.loader.app.LoaderManager
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import transit.provider.StopRepository
import stopsearch.StopSearchLoader
import app.lanlaro.StopSuggestionsHeader

/**
 * SuggestionsBuilder builds the suggestions of recent stops and most popular stops,
 * filtered by the given styles, and hands them to the [StopSearchController].
 *
 */
class SuggestionsBuilder(
    private val controller: StopSearchController,
    contentResolver: ContentResolver,
    loaderId: Int,
    styleFilter: IntArray?,
    loaderManager: LoaderManager
) : StopSearchLoader(
    controller, contentResolver, loaderId, styleFilter, loaderManager
) {
    /**
     * The repository is used only to turn most-popular id and style pairs into full stops.
     */
    private val stopDatabase: StopRepository

    init {
        stopDatabase = StopRepository(contentResolver)
    }

    override fun onStyleFilterChanged(styleFilter: IntArray?) {
        val suggestions = ArrayList<Any>()

        val recentStops = favorites.lastVisitedStops
        val filteredRecentStops = ArrayList<Stop>()
        for (stop in recentStops) {
            // A null filter accepts every style. For example, filter [2] keeps only stops whose
            // style is 2.
            if (styleFilter == null || styleFilter.contains(stop.style)) {
                filteredRecentStops.add(stop)
            }
        }

        // The header is added only when at least one recent stop passed the filter, so an empty
        // group shows nothing.
        if (filteredRecentStops.isNotEmpty()) {
            suggestions.add(
                StopSuggestionsHeader(
                    R.string.label_stop_suggestions_header_recent
                )
            )
        }
        for (stop in filteredRecentStops) {
            suggestions.add(stop)
        }

        val mostPopularStops = ArrayList<Pair<String, Int>>()
        // Each pair holds a stop id first and a style second. Only the style is checked here, and
        // the lookup comes later.
        for (stopIdAndStyle in remoteConfig.mostPopularStops) {
            if (styleFilter == null || styleFilter.contains(stopIdAndStyle.second)) {
                mostPopularStops.add(stopIdAndStyle)
            }
        }

        // This header goes in before the lookups, because whether any stop will be found is not
        // yet known.
        if (!mostPopularStops.isEmpty()) {
            suggestions.add(
                StopSuggestionsHeader(
                    R.string.label_stop_suggestions_header_most_popular
                )
            )
        }

        for (stopIdAndStyle in mostPopularStops) {
            val stop = stopDatabase.findStop(
                stopIdAndStyle.first, stopIdAndStyle.second
            )
            // Pairs with no matching stop in the repository are skipped.
            if (stop != null) {
                suggestions.add(stop)
            }
        }
        // A most-popular header with no stop found under it is taken away again.
        if (suggestions.lastOrNull() is StopSuggestionsHeader) {
            suggestions.removeAt(suggestions.size - 1)
        }

        // The list may be empty when nothing passes the filter.
        controller.showStops(suggestions)
    }
}
