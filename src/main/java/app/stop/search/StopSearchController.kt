package app.stop.search

import android.content.ContentResolver
import android.database.Cursor
import android.widget.EditText
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.interurbanos.data.model.Stop
import stopsearch.StopSearchCallbacks
import app.lanlaro.StopSuggestionsAdapter

/**
 * StopSearchController is responsible of filling the results recyclerview of the stop search.
 *
 * The stops of a loaded cursor are shown with a [StopsAdapter], while the suggestions of recent
 * stops and most popular ones built by [SuggestionsBuilder] are shown with a [StopSuggestionsAdapter].
 *
 */
class StopSearchController(
    loaderId: Int,
    searchView: EditText,
    contentResolver: ContentResolver,
    loaderManager: LoaderManager,
    styleFilter: IntArray?,
    private val resultsRecyclerView: RecyclerView, onStopSelected: ((Stop) -> Unit)?
) : StopSearchCallbacks(
    searchView, styleFilter, onStopSelected
) {
    init {
        // searchLoader is assigned once per controller. The SuggestionsBuilder reports its list
        // back through showStops.
        setSearchLoader(SuggestionsBuilder(
            this,
            contentResolver,
            loaderId,
            styleFilter,
            loaderManager
        ))
    }

    override fun onResultsLoaded(cursor: Cursor) {
        super.onResultsLoaded(cursor)
        // Each loaded cursor gets a new StopsAdapter, which replaces whatever adapter was shown,
        // suggestions included.
        val stopsAdapter = StopsAdapter(searchView.context, cursor)
        stopsAdapter.setOnStopClickListener(onStopSelected)
        resultsRecyclerView.adapter = stopsAdapter
    }

    fun showStops(stops: ArrayList<Any>) {
        // Headers and stops share one mixed list. The new adapter replaces any cursor-backed one.
        val stopsAdapter = StopSuggestionsAdapter()
        stopsAdapter.addStops(stops)
        stopsAdapter.setOnStopClickListener(onStopSelected)

        resultsRecyclerView.adapter = stopsAdapter
    }
}
