package base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingFragment
import com.calrofen.barcelona.R

/**
 * A screen that searches as the user types: the text of the layout's `autocompleteEditText` drives
 * a loader (the screen is its callbacks) whose results fill the `autocompleteRecyclerView` list.
 * The search runs once with the field's text when the view is created, so the list shows before
 * the user types.
 */
abstract class BaseSearchFragment<D, B : ViewBinding> : BaseBindingFragment<B>(), LoaderManager.LoaderCallbacks<D> {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so both are null while the screen has no
     * view.
     */
    private var searchField: TextView? = null

    private var resultsList: RecyclerView? = null

    /** Runs the search for the field's new text. */
    protected abstract fun onSearchTextChanged(newText: String)

    /** The keyboard's action key: opens the best result, if there is one. */
    protected abstract fun openFirstResult()

    /** Title of the layout's search header (`stopSearchHeaderTitleTextView`), if it has one. */
    protected open fun getStyleName(): String? = null

    /**
     * Null before the view is created and after it is destroyed.
     */
    fun getSearchField(): TextView? = searchField

    /**
     * Has no effect while there is no view.
     */
    fun setResultsAdapter(adapter: RecyclerView.Adapter<*>?) {
        resultsList?.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultsList = view.findViewById<RecyclerView>(R.id.autocompleteRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
        }
        // Only runs when a title is given; a layout without the header view is left as it is.
        getStyleName()?.let { view.findViewById<TextView>(R.id.stopSearchHeaderTitleTextView)?.text = it }
        val field = view.findViewById<TextView>(R.id.autocompleteEditText)
        searchField = field
        field.doAfterTextChanged { onSearchTextChanged(it.toString()) }
        // Returning true marks every editor action as handled, so the keyboard takes no default
        // action of its own.
        field.setOnEditorActionListener { _, _, _ ->
            openFirstResult()
            true
        }
        onSearchTextChanged(field.text.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchField = null
        resultsList = null
    }
}
