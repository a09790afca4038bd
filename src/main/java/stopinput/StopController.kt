package stopinput

import android.content.ContentResolver
import android.database.Cursor
import androidx.loader.app.LoaderManager
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView
import stopsearch.StopListAdapter
import stopsearch.StopSearchCallbacks
import stopsearch.StopSearchLoader
import transit.provider.StopRepository

/**
 * Fills a [StopInputView]'s suggestions with the stops whose name matches the typed text, of the
 * given styles only when a filter is given. Picking a suggestion shows the stop on the view and
 * hands it to [onStopSelected]. Each input on a screen needs its own loader id.
 */
class StopController(
    loaderId: Int,
    private val stopInputView: StopInputView,
    contentResolver: ContentResolver,
    loaderManager: LoaderManager,
    styleFilter: IntArray?,
    onStopSelected: (Stop) -> Unit
) : StopSearchCallbacks(stopInputView.inputEditText, styleFilter, onStopSelected) {

    private var adapter: StopListAdapter? = null

    init {
        setSearchLoader(object : StopSearchLoader(this@StopController, contentResolver, loaderId, styleFilter, loaderManager) {
            // An emptied field has nothing to suggest.
            override fun onStyleFilterChanged(styleFilter: IntArray?) {
                adapter?.swapCursor(null)
            }
        })
        // Suggestions exist only once a result has created the adapter, so the adapter is set by
        // the time an item can be clicked.
        stopInputView.inputEditText.setOnItemClickListener { _, _, position, _ ->
            val stop = StopRepository.toStop(adapter!!.getItem(position) as Cursor)
            stopInputView.setStop(stop)
            // The view shows the stop before the callback runs, so the callback sees the view
            // already updated.
            this.onStopSelected?.invoke(stop)
        }
    }

    /** A search's stops become the suggestions; the loader keeps ownership of the cursor. */
    override fun onResultsLoaded(data: Cursor) {
        super.onResultsLoaded(data)
        val current = adapter
        if (current != null) {
            // Later searches only swap the cursor of the adapter already attached.
            current.swapCursor(data)
        } else {
            val created = StopListAdapter(searchView.context, data, onStopSelected)
            adapter = created
            stopInputView.inputEditText.setAdapter(created)
            // The drop-down is opened by hand only with the first results, and only for a focused
            // field with at least one stop. A result arriving for an input the user has left opens
            // nothing.
            if (searchView.hasFocus() && data.count > 0) {
                stopInputView.inputEditText.showDropDown()
            }
        }
    }
}
