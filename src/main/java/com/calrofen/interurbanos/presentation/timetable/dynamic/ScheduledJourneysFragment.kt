/*
 * Shows the journeys between an origin and a destination stop at a chosen time, loaded through
 * TimetableLoader and listed in a RecyclerView. onCreate reads the arguments written by
 * navigateToDynamicTimetable to resolve the style and both stops. onViewCreated then builds the
 * favorite menu helper, styles the views and starts the first load. Each load disables refresh and
 * shows the progress state; its callback updates the UI only while the fragment is added and has a
 * view, replacing that state with the journey list, an error or an empty message. It then sets
 * routeLoaded and refreshes the favorite item. The refresh action and the reverse button rerun the
 * same load, and the reverse button also rebuilds the favorite data for the swapped stops.
 */
package com.calrofen.interurbanos.presentation.timetable.dynamic

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.journey.JourneyList
import com.calrofen.interurbanos.data.model.journey.JourneysType
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse
import com.calrofen.interurbanos.error.ErrorLog

import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import app.journey.JourneyListAdapter as JourneysAdapter
import analytics.Analytics
import analytics.TrackingEvent
import app.binding.FragmentScheduledJourneysBinding
import device.DeviceUtils
import events.RouteSearchEvent
import favorites.FavoriteRepository
import androidx.navigation.NavController
import app.data.remote.ResultCallback
import utils.AppPreferences
import provider.DefaultStyleResolver
import provider.TransportStyle
import timetable.TimetableLoader
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import app.ui.SimpleFavoriteMenu
import ui.navigateIfDestinationExists

/**
 * Shows the scheduled journeys between an origin and a destination stop.
 */
class ScheduledJourneysFragment : BaseBindingFragment<FragmentScheduledJourneysBinding>() {
    /**
     * Without an attached context, the fragment reports a phone layout; otherwise it does so on
     * any device that is not a tablet.
     */
    val isPhoneLayout: Boolean
        get() {
            // With a context, the result is the inverse of DeviceUtils.isTablet; the early return
            // skips the fallback below.
            context?.let {
                return !DeviceUtils.isTablet(it)
            }
            return true
        }

    /**
     * Reads the lateinit style, which is assigned only when onCreate found arguments, so this
     * requires the fragment to have been opened with arguments.
     */
    override fun getToolbarHeader(): ToolbarHeader? {
        return style.overlay
    }

    override fun getScreenName(): String = "dynamic_timetable"

    override fun getBackgroundColorRes(): Int = R.color.window_background

    override fun inflateBinding(): FragmentScheduledJourneysBinding {
        return FragmentScheduledJourneysBinding.inflate(layoutInflater)
    }

    /**
     * Integer style key read from the arguments; it is passed unchanged to the style resolver, to
     * findStop and to loadRoute.
     */
    private var transportStyle = 0
    private var originStop: Stop? = null
    private var destinationStop: Stop? = null
    /**
     * Starts as the current time and is overwritten in onCreate when arguments exist; it is the
     * time sent with every route request, including after a swap.
     */
    private var selectedTime = Calendar.getInstance()
    private val styleFactory = DefaultStyleResolver()
    private lateinit var style: TransportStyle
    private var timetableLoader: TimetableLoader? = null
    private var adapter: JourneysAdapter? = null
    private var refreshItem: MenuItem? = null
    private var favoritesStore: FavoriteRepository? = null
    private var presenter: SimpleFavoriteMenu? = null
    /**
     * True only after a load delivered a non-null journey list; updateFavoriteState reads it to
     * decide whether the favorite item is usable.
     */
    private val routeLoaded = AtomicBoolean(false)

