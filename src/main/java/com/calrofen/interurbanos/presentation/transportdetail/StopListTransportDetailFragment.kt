/*
 * Shows a searchable, alphabetically sorted list of stops limited to the service ids passed in the
 * fragment arguments, styled after the first of those ids. onCreate reads the ids and resolves the
 * style. onViewCreated reveals the search field and list and applies the style to the header and
 * action buttons. Each change to the search text restarts loader 0; onCreateLoader turns the ids
 * and query into a provider selection, and onLoadFinished wraps the cursor in a fresh adapter.
 * Picking a stop, by tap or by openFirstResult, logs it, hides the keyboard, tracks it and
 * navigates to its time list.
 */
package com.calrofen.interurbanos.presentation.transportdetail

import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import adapter.StopCursorAdapter
import analytics.Analytics
import analytics.TrackingEvent
import base.BaseSearchFragment
import app.binding.TransportDetailBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import com.calrofen.interurbanos.presentation.transportdetail.view.TransportDetailButton
import device.DeviceUtils
import events.CodeQueryEvent
import transit.provider.StopContract
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import keyboard.KeyboardUtils
import util.SqlUtils

class StopListTransportDetailFragment : BaseSearchFragment<Cursor, TransportDetailBinding>() {

    companion object {

        private const val KEY_ARGUMENT_SERVICE_IDS = "KEY_ARGUMENT_SERVICE_IDS"
        private const val KEY_LOADER_QUERY_STRING = "KEY_LOADER_QUERY_STRING"

        /**
         * A null controller makes this a no-op; the ids go under the same key onCreate reads back.
         */
        fun navigateTo(navController: NavController?, servicesIds: ArrayList<Int>) {
            if (navController != null) {
                val args = Bundle()
                args.putIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS, servicesIds)
                navigateIfDestinationExists(navController, R.id.actionToStopListTransportDetail, args)
            }
        }
    }

    /**
     * Replaced by a new instance in onCreate; the loader uses it to decide between grouped and
     * plain stop URIs.
     */
    private var styleResolver: StyleResolver = DefaultStyleResolver()

    /**
     * Assigned only in onCreate when arguments exist; the style getters, applyStyle and
     * openTimeList throw if they run before that.
     */
    private lateinit var style: TransportStyle

    /**
     * Null until the first load finishes, then replaced on every load so openFirstResult and
     * onLoaderReset act on the newest cursor.
     */
    private var stopAdapter: StopCursorAdapter? = null

    private var servicesIds: List<Int>? = null

    override fun getScreenName(): String = "stop_list"

    override fun getStyleName(): String = resources.getString(style.name)

    override fun getToolbarHeader(): ToolbarHeader {
        return style.mapOverlay
    }

    /**
     * False on tablets; true on phones and also when the fragment has no context.
     */
    fun shouldUseDefaultColors(): Boolean {
        context?.let {
            return !DeviceUtils.isTablet(it)
        }
        return true
    }

    /**
     * Builds an OR of ZSTYLE equalities, e.g. ids [3, 7] give "( ZSTYLE = 3 OR ZSTYLE = 7)"; the
     * !! makes a null id list throw here.
     */
    private fun buildServiceFilter(): String {
        var result = "("
        for (i in servicesIds!!.indices) {
            result += " ZSTYLE = ${servicesIds!![i]}"
            if (i < servicesIds!!.size - 1) result += " OR"
        }
        result += ")"
        return result
    }

    override fun openFirstResult() {
        with(stopAdapter) {
            // A single remaining result is opened right away; with several results, the first one
            // is opened only when its trimmed name equals the typed text, ignoring case. Before the
            // first result there is no adapter and nothing is opened.
            if ((this?.count() ?: 0) > 0) {
                this?.getStopAt(0)?.let { stop ->
                    if (this?.count()!! == 1) {
                        openTimeList(stop)
                    } else {
                        if (stop.name?.trim()?.equals(getSearchField()?.text.toString().trim(), true) == true) {
                            openTimeList(stop)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarting loader 0 drops the previous query's cursor, and the new text reaches
     * onCreateLoader through the bundle.
     */
    override fun onSearchTextChanged(newText: String) {
        LoaderManager.getInstance(this).restartLoader(0, buildQueryArgs(newText), this)
    }

    private fun buildQueryArgs(query: String): Bundle {
        val args = Bundle()
        args.putString(KEY_LOADER_QUERY_STRING, query)
        return args
    }

    override fun inflateBinding(): TransportDetailBinding {
        return TransportDetailBinding.inflate(layoutInflater)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null cursor throws here; an empty one shows the empty-list message while the list
        // still gets an empty adapter.
        if (data!!.count == 0) {
            binding.emptyListTextContainer.visibility = View.VISIBLE
        } else {
            binding.emptyListTextContainer.visibility = View.GONE
        }
        // A new adapter is built per load instead of swapping the cursor, and every row tap goes
        // through openTimeList.
        val adapter = StopCursorAdapter(requireContext(), data).apply {
            setOnStopClickListener { stop ->
                openTimeList(stop)
            }
        }
        stopAdapter = adapter
        this.setResultsAdapter(adapter)
    }

    /**
     * The first load may come with no bundle, giving a selection of only the service filter. With
     * text "sants" and id 3 the selection is "(lower(ZNAME) GLOB ?) AND ( ZSTYLE = 3)" with the
     * single argument "*" + escaped text + "*", sorted by ZNAME.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        var configuredContentUri: Uri? = StopContract.Stops.STOPS_URI
        if (!servicesIds.isNullOrEmpty()) {
            // The grouped stops URI is used as soon as one of the services is grouped
            var isGrouped = false
            for (serviceId in servicesIds!!) {
                // The OR keeps the flag true once set, while getStyle still runs for each
                // remaining id.
                isGrouped = styleResolver.getStyle(serviceId).isGrouped() || isGrouped
            }

            if (isGrouped) {
                configuredContentUri = StopContract.Stops.STOPS_GROUPED_URI
            }
        }
        val searchQuery = args?.getString(KEY_LOADER_QUERY_STRING)

        var selection = buildServiceFilter()
        var selectionArgs: Array<String>? = null
        if (searchQuery != null) {
            selection = "(lower(ZNAME) GLOB ?) AND $selection"
            selectionArgs = arrayOf("*" + SqlUtils.escape(searchQuery) + "*")
        }
        return CursorLoader(requireActivity(), configuredContentUri!!, null, selection, selectionArgs, "ZNAME")
    }

    /**
     * Logging and the keyboard hide happen before navigation, while this fragment's search field
     * still exists; the time list gets the stop's code and style.
     */
    private fun openTimeList(stop: Stop) {
        ErrorLog.log("StopListTransportDetail", "Open timelist transport: ${getString(style.title)} code: ${stop.code}")
        KeyboardUtils.hideKeyboard(context, getSearchField())
        Analytics.track(CodeQueryEvent(TrackingEvent.Screen.stop_search, stop.code))
        TimeListFragment.navigate(NavHostFragment.findNavController(this), stop.code, stop.style)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing id list or an empty one makes the [0] lookup below throw; without
            // arguments at all, style stays unset.
            servicesIds = requireArguments().getIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS)
            styleResolver = DefaultStyleResolver()
            style = styleResolver.getStyle(servicesIds!![0])
            ErrorLog.log("StopListTransportDetail", "Open for ${getString(style.title)}")
        }
    }

    private fun applyStyle() {
        // Both headers are nullable bindings, so the tint applies only in layouts that contain
        // them.
        binding.stopSearchHeaderTitleTextView?.backgroundTintList = ResourcesCompat.getColorStateList(requireContext().resources, style.backgroundColor, null)
        binding.transportMenuHeader?.backgroundTintList = ResourcesCompat.getColorStateList(requireContext().resources, style.backgroundColor, null)
        val menuActions = style.menuActions
        if (menuActions == null) {
            binding.transportMenuContainer.visibility = View.GONE
        } else {
            // Every child of the menu must be a TransportDetailButton or the cast throws. Children
            // map to actions by index, so with four children and two actions, children 2 and 3 are
            // hidden.
            binding.transportMenu.children.forEach { childView ->
                (childView as TransportDetailButton).also {
                    val idx = binding.transportMenu.indexOfChild(childView)
                    if (idx > menuActions.size - 1) {
                        childView.visibility = View.GONE
                    } else {
                        childView.setIcon(menuActions[idx].icon)
                        childView.setTitle(menuActions[idx].title)
                        childView.setBackgroundColors(getBackgroundColor())
                        childView.setIconColor(getIconColor())
                        // The cast requires MainActivity as host; the listener is built from its
                        // navController at styling time.
                        childView.setOnClickListener(menuActions[idx].createClickListener((activity as MainActivity).navController))
                    }
                }
            }
        }

        // Only the first main action is shown; a non-null empty list would throw at [0].
        style.mainActions?.let { mainActions ->
            binding.singleOptionButton.setImageResource(mainActions[0].icon)
            ImageViewCompat.setImageTintList(binding.singleOptionButton, ColorStateList.valueOf(getIconColor()))
            binding.singleOptionButton.visibility = View.VISIBLE
            binding.singleOptionButton.setOnClickListener(mainActions[0].createClickListener((activity as MainActivity).navController))
        }
    }

    override fun getBackgroundColorRes() = R.color.window_background

    /**
     * Tablets use the style's tablet background colour, other devices and a detached fragment the
     * normal one.
     */
    private fun getBackgroundColor(): Int = if (context?.let { DeviceUtils.isTablet(it) } == true) resources.getColor(style.tabletBackgroundColor) else resources.getColor(style.backgroundColor)

    /**
     * Icons are forced white on tablets and use the style's icon colour elsewhere.
     */
    private fun getIconColor(): Int = if (context?.let { DeviceUtils.isTablet(it) } == true) Color.WHITE else resources.getColor(style.iconColor)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class set up the view, so the binding is ready; applyStyle needs
        // style from onCreate.
        binding.inputTextContainer.visibility = View.VISIBLE
        binding.autocompleteRecyclerView.visibility = View.VISIBLE
        applyStyle()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Clears the adapter's cursor so it no longer holds the one the loader is releasing.
        stopAdapter?.swapCursor(null)
    }
}
