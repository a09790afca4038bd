/*
 * Lists the stops (tracts) of one service in one direction and filters them by stop name as the
 * user types. Navigator.navigate writes the service and direction into the argument bundle,
 * onCreate reads them back with the same keys, and onCreateLoader uses serviceId and
 * tractDirection in every query. Each text change restarts loader 0 with the new text;
 * onLoadFinished wraps the resulting Cursor in a fresh TractAdapter, and onLoaderReset detaches
 * its cursor. Tapping a tract opens its stop's time list. The schedule menu item opens the
 * service's static timetable when a schedule code exists.
 */
package com.calrofen.interurbanos.presentation.timetables

import analytics.Analytics
import analytics.TrackingEvent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.data.model.Tract
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableFragment
import app.binding.FragmentSearchAutocompleteBinding
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle
import provider.TransportStyle.Direction
import device.DeviceUtils
import events.CodeQueryEvent
import transit.provider.TractContract
import base.BaseSearchFragment
import tracts.TractAdapter
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import keyboard.KeyboardUtils
import util.SqlUtils

class SearchTractAutocompleteFragment : BaseSearchFragment<Cursor, FragmentSearchAutocompleteBinding>() {
    private var destination: String? = null
    private var serviceText: String? = null
    private var scheduleCode: String? = null
    private var scheduleItem: MenuItem? = null
    private var resultAdapter: TractAdapter? = null
    private var transportStyle: TransportStyle? = null
    private var serviceName: String? = null
    /**
     * Direction as stored in ZDIRECTION; onOptionsItemSelected also uses it to choose the
     * timetable direction.
     */
    private var tractDirection = 0
    private var serviceId = 0
    private var serviceStyle = 0
    private var serviceIdf: String? = null
    private var serviceOrigin: String? = null
    /**
     * Reassigned in onCreate just before transportStyle is resolved.
     */
    private var styleResolver: StyleResolver = DefaultStyleResolver()
    /**
     * True when there is no context or the device is not a tablet.
     */
    val isPhoneLayout: Boolean
        get() {
            val context = context
            return context == null || !DeviceUtils.isTablet(context)
        }
    override fun getBackgroundColorRes(): Int = R.color.window_background

    override fun getScreenName(): String {
        return "tract_search"
    }

    override protected fun getToolbarHeader(): ToolbarHeader? {
        return null
    }

    override fun inflateBinding(): FragmentSearchAutocompleteBinding {
        return FragmentSearchAutocompleteBinding.inflate(layoutInflater)
    }

    override fun openFirstResult() {
        // Before the first results have loaded there is no adapter, and nothing is opened.
        if ((resultAdapter?.itemCount ?: 0) > 0) {
            // getItem(0) is the first row in loader order: ZORDER, then ZNAME when a filter is
            // active.
            openStopList(resultAdapter!!.getItem(0))
        }
    }