    companion object {
        // Does nothing when navController is null; the four bundle keys must match the ones
        // onCreate reads, or the fragment gets default values.
        fun navigateToDynamicTimetable(
            navController: NavController?,
            transportStyle: Int,
            timeInMillis: Long,
            originStopCode: String,
            destinationStopCode: String,
        ) {
            navController?.let {
                val args = Bundle().apply {
                    putInt("KEY_ARGUMENT_TRANSPORT_STYLE", transportStyle)
                    putString("KEY_ARGUMENT_ORIGIN_STOP_CODE", originStopCode)
                    putString("KEY_ARGUMENT_DESTINATION_STOP_CODE", destinationStopCode)
                    putLong("KEY_ARGUMENT_TIME_IN_MILLIS", timeInMillis)
                }
                navController.navigateIfDestinationExists(R.id.actionToDynamicTimetable, args)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the activity's application is InterurbanosApplication and throws
        // ClassCastException otherwise.
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        timetableLoader = TimetableLoader(networkClient, requireContext().contentResolver)

        if (arguments != null) {
            transportStyle = requireArguments().getInt("KEY_ARGUMENT_TRANSPORT_STYLE")
            style = styleFactory.resolve(transportStyle)
            val originStopCode = requireArguments().getString("KEY_ARGUMENT_ORIGIN_STOP_CODE")
            val destinationStopCode =
                requireArguments().getString("KEY_ARGUMENT_DESTINATION_STOP_CODE")

            // Either stop can end up null when its code is missing or not found, which later stops
            // loadJourneys from requesting anything.
            originStop = timetableLoader?.findStop(originStopCode, transportStyle)
            destinationStop = timetableLoader?.findStop(destinationStopCode, transportStyle)

            // Bundle.getLong returns 0 for a missing key, which would set the request time to the
            // epoch.
            selectedTime.timeInMillis = requireArguments().getLong("KEY_ARGUMENT_TIME_IN_MILLIS")

            // The search event is tracked only when both codes were passed; null codes are still
            // handed to findStop above.
            if (originStopCode != null && destinationStopCode != null) {
                Analytics.track(
                    RouteSearchEvent(
                        originStopCode,
                        destinationStopCode,
                        style.transportSegmentationName
                    )
                )
            }
        }

        // The favoritesStore is passed to the favorite menu
        favoritesStore = FavoriteRepository(requireContext().contentResolver)

        // We need to show the favorites menu item
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items other menu contributors added, so only this screen's menu
        // is shown before inflating.
        menu.clear()
        inflater.inflate(R.menu.menu_scheduled_journeys, menu)
        refreshItem = menu.findItem(R.id.action_refresh)
        // presenter is assigned in onViewCreated; if the menu is created earlier, these safe calls
        // do nothing and the favorite data is not set here.
        presenter?.setMenu(menu)
        // Favorite data needs both stops; without them the favorite item keeps whatever state the
        // presenter already had.
        if (originStop != null && destinationStop != null) {
            val origin = originStop!!
            val stopLocalFavorite = ScheduledJourneyFavoriteData(
                origin.code,
                origin.name,
                destinationStop!!.code,
                destinationStop!!.name,
                style.styleId
            )
            presenter?.setFavoriteData(stopLocalFavorite)
            updateFavoriteState()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The favorite helper gets the first chance at the item; only when it declines is the
        // refresh action checked.
        if (presenter?.onMenuItemSelected(item) == true) {
            return true
        }
        if (item.itemId == R.id.action_refresh) {
            loadJourneys()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter =
            SimpleFavoriteMenu(this, false, TrackingEvent.Screen.scheduled_journeys, favoritesStore)
        // The favorite item starts disabled and is enabled by updateFavoriteState after a
        // successful load.
        presenter?.disableMenuItem()
        // Styling runs before the first load so the progress indicator already carries the
        // transport color when it appears.
        applyStyle()
        updateStopNames()
        loadJourneys()
    }

    private fun updateStopNames() {
        originStop?.apply {
            binding.originStopNameTextView.text = name
        }
        destinationStop?.apply {
            binding.destinationStopNameTextView.text = name
        }
    }

    private fun applyStyle() {
        val resources = requireContext().resources
        // The primary color is resolved once here and reused for the route line, the icon tints
        // and the indicator strokes.
        val color = ResourcesCompat.getColor(resources, style.primaryColor, null)
        binding.routeLine.setBackgroundColor(color)
        binding.scheduleJourneyInputContainer.setCardBackgroundColor(
            resources.getColor(
                resolveAccentColor()
            )
        )
        binding.scheduleJourneyInputContainer.setOnClickListener { onBackClicked() }
        binding.stopInfoProgressBar.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ResourcesCompat.getColor(resources, style.primaryColor, null),
                BlendModeCompat.SRC_ATOP
            )
        )
        // The cast throws if the resource is missing or not a GradientDrawable, since a null
        // result cannot be cast to a non-null type.
        val headerBackgroundDrawable = ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.bg_list_header,
            null
        )?.let { DrawableCompat.wrap(it) } as GradientDrawable
        // mutate gives this drawable its own state, so the stroke and fill set below do not change
        // other views loaded from the same resource.
        headerBackgroundDrawable.mutate()
        // The width 1 is in raw pixels, unlike the dp-converted stroke further down.
        headerBackgroundDrawable.setStroke(
            1,
            ResourcesCompat.getColor(resources, style.accentColor, null)
        )
        headerBackgroundDrawable.setColor(ResourcesCompat.getColor(resources, style.surfaceColor, null))
        binding.headersContainer.background = headerBackgroundDrawable

        binding.firstIcon.imageTintList = ColorStateList.valueOf(color)
        binding.secondIcon.imageTintList = ColorStateList.valueOf(color)
        binding.thirdIcon.imageTintList = ColorStateList.valueOf(color)

        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.route_line_indicator_end,
            null
        )?.let { DrawableCompat.wrap(it) } as GradientDrawable
        drawable.mutate()
        // Converts 2dp to pixels for the current density; at density 3.0 this gives a 6px stroke,
        // truncated by toInt.
        drawable.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            ).toInt(),
            color
        )
        // One mutated drawable instance is shared by both indicators, so a later change to it
        // shows on both.
        binding.destinationIndicator.background = drawable
        binding.transferIndicator.background = drawable

        binding.reverseRoutButton.imageTintList = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                style.primaryColor,
                null
            )
        )
        binding.reverseRoutButton.setOnClickListener { swapStops() }
        binding.serviceIcon.setImageResource(style.serviceIconRes)
    }

    /**
     * Requires both stops to be non-null; the !! reads throw otherwise.
     */
    private fun swapStops() {
        val destinationCode = destinationStop!!.code
        val originCode = originStop!!.code
        // Both codes are read before originStop is replaced, so the second load still reads the
        // old origin's code.
        originStop = timetableLoader?.findStop(destinationCode, transportStyle)
        destinationStop = timetableLoader?.findStop(originCode, transportStyle)
        // Names are updated and the reload starts before the favorite data is rebuilt, so
        // routeLoaded may still hold the previous route's result when updateFavoriteState runs
        // here.
        updateStopNames()
        loadJourneys()
        val stopLocalFavorite = ScheduledJourneyFavoriteData(
            originStop!!.code,
            originStop!!.name,
            destinationStop!!.code,
            destinationStop!!.name,
            style.styleId
        )
        presenter?.setFavoriteData(stopLocalFavorite)
        updateFavoriteState()
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Tablets get the style's accent color and other devices, or a missing context, get its
     * default accent color; the tablet test is the inverse of the one in isPhoneLayout.
     */
    private fun resolveAccentColor(): Int {
        if (context != null && DeviceUtils.isTablet(requireContext())) {
            return style.accentColor
        } else {
            return style.defaultAccentColor
        }
    }

    private fun loadJourneys() {
        ErrorLog.log(
            "DynamicTimetableFragment",
            "Loading route origin: " + originStop?.code + " dest: " + destinationStop?.code
        )
        // Refresh stays disabled until one of the callback branches re-enables it, so a second
        // request cannot be started from the menu while one is pending.
        refreshItem?.isEnabled = false
        binding.messageContainer.visibility = View.VISIBLE
        binding.stopInfoProgressBar.visibility = View.VISIBLE
        binding.messageImageView.visibility = View.GONE
        binding.messageTextView.visibility = View.GONE
        binding.scheduledJourneysRecyclerView.visibility = View.GONE
        // When either stop is null no request is made, and the screen stays in the loading state
        // set above with refresh disabled.
        originStop?.let {
            destinationStop?.let { destination ->
                timetableLoader?.loadRoute(transportStyle,
                    it.code,
                    destination.code,
                    selectedTime,
                    object : ResultCallback<JourneyList> {
                        override fun onFailure(t: Throwable?) {
                            // The callback can arrive after the fragment is detached or its view
                            // destroyed; this check skips all binding access in that case.
                            if (isAdded && view != null) {
                                ErrorLog.log("DynamicTimetableFragment", "Load route failure")
                                showNetworkError()
                                refreshItem?.isEnabled = true
                                // A failed load clears the flag, so the favorite item is disabled
                                // again even if an earlier load succeeded.
                                routeLoaded.set(false)
                                updateFavoriteState()
                            }
                        }

                        override fun onError(error: ErrorResponse?) {
                            if (isAdded && view != null) {
                                ErrorLog.log("DynamicTimetableFragment", "Load route error " + error?.errorCode)
                                showGenericError()
                                refreshItem?.isEnabled = true
                                routeLoaded.set(false)
                                updateFavoriteState()
                            }
                        }

                        override fun onSuccess(journeys: JourneyList?) {
                            if (isAdded && view != null) {
                                journeys?.let {
                                    showJourneys(it)
                                    refreshItem?.isEnabled = true
                                    routeLoaded.set(true)
                                    updateFavoriteState()
                                } ?: run {
                                    ErrorLog.log("DynamicTimetableFragment", "Load route error: null")
                                    showGenericError()
                                    refreshItem?.isEnabled = true
                                    routeLoaded.set(false)
                                    updateFavoriteState()
                                }
                            }
                        }
                    })
            }
        }
    }


    private fun showJourneys(journeys: JourneyList) {
        ErrorLog.log("DynamicTimetableFragment", "JourneyList size received: " + journeys.journeys.size)
        // An empty list shows the no-times message instead of the list; only a non-empty list
        // reaches displayJourneys.
        if (journeys.journeys.isNotEmpty()) {
            if (journeys.journeysType == JourneysType.TRANSFER) {
                // The transfer stop is looked up with style.styleId, while the origin and
                // destination use transportStyle.
                val transferStop = timetableLoader?.findStop(
                    journeys.stops.transfer.code,
                    style.styleId
                )
                // A failed lookup leaves the transfer name text as null.
                binding.transferStopNameTextView.text = transferStop?.name
                binding.tranferContainer.visibility = View.VISIBLE
                binding.firstIcon.setImageResource(R.drawable.ic_schedule_black)
                binding.secondIcon.setImageResource(R.drawable.ic_stop_transfer)
            }
            // For transfer routes the adapter shows every row in the transfer layout.
            displayJourneys(journeys.journeysType == JourneysType.TRANSFER, journeys)
        } else {
            showNoTimes()
        }
    }

    private fun showGenericError() {
        binding.stopInfoProgressBar.visibility = View.GONE
        binding.messageContainer.visibility = View.VISIBLE
        binding.messageImageView.visibility = View.VISIBLE
        binding.messageTextView.visibility = View.VISIBLE
        binding.messageImageView.setImageResource(R.drawable.ic_provider_error)
        binding.messageTextView.setText(R.string.error_loading_generic)
    }

    private fun showNetworkError() {
        binding.stopInfoProgressBar.visibility = View.GONE
        binding.messageContainer.visibility = View.VISIBLE
        binding.messageImageView.visibility = View.VISIBLE
        binding.messageTextView.visibility = View.VISIBLE
        binding.messageImageView.setImageResource(R.drawable.ic_no_network)
        binding.messageTextView.setText(R.string.error_network)
    }

    private fun showNoTimes() {
        binding.stopInfoProgressBar.visibility = View.GONE
        binding.messageContainer.visibility = View.VISIBLE
        binding.messageImageView.visibility = View.VISIBLE
        binding.messageTextView.visibility = View.VISIBLE
        binding.messageImageView.setImageResource(R.drawable.ic_no_times)
        binding.messageTextView.setText(R.string.route_message_not_available)
    }

    /**
     * The adapter is created on the first successful load; later loads replace its list and notify
     * a full change.
     */
    private fun displayJourneys(transferRoute: Boolean, journeys: JourneyList) {
        if (adapter == null) {
            // transferRoute is fixed when the adapter is built; a later load changes only the list
            // passed to the adapter.
            adapter = JourneysAdapter(
                transferRoute,
                style,
                journeys
            )
            binding.scheduledJourneysRecyclerView.adapter = adapter
            ErrorLog.log("DynamicTimetableFragment", "Saving last visited journey")
            // Runs only when the adapter is created, so each fragment instance saves the visited
            // pair once, for the stops loaded first.
            timetableLoader?.saveLastVisited(
                originStop!!,
                originStop!!.lines,
                destinationStop!!,
                destinationStop!!.lines
            )
        } else {
            adapter?.journeyList = journeys
            adapter?.notifyDataSetChanged()
        }
        binding.messageContainer.visibility = View.GONE
        binding.stopInfoProgressBar.visibility = View.GONE
        binding.scheduledJourneysRecyclerView.visibility = View.VISIBLE
        binding.headersContainer.visibility = View.VISIBLE
        // Scroll to the first journey starting within the next hour
        for (i in 0..<journeys.journeys.size) {
            // Both calendars start from now, so journeyTime keeps today's date and the current
            // seconds and milliseconds, and only its hour and minute are replaced.
            val today = Calendar.getInstance()
            val journeyTime = Calendar.getInstance()
            journeyTime.set(
                Calendar.HOUR_OF_DAY,
                journeys.journeys[i].startingTime.split(":")[0].toInt()
            )
            journeyTime.set(
                Calendar.MINUTE,
                journeys.journeys[i].startingTime.split(":")[1].toInt()
            )

            // Example: at 10:15:30, a start of "10:40" gives a diff of 1,470,000 ms and is chosen,
            // while "09:00" gives a negative diff and is skipped. A start of "00:30" seen at 23:50
            // is also placed on the current day, so it counts as past.
            val diff = journeyTime.timeInMillis - today.timeInMillis
            // The range covers 1 to 3,599,999 ms; the first row inside it is scrolled to, and if
            // none qualifies the list keeps its position.
            if (diff in 1L until 3600000L) {
                binding.scheduledJourneysRecyclerView.scrollToPosition(i)
                break
            }
        }
    }

    /**
     * The favorite item is enabled only after a successful load. The highlight on it is shown
     * once; AppPreferences records that it was shown, so later loads skip it.
     */
    private fun updateFavoriteState() {
        if (routeLoaded.get()) {
            presenter?.enableMenuItem()
            // requireContext throws if the fragment has no context; the callback paths reach this
            // only after their isAdded check.
            val isShown = AppPreferences.isFavoriteHighlightShown(requireContext())
            if (!isShown) {
                tapTargetHelper.showTapTarget(
                    R.id.action_favorite,
                    getString(R.string.service_map_favorite_highlight)
                )
                AppPreferences.setFavoriteHighlightShown(requireContext(), true)
            }
        } else {
            // Any state other than a successful load leaves the item disabled, including the
            // initial state before the first callback.
            presenter?.disableMenuItem()
        }
    }
}
