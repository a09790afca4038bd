/*
 * Turns text typed into an EditText into stop searches run by a StopSearchLoader. It also acts as
 * the LoaderManager callbacks that build those searches and pass their results on. A subclass must
 * call setSearchLoader before the user types. Until then, text changes do nothing and
 * onCreateLoader throws. Clearing the field passes the style filter back to the loader instead of
 * searching.
 */
package stopsearch

import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.calrofen.interurbanos.data.model.Stop

abstract class StopSearchCallbacks(protected var searchView: EditText,
                                   private val styleFilter: IntArray?, protected var onStopSelected: ((Stop) -> Unit)?) : LoaderManager.LoaderCallbacks<Cursor>, TextWatcher {
    private var searchLoader: StopSearchLoader? = null
    protected fun setSearchLoader(searchLoader: StopSearchLoader?) {
        this.searchLoader = searchLoader
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // Any exception from the loader is printed and swallowed, so a failed query does not
            // interrupt typing.
            try {
                if (s.length == 0) {
                    searchLoader?.onStyleFilterChanged(styleFilter)
                } else {
                    searchLoader?.search(s.toString(), this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The !! also throws when createLoader returns null, which happens for a different id or
        // missing arguments.
        return searchLoader?.createLoader(searchView.getContext(), id, args)!!
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        searchLoader?.deliverResult(loader, data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}
    /**
     * Subclasses override this to use the results; the base version only moves to the first row.
     */
    open fun onResultsLoaded(data: Cursor) {
        data.moveToFirst()
    }

    init {
        searchView.addTextChangedListener(this)
    }
}