    // Tracts of the service in the current direction, filtered by stop name when a query is given
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // A null bundle or a missing key leaves query null, which returns every tract of the
        // service in that direction.
        val query = args?.getString("KEY_LOADER_QUERY_STRING")
        val projection = arrayOf(
            "ZDIRECTION",
            "ZORDER",
            "ZCODSTOP",
            "ZNAME",
            "ZCODLINES"
        )
        // The placeholders are bound in the order serviceId, tractDirection, then the name
        // pattern, so selectionArgs must be filled in that same order. For example, service 12,
        // direction 1 and a query give ["12", "1", pattern].
        var queryText = "ZSERVICE.Z_PK = ? AND ZDIRECTION = ? "
        var queryOrder = "ZORDER"
        val selectionArgs = ArrayList<String>()
        selectionArgs.add(serviceId.toString())
        selectionArgs.add(tractDirection.toString())
        if (query != null) {
            queryText += "AND (lower(ZNAME) GLOB ?)"
            // GLOB matches case-sensitively, so the column is lower-cased and the query is
            // escaped with SqlUtils. Surrounding the query with '*' makes it a substring
            // match, e.g. "sants" becomes "*sants*".
            selectionArgs.add("*" + SqlUtils.escape(query) + "*")
            // With a filter, tracts that share a ZORDER value fall back to name order.
            queryOrder = "ZORDER" + ", ZNAME"
        }
        // The query runs against the tracts content URI, and the loader performs it in the
        // background.
        return CursorLoader(
            requireActivity(), TractContract.Tracts.TRACTS_URI,
            projection,
            queryText,
            selectionArgs.toTypedArray(),
            queryOrder
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // An empty cursor shows the not-found text set in onViewCreated. The adapter is still
        // replaced, so old results disappear.
        if (data.count == 0) {
            binding.emptyListTextContainer.visibility = View.VISIBLE
        } else {
            binding.emptyListTextContainer.visibility = View.GONE
        }
        // A new adapter is built for every load and passed to setResultsAdapter; openFirstResult
        // and onLoaderReset work on whichever adapter was built last.
        resultAdapter = TractAdapter(
            requireContext(), data,
            transportStyle
        )
        resultAdapter!!.setOnTractClickListener { tract: Tract -> openStopList(tract) }
        setResultsAdapter(resultAdapter!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        serviceStyle = arguments.getInt("KEY_SERVICE_STYLE")
        serviceName = arguments.getString("KEY_SERVICE_NAME")
        serviceText = arguments.getString("KEY_SERVICE_TEXT")
        serviceId = arguments.getInt("KEY_SERVICE_ID")
        serviceIdf = arguments.getString("KEY_SERVICE_IDF")
        serviceOrigin = arguments.getString("KEY_SERVICE_ORIGIN")
        destination = arguments.getString("KEY_SERVICE_DESTINATION")
        styleResolver = DefaultStyleResolver()
        // Resolved once here. It is later handed to each TractAdapter and used in openStopList,
        // which relies on it being non-null.
        transportStyle = styleResolver.resolve(serviceStyle)
        // These key names must match the ones written by Navigator.navigate below.
        tractDirection = arguments.getInt("KEY_TRACT_DIRECTION")
        scheduleCode = arguments.getString("KEY_SCHEDULE_CODE")
        ErrorLog.log(
            "SearchTractAutocomplete",
            String.format(
                "Open search stop by track for service:%s serviceId:%d style:%d",
                serviceName,
                serviceId,
                serviceStyle
            )
        )
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tract_list, menu)
        scheduleItem = menu.findItem(R.id.action_schedule)
        // Without a schedule code there is no timetable to open, so the item is hidden; otherwise
        // it is enabled.
        if (scheduleCode == null || scheduleCode!!.length == 0) {
            if (scheduleItem != null) {
                scheduleItem!!.isVisible = false
            }
        } else {
            if (scheduleItem != null) {
                scheduleItem!!.isEnabled = true
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_schedule) {
            // Rebuilds a Service from the fields read in onCreate so that
            // StaticTimetableFragment.navigate can pack it again. Returning true marks the
            // selection as handled.
            val service = Service(
                serviceId,
                serviceName,
                serviceStyle,
                serviceIdf,
                serviceOrigin,
                destination,
                scheduleCode
            )
            var direction: Direction? = null
            // Tract direction 1 (towards the destination) maps to INBOUND, 2 and any other value
            // to OUTBOUND.
            when (tractDirection) {
                1 -> direction = Direction.INBOUND
                2 -> direction = Direction.OUTBOUND
                else -> direction = Direction.OUTBOUND
            }
            StaticTimetableFragment.navigate(
                (activity as MainActivity).navController, service,
                direction
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Clears the search field each time the screen returns to the foreground.
        val searchField = getSearchField()
        if (searchField != null) {
            searchField.text = ""
        }
    }

    /**
     * Passes the stop code and the style's typeId, as the only type, to TimeListFragment. It then
     * logs the step, records a CodeQueryEvent for analytics and hides the keyboard.
     */
    private fun openStopList(tract: Tract) {
        TimeListFragment.navigate(
            NavHostFragment.findNavController(this),
            tract.codStop,
            *intArrayOf(transportStyle!!.typeId)
        )
        ErrorLog.log(
            "SearchTractAutocomplete",
            "Open stops list from service " + serviceName + " to stop: " + tract.codStop
        )
        Analytics.track(CodeQueryEvent(TrackingEvent.Screen.tract_search, tract.codStop))
        KeyboardUtils.hideKeyboard(requireContext(), getSearchField())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-list view may be absent from a layout, hence the null check.
        if (binding.emptyListTextView != null) {
            binding.emptyListTextView!!.text = getString(R.string.autocomplete_stop_not_found)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (resultAdapter != null) {
            // Detaches the cursor from the adapter when the loader's data is reset.
            resultAdapter!!.swapCursor(null)
        }
    }

    override fun onSearchTextChanged(newText: String) {
        // restartLoader drops any running load for id 0 and starts a new one with the new text, so
        // only the latest query's results reach onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(0,
            buildQueryArgs(newText), this)
    }

    private fun buildQueryArgs(newText: String): Bundle {
        val bundle = Bundle()
        bundle.putString("KEY_LOADER_QUERY_STRING", newText)
        return bundle
    }

    companion object Navigator {
        /**
         * direction is stored as KEY_TRACT_DIRECTION and is also passed to the service to pick the
         * destination text. A null navController skips navigation.
         */
        fun navigate(navController: NavController?, service: Service, direction: Int) {
            val serviceBundle = Bundle()
            serviceBundle.putInt("KEY_SERVICE_STYLE", service.style)
            serviceBundle.putString("KEY_SERVICE_NAME", service.name)
            serviceBundle.putString(
                "KEY_SERVICE_TEXT",
                service.getDestinationTextByDirection(direction)
            )
            serviceBundle.putInt("KEY_SERVICE_ID", service.serviceId)
            serviceBundle.putString("KEY_SERVICE_IDF", service.serviceIdf)
            serviceBundle.putInt("KEY_TRACT_DIRECTION", direction)
            serviceBundle.putString("KEY_SCHEDULE_CODE", service.scheduleCode)
            serviceBundle.putString("KEY_SERVICE_ORIGIN", service.origin)
            serviceBundle.putString(
                "KEY_SERVICE_DESTINATION",
                service.destination
            )
            if (navController != null) {
                navigateIfDestinationExists(
                    navController,
                    R.id.action_searchService_to_searchTract,
                    serviceBundle
                )
            }
        }
    }
}
