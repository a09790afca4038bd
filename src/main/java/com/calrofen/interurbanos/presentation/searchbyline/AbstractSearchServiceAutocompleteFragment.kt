/*
 * Searches services by name as the user types, using a CursorLoader over a content provider. The
 * argument list of style ids does three jobs: its first entry picks the transport style, the whole
 * list adds a ZSTYLE IN filter, and it can switch the query to the grouped stops URI. Each text
 * change restarts loader 0 with the typed text in a bundle. onCreateLoader builds the selection
 * and sort order from that text, and onLoadFinished toggles the empty message and installs a new
 * adapter from the subclass's createAdapter, which subclasses read back through currentAdapter.
 */
package com.calrofen.interurbanos.presentation.searchbyline

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import adapters.BaseCursorAdapter
import androidx.annotation.ColorRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import base.BaseSearchFragment
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.error.ErrorLog
import app.binding.FragmentSearchAutocompleteBinding
import device.DeviceUtils
import transit.provider.ServiceContract
import transit.provider.StopContract
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle

/**
 * Subclasses supply only the row adapter through createAdapter; querying, filtering and the empty
 * state are handled here.
 */
abstract class AbstractSearchServiceAutocompleteFragment : BaseSearchFragment<Cursor, FragmentSearchAutocompleteBinding>() {

    // Adapter showing the query results
    private var adapter: BaseCursorAdapter<*>? = null

    // Service styles used to filter the query
    private var servicesStyles: MutableList<Int>? = null

    /**
     * Set only in onCreate when arguments exist, so reading it on a fragment created without
     * arguments throws UninitializedPropertyAccessException.
     */
    protected lateinit var style: TransportStyle

    private var styleResolver: StyleResolver = DefaultStyleResolver()

    /**
     * Counts as a phone layout when no context is attached.
     */
    val isPhoneLayout: Boolean
        get() = context?.let { !DeviceUtils.isTablet(it) } ?: true

    override fun inflateBinding() = FragmentSearchAutocompleteBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            servicesStyles = requireArguments().getIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS)
            styleResolver = DefaultStyleResolver()

            val styleId: Int
            // A missing or empty list gives -1, the default style; for example [5, 7] gives style
            // 5, and style 7 only affects the query filter.
            styleId = if (servicesStyles == null || servicesStyles!!.isEmpty()) {
                // Default style
                -1
            } else {
                // Style of the first service
                servicesStyles!![0]
            }
            style = styleResolver.getStyle(styleId)

            // Log style
            ErrorLog.log("AbstractSearchServiceAutocompleteFragment", "Open Service search for styles " + servicesStyles)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the field on every resume, so text typed before the fragment was paused is not
        // kept.
        getSearchField()?.text = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getSearchField()?.hint = getString(R.string.hint_service_name)
        binding.emptyListTextView?.text = getString(R.string.autocomplete_service_not_found)
    }

    override fun onSearchTextChanged(filterValue: String) {
        // Restarting loader 0 drops any load still running for older text, so only the latest
        // query reaches onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(0, buildLoaderBundle(filterValue), this)
    }

    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        // Services by default; the first style whose usesGroupedStops is true switches to grouped
        // stops and return@let stops the scan.
        var contentUri: Uri = ServiceContract.Services.SERVICES_URI

        // Use the grouped stops URI when any of the styles asks for it
        servicesStyles?.let {
            for (style: Int in it) {
                if (styleResolver.getStyle(style).usesGroupedStops()) {
                    contentUri = StopContract.Stops.STOPS_GROUPED_URI
                    return@let
                }
            }
        }

        val selection: String
        val selectionArgs: Array<String>?
        val searchQuery = bundle?.getString(KEY_LOADER_QUERY_STRING)
        if (searchQuery != null) {
            // With styles [3, 4] and text "1", the selection is "ZSERVICENAME LIKE ? AND  ZSTYLE
            // IN (3,4)" and the argument is "%1%", a substring match.
            selection = if (servicesStyles == null || servicesStyles!!.isEmpty()) {
                "ZSERVICENAME LIKE ?"
            } else {
                "ZSERVICENAME LIKE ? AND " + buildServicesFilter()
            }
            selectionArgs = arrayOf(StringBuilder().append("%").append(searchQuery).append("%").toString())
        } else {
            // No query filter
            selection = buildServicesFilter()
            selectionArgs = null
        }

        // Names starting with a digit are cast to integers, so "9" sorts before "10"; in SQLite,
        // numeric values sort before text, so these come ahead of names like "N1".
        return CursorLoader(requireActivity(), contentUri,
                null,
                selection,
                selectionArgs,
                "CASE WHEN ZSERVICENAME GLOB '[0-9]*' THEN CAST(ZSERVICENAME AS INT) ELSE ZSERVICENAME END;")
    }

    // Filter by the selected service styles
    private fun buildServicesFilter(): String {
        // Joins the ids with commas, so [3, 4] becomes " ZSTYLE IN (3,4)" with a leading space;
        // ids are integers, so they go into the SQL text directly.
        return if (servicesStyles == null || servicesStyles!!.isEmpty()) {
            ""
        } else {
            val servicesStylesList = StringBuilder()
            var separator = ""
            for (style in servicesStyles!!) {
                servicesStylesList.append(separator)
                servicesStylesList.append(style)
                separator = ","
            }
            String.format(" %s IN (%s)",
                    "ZSTYLE", servicesStylesList)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (data.count == 0) {
            binding.emptyListTextContainer.visibility = View.VISIBLE
        } else {
            binding.emptyListTextContainer.visibility = View.GONE
        }

        // A new adapter is built for every finished load instead of swapping the cursor into the
        // old one.
        adapter = createAdapter(data)
        setResultsAdapter(adapter)
    }

    protected abstract fun createAdapter(cursor: Cursor): BaseCursorAdapter<*>

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Drops the adapter's cursor when the loader resets, so the adapter no longer holds it.
        adapter?.swapCursor(null)
    }

    // Build loader bundle
    private fun buildLoaderBundle(filter: String): Bundle {
        val args = Bundle()
        args.putString(KEY_LOADER_QUERY_STRING, filter)
        return args
    }

    protected fun currentAdapter(): BaseCursorAdapter<*>? {
        return adapter
    }

    @ColorRes
    override fun getBackgroundColorRes(): Int = R.color.window_background

    /**
     * Possible directions
     */
    enum class Direction(val value: Int) {
        /**
         * The numeric values, 1 and 2, are what get passed on as the direction of a chosen
         * service.
         */
        INBOUND(1), OUTBOUND(2)
    }

    companion object {
        /**
         * Subclasses use this key to build the arguments that onCreate reads.
         */
        protected const val KEY_ARGUMENT_SERVICE_IDS = "KEY_ARGUMENT_SERVICE_IDS"

        /**
         * Key for the search text in the loader bundle; a bundle without it loads all services for
         * the styles.
         */
        const val KEY_LOADER_QUERY_STRING = "KEY_LOADER_QUERY_STRING"
    }

}
