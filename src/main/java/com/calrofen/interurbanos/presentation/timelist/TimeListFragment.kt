/*
 * Shows one stop's real-time arrivals in a list and, for restricted transport styles, also its
 * scheduled times, with a header card giving the stop name, its label and chips for its services.
 * onCreate resolves the stop and its TransportStyle from the navigation arguments and builds the
 * repository, tracker and adapters. onViewCreated creates the menu controller, and
 * onCreateOptionsMenu styles and binds the view, then starts the fetches unless data is already
 * loaded or loading. Each fetch callback updates AtomicBoolean loading and fetched flags, then
 * re-checks swipe-refresh, the menu items and the adapter's section messages. When the stop is not
 * in the local database, a stop returned by either reply replaces it.
 */
package com.calrofen.interurbanos.presentation.timelist

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.TimeList
import com.calrofen.interurbanos.data.model.TimeScheduleList
import com.calrofen.interurbanos.data.network.pojo.RequestMode
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.map.MapFragment
import com.calrofen.interurbanos.presentation.routes.input.RouteDirectionsInputFragment
import com.calrofen.interurbanos.presentation.timelist.error.TimeListError
import com.calrofen.interurbanos.presentation.timelist.error.TimeListNetworkError
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment
import com.wefika.flowlayout.FlowLayout
import provider.DefaultStyleResolver
import provider.TransportStyle
import device.DeviceUtils
import app.binding.TimelistFragmentBinding
import stops.TimeListRepository
import timelist.ScheduleListAdapter
import timelist.TimeListAdapter
import timelist.TimelineItemAnimator as TimeListItemAnimator
import java.io.FileNotFoundException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import tracking.StopTracker
import app.timelist.TimeListMenuController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdManager
import ads.AdsFactory
import app.ui.ToolbarHeader
import app.ui.BaseBindingFragment
import ui.navigateIfDestinationExists
import analytics.Analytics
import analytics.TrackingEvent
import analytics.TransportUsageTracker
import events.RouteScreenEvent
import events.ScheduleScreenEvent
import banner.BannerDelegate
import banner.BannerMessage
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteTransportConfig
import favorites.FavoriteRepository
import local.LocalStopSource

/**
 * Implements BannerDelegate.Listener through onBannerMessage and
 * TimeListMenuController.MenuCallbacks through the route, map, scheduled and refresh click
 * overrides further down.
 */
class TimeListFragment : BaseBindingFragment<TimelistFragmentBinding>(), BannerDelegate.Listener, TimeListMenuController.MenuCallbacks {

    companion object {
        private const val KEY_ARGUMENT_STOP_CODE = "KEY_ARGUMENT_STOP_CODE"
        private const val KEY_ARGUMENT_SUGEGSTED_STYLES = "KEY_ARGUMENT_SUGEGSTED_STYLES"
        private const val TAG = "TimeList"

        /**
         * Puts the stop code and the suggested style ids into the bundle that readStopArguments
         * reads back, where suggestedStyles[0] picks the style when the stop is not stored
         * locally. Navigation is skipped when the current destination is already the time list
         * screen, so the screen is not pushed on top of itself.
         */
        fun navigate(navController: NavController, stop: String?, vararg suggestedStyles: Int) {
            val arguments = Bundle()
            arguments.putString(KEY_ARGUMENT_STOP_CODE, stop)
            arguments.putIntArray(KEY_ARGUMENT_SUGEGSTED_STYLES, suggestedStyles)

            val currentScreenId = navController.currentDestination?.id

            if(currentScreenId != R.id.timeListScreen) {
                navigateIfDestinationExists(navController, R.id.action_to_timeList, arguments)
            }
        }
    }


    /**
     * loadingTimes is true while a real-times request is in flight. timesFetched becomes true on
     * any reply, whether success, HTTP error or failure, and onSwipeRefresh resets it.
     */
    private var loadingTimes = AtomicBoolean(false)
    private var timesFetched = AtomicBoolean(false)


    /**
     * Same pair for schedules. They are requested only for restricted styles, so schedulesFetched
     * stays false for the other styles.
     */
    private var loadingSchedules = AtomicBoolean(false)
    private var schedulesFetched = AtomicBoolean(false)

    /**
     * Null when there are no arguments or the code is empty. A stop whose name is null or empty is
     * a placeholder built from the code alone, and a remote stop from either reply replaces it.
     */
    private var stop: Stop? = null

    /**
     * Assigned only in readStopArguments when a stop is resolved. onCreate and onViewCreated
     * return early on a null stop before reading it.
     */
    private lateinit var style: TransportStyle
    /**
     * Filled by bindStop. collapseServices and expandServices assume the chips in
     * servicesContainer match this array.
     */
    private lateinit var servicesArray: Array<String>
    /**
     * Created in onViewCreated, so every menu update goes through a safe call.
     */
    private var headerController: TimeListMenuController? = null
    private var styleFactory = DefaultStyleResolver()
    private var remoteConfig: RemoteTransportConfig? = null
    private val remoteConfigProvider = RemoteConfig()
    private var timeRepository: TimeListRepository? = null
    private var stopTracker: StopTracker? = null
    private var stopStore: FavoriteRepository? = null
    private var usageTracker: TransportUsageTracker? = null
    private var adapter: TimeListAdapter? = null
    private var scheduleListAdapter: ScheduleListAdapter? = null
    private var adManager: AdManager? = null


    fun getTitle(): String {
        return ""
    }


    /**
     * stop!! relies on the menu callbacks existing only for a resolved stop, because onViewCreated
     * returns before creating the controller otherwise. All compatible style ids are forwarded so
     * the route screen can match the stop.
     */
    override fun onRouteClicked() {
        mainActivity.showBannerAd()
        val navController = (activity as MainActivity).navController
        RouteDirectionsInputFragment.open(navController, stop!!, *style.getCompatibleStyles().toIntArray())

        Analytics.track(RouteScreenEvent(TrackingEvent.Screen.time_list, style.getTransportSegmentationName()))

    }

    /**
     * updateActionButtons calls enableMapItem only when the stop has a non-empty latitude.
     */
    override fun onMapClicked() {
        mainActivity.showBannerAd()
        val navController = (activity as MainActivity).navController
        MapFragment.navigateToStop(navController, stop!!)
    }

    @Synchronized
    private fun onTimeListReceived(timeList: TimeList) {
        // A non-zero error in the payload is handled like an HTTP error: the stop-not-found
        // message goes into the real-times section.
        if (timeList.error != 0) {
            showStopNotFound()
        } else {
            if (timeList.stop == null) {
                if (stop!!.name == null) {
                    ErrorLog.log(TAG, "Received stop null, NO stop present in database")
                    // A schedules reply may still identify the stop. So the dialog appears here
                    // only if schedules already came back; otherwise the no-schedules message is
                    // set and onTimeSchedulesReceived shows the dialog later if it also lacks a
                    // stop.
                    if (style.isRestricted()) {
                        if (schedulesFetched.get()) {
                            showStopNotFoundDialog()
                        } else {
                            showNoSchedules()
                        }
                    } else {
                        showStopNotFoundDialog()
                    }

                } else {
                    ErrorLog.log(TAG, "Received stop null, stop present in database")
                    showStopNotFound()
                }
            } else {
                // Only a null name triggers replacement here, while the schedule path also treats
                // an empty name as missing.
                if (stop!!.name == null) {
                    ErrorLog.log(TAG, "Using remote stop object (Stop NOT in local database)")
                    stop = timeList.stop
                    bindStop()
                    updateActionButtons()
                }

                // Runs on every successful reply, with either the local stop or the one just
                // swapped in.
                stopStore?.updateStop(stop)

                showTimeList(timeList)
            }
        }
    }


    /**
     * If times already arrived, a reply without busStop ends here: a stop-not-found dialog for a
     * placeholder stop, or a schedule error otherwise. If times have not arrived, an empty
     * schedule list while the adapter holds zero services sets the no-schedules message and
     * returns. Example: serviceCount 3 with an empty list falls through, and showTimeSchedules
     * sets the same message through its own empty check.
     */
    @Synchronized
    private fun onTimeSchedulesReceived(timeScheduleList: TimeScheduleList) {
        if (timesFetched.get()) {
            if (timeScheduleList.busStop == null) {
                if (stop!!.name == null || stop!!.name!!.isEmpty()) {
                    ErrorLog.log(TAG, "Received stop null, NO stop present in database")
                    showStopNotFoundDialog()
                } else {
                    ErrorLog.log(TAG, "Received stop null, stop present in database")
                    showScheduleError()
                }

                return
            }
        } else {
            if (timeScheduleList.times.isNullOrEmpty()) {
                if (adapter != null && adapter!!.serviceCount == 0) {
                    showNoSchedules()
                    return
                }
            }
        }

        // The placeholder is replaced without a direct menu update, because showTimeSchedules
        // calls updateActionButtons right after.
        if (timeScheduleList.busStop != null) {
            if (stop!!.name == null || stop!!.name!!.isEmpty()) {
                ErrorLog.log(TAG, "Using remote stop object (Stop NOT in local database)")
                stop = timeScheduleList.busStop
                bindStop()
            }
        }
        showTimeSchedules(timeScheduleList)
    }

    // Adapter messages: first argument 0 = real times section, 1 = schedules section
    @Synchronized
    private fun showTimesLoading() {
        // refreshTimesIfNotFetched sets this same section 0 message two seconds after a fetch
        // starts if no times reply has arrived.
        adapter?.updateMessage(0, 1)
    }

    @Synchronized
    private fun showTimeList(timeList: TimeList) {
        // Null and empty lists both set the empty-times message. Non-empty lists go through the
        // style's formatter before the adapter receives them.
        if (timeList.times.isNullOrEmpty()) {
            showEmptyTimes()
        } else {
            adapter?.apply {
                val newTimeList = style.getTimeListFormatter().getTimeList(timeList)
                setRealTimes(newTimeList)
            }
            binding.timeListRecyclerView?.visibility = View.VISIBLE

            remoteConfig?.getNativeAdsEnabled()
        }
        // Runs for empty and non-empty lists alike, but only from the success branch of
        // onTimeListReceived.
        stopTracker?.track(style.getTransportId(), stop!!.code)
    }

    @Synchronized
    private fun showTimesRefreshing() {
        adapter?.updateMessage(0, 3)
    }

    @Synchronized
    private fun showEmptyTimes() {
        adapter?.updateMessage(0, 5)
    }

    @Synchronized
    private fun showStopNotFound() {

        // Called from network callbacks that may arrive after the fragment is detached, when
        // binding access and getString would fail.
        if (!isAdded || isRemoving) {
            return
        }

        adapter?.updateMessage(0, 4)

        // For a placeholder stop, the header spinner becomes a "not found" label. On restricted
        // styles this waits until schedules are also back, since that reply could still supply the
        // stop.
        if (stop!!.name == null || stop!!.name!!.isEmpty()) {
            if (!style.isRestricted() || schedulesFetched.get()) {
                binding.stopInfoProgressBar.visibility = View.GONE
                binding.stopInfoName.visibility = View.VISIBLE
                binding.stopInfoName.text = getString(R.string.stop_not_found)
            }
        }
    }

    @Synchronized
    private fun showTimeSchedules(timeSchedules: TimeScheduleList) {
        if (timeSchedules.times.isNullOrEmpty()) {
            ErrorLog.log(TAG, "Time schedules empty")
            showNoSchedules()
        } else {
            adapter?.setScheduleTimes(timeSchedules.times)
        }

        // The stop may just have been replaced by the remote one, so the favourite and map items
        // are re-checked.
        updateActionButtons()
    }

    @Synchronized
    private fun showScheduleError() {
        adapter?.updateMessage(1, 2)
        // Mirrors showStopNotFound: the header label changes only once the other request, real
        // times, has also replied.
        if (stop!!.name == null || stop!!.name!!.isEmpty()) {
            if (timesFetched.get()) {
                binding.stopInfoProgressBar.visibility = View.GONE
                binding.stopInfoName.visibility = View.VISIBLE
                binding.stopInfoName.text = getString(R.string.stop_not_found)
            }
        }
    }

    @Synchronized
    private fun showScheduleLoading() {
        adapter?.updateMessage(1, 3)
    }

    @Synchronized
    private fun showNoSchedules() {
        adapter?.updateMessage(1, 6)
    }

    /**
     * Swipe is disabled first so a second pull cannot overlap, and enableSwipeRefresh turns it
     * back on only after the new replies. Both fetched flags are cleared so enableSwipeRefresh and
     * updateActionButtons wait for those replies. The pull spinner is stopped immediately.
     */
    private fun onSwipeRefresh() {
        binding.swipeRefreshLayout?.isEnabled = false

        ErrorLog.log(TAG, "Swiped refresh")
        timesFetched.set(false)
        schedulesFetched.set(false)
        adapter?.refreshRealTimes()

        binding.swipeRefreshLayout?.isRefreshing = false

        fetchTimeList(RequestMode("refresh"))

        if (style.isRestricted()) {
            fetchTimeSchedules()

            // After 2000 ms, if times still have not replied, section 0 gets the loading message.
            // lifecycleScope cancels this when the fragment is destroyed. On refresh it is
            // scheduled only for restricted styles, while onCreateOptionsMenu schedules it for
            // every style.
            lifecycleScope.launch {
                delay(2000)
                refreshTimesIfNotFetched()
            }
        }
    }

    @Synchronized
    private fun refreshTimesIfNotFetched() {
        if (!timesFetched.get()) {
            showTimesLoading()
        }
    }

    /**
     * Only ever enables swipe-to-refresh. It does so once every started fetch has replied: real
     * times alone for unrestricted styles, real times and schedules for restricted ones. Example:
     * a restricted style with times back but schedules pending stays disabled.
     */
    private fun enableSwipeRefresh() {

        if (timesFetched.get()) {
            if (style.isRestricted()) {

                if (schedulesFetched.get()) {
                    binding.swipeRefreshLayout?.isEnabled = true
                }
            } else {
                binding.swipeRefreshLayout?.isEnabled = true
            }
        }
    }


    /**
     * Only enables items; applyStyle and fetchTimeList do the disabling. With times back,
     * favourite needs a non-empty name and map a non-empty latitude, and refresh on restricted
     * styles also waits for schedules. Before times arrive, restricted styles still get favourite
     * and map once schedules arrive, but not refresh. The route and scheduled items depend only on
     * the style and are enabled on every call.
     */
    private fun updateActionButtons() {
        if (timesFetched.get()) {
            if (stop!!.name != null && stop!!.name!!.isNotEmpty()) {
                headerController?.enableFavoriteItem()
            }

            if (stop!!.latitude != null && stop!!.latitude!!.isNotEmpty()) {
                headerController?.enableMapItem()
            }

            if (!style.isRestricted() || schedulesFetched.get()) {
                headerController?.enableRefreshItem()
            }
        } else {
            if (style.isRestricted()) {
                if (schedulesFetched.get()) {
                    if (stop!!.name != null && stop!!.name!!.isNotEmpty()) {
                        headerController?.enableFavoriteItem()
                    }

                    if (stop!!.latitude != null && stop!!.latitude!!.isNotEmpty()) {
                        headerController?.enableMapItem()
                    }
                }
            }
        }


        if (style.supportsRoutes()) {
            headerController?.enableRouteItem()
        }

        if (style.supportsScheduled()) {
            headerController?.enableScheduledItem()
        }
    }

    /**
     * Undoes expandServices. Example with 8 services: the expanded container holds 8 chips, the
     * loop runs for i = 5..7 and removes the last 3, then "..." is appended, giving 6 views.
     */
    private fun collapseServices() {
        binding.stopInfoBlock.setOnClickListener { onMoreServicesClicked() }
        binding.buttonServicesExpand.setImageResource(R.drawable.ic_expand_more)

        for (i in 5 until servicesArray.size) {
            binding.servicesContainer.removeViewAt(binding.servicesContainer.childCount - 1)
        }

        val moreServices = createServiceView("...")
        binding.servicesContainer.addView(moreServices)
    }

    /**
     * Removes the trailing "..." chip, then appends chips from index 5 on. Example with 8
     * services: 5 chips plus "..." become 8 chips.
     */
    private fun expandServices() {
        binding.servicesContainer.removeViewAt(binding.servicesContainer.childCount - 1)
        binding.buttonServicesExpand.setImageResource(R.drawable.ic_expand_less)

        binding.stopInfoBlock.setOnClickListener { onExpandedServicesClicked() }

        for (i in 5 until servicesArray.size) {
            val service = servicesArray[i]
            val serviceView = createServiceView(service)
            binding.servicesContainer.addView(serviceView)
        }
    }

    /**
     * Text, stroke and fill colours come from the style for each text, so the "..." marker is
     * coloured by the style too. mutate() runs before setStroke and setColor so the drawable state
     * shared through resources is not changed for other chips. The cast assumes
     * bg_service_item_new loads as a GradientDrawable. The size uses COMPLEX_UNIT_PX because
     * getDimension already returns pixels.
     */
    private fun createServiceView(text: String): TextView {
        val textView = TextView(context)
        val layoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_right)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_top)

        textView.layoutParams = layoutParams
        textView.minWidth = resources.getDimensionPixelSize(R.dimen.timelist_info_block_service_text_width)
        textView.text = text
        //noinspection ResourcesType
        textView.setTextColor(ResourcesCompat.getColor(resources, style.getServiceTextColorRes(text), null))
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null)
        val gradientDrawable = drawable as GradientDrawable
        gradientDrawable.mutate()
        gradientDrawable.setStroke(2, ResourcesCompat.getColor(resources, style.getServiceStrokeColorRes(text), null))

        gradientDrawable.setColor(ResourcesCompat.getColor(resources, style.getServiceFillColorRes(text), null))
        textView.background = gradientDrawable
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.timelist_service_text_size))
        return textView
    }

    /**
     * A placeholder stop shows only the spinner. For a named stop, removeAllViews rebuilds the
     * chips from scratch, so calling this again after a remote stop replaces the placeholder does
     * not duplicate chips. The code label is written only when the style has one.
     */
    private fun bindStop() {

        if (stop!!.name == null || stop!!.name!!.isEmpty()) {
            binding.stopInfoName.visibility = View.GONE
            binding.stopInfoCode.visibility = View.GONE
            binding.stopInfoProgressBar.visibility = View.VISIBLE
        } else {

            headerController?.bindStop(stop!!)

            binding.stopInfoName.visibility = View.VISIBLE
            binding.stopInfoCode.visibility = View.VISIBLE
            binding.stopInfoProgressBar.visibility = View.GONE

            binding.stopInfoName.text = stop!!.name
            if (style.hasStopLabel()) {
                binding.stopInfoCode.text = style.getStopLabel(stop!!.code)
            }

            binding.servicesContainer?.removeAllViews()
            // Lines are split on any run of whitespace or commas. For example, "1, 2 3" gives
            // three services. With more than five services, only indices 0 to 4 are shown,
            // followed by a "..." marker.
            servicesArray = TextUtils.split(stop!!.lines, "(\\s|,)+")
            if (servicesArray.size > 5) {

                for (i in 0..4) {
                    binding.servicesContainer?.addView(createServiceView(servicesArray[i]))
                }

                binding.servicesContainer?.addView(createServiceView("..."))

                // The expand arrow and the card click handler are set only when services overflow.
                // After that, expand and collapse swap the card's click listener on each tap.
                binding.buttonServicesExpand?.visibility = View.VISIBLE
                binding.stopInfoBlock?.setOnClickListener { onMoreServicesClicked() }
            } else {
                servicesArray.forEach { service ->
                    val serviceView = createServiceView(service)
                    binding.servicesContainer?.addView(serviceView)
                }
            }
        }
    }

    private fun onMoreServicesClicked() {
        expandServices()
    }

    private fun onExpandedServicesClicked() {
        collapseServices()
    }

    /**
     * Colours the card, icon, banner card, spinner and swipe indicator from the style.
     */
    private fun applyStyle() {


        binding.stopInfoBlock.setCardBackgroundColor(resources.getColor(style.getCardColorRes()))
        binding.stopInfoIcon.setImageResource(style.getIconRes())

        binding.bannerMessageView?.cardView?.setCardBackgroundColor(resources.getColor(style.getCardColorRes()))

        val drawable = DrawableCompat.wrap(binding.stopInfoIcon.background)
        DrawableCompat.setTint(drawable, resources.getColor(style.getTintColorRes()))

        val indeterminateDrawable = binding.stopInfoProgressBar.indeterminateDrawable
        //noinspection ResourcesType
        indeterminateDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ResourcesCompat.getColor(resources, style.getAccentColorRes(), null), BlendModeCompat.SRC_ATOP))

        binding.swipeRefreshLayout?.setColorSchemeResources(style.getAccentColorRes(), style.getAccentColorRes(),
                style.getAccentColorRes())

        // The screen starts with refresh and all menu items off. The fetch callbacks turn them
        // back on through enableSwipeRefresh and updateActionButtons.
        binding.swipeRefreshLayout?.isEnabled = false
        headerController?.disableMenuItems()

        binding.swipeRefreshLayout?.setOnRefreshListener { onSwipeRefresh() }
    }

    /**
     * Looks the code up locally with the suggested styles. If found, the stored stop's style is
     * used. If not, the first suggested style is used and a placeholder Stop carrying only the
     * code and transport id is created and logged. Arguments written by navigate always carry both
     * keys, so the !! holds for them.
     */
    private fun readStopArguments() {
        val args = arguments
        var stopCode: String? = ""
        var suggestedStyles: IntArray? = null
        var stop: Stop? = null
        if (args != null) {
            stopCode = requireArguments().getString(KEY_ARGUMENT_STOP_CODE)
            suggestedStyles = requireArguments().getIntArray(KEY_ARGUMENT_SUGEGSTED_STYLES)
            stop = timeRepository!!.findStop(stopCode, *suggestedStyles!!)
        }

        if (stop != null) {
            ErrorLog.log(TAG, "Stop $stopCode found in database")
            style = styleFactory.resolve(stop.style)
        } else if ("" != stopCode && suggestedStyles != null) {
            ErrorLog.log(TAG, "Stop $stopCode NOT found in database")

            style = styleFactory.resolve(suggestedStyles[0])
            this.stop = Stop(null, null, null, null, stopCode, style.getTransportId())
            ErrorLog.logException(StopNotFoundError(stopCode))
        }

        // The local variable shadows the field. The placeholder case already assigned the field
        // above, so this covers only the found case.
        if (stop != null) {
            this.stop = stop
        }
    }

    @Synchronized
    private fun clearAdapterItems() {
        adapter?.clearRealTimes()
    }

    /**
     * Each callback clears loading and marks the fetch done before the attachment check, so the
     * flags stay correct even for replies that arrive after the view is gone. Only then are the
     * swipe and menu state re-checked.
     */
    private fun fetchTimeSchedules() {
        ErrorLog.log(TAG, "Loding time schedules")
        loadingSchedules.set(true)
        timeRepository?.fetchTimeSchedules(style.getTransportId(), stop!!.code, object : TimeListRepository.ScheduleCallback {
            override fun onSuccess(timeScheduleList: TimeScheduleList) {
                loadingSchedules.set(false)
                schedulesFetched.set(true)

                if (!isAdded || isRemoving) {
                    return
                }

                enableSwipeRefresh()
                updateActionButtons()

                ErrorLog.log(TAG, "Time schedules received")
                binding.swipeRefreshLayout?.isRefreshing = false
                onTimeSchedulesReceived(timeScheduleList)

            }

            override fun onHttpError(errorCode: Int) {
                loadingSchedules.set(false)
                schedulesFetched.set(true)

                if (!isAdded || isRemoving) {
                    return
                }

                enableSwipeRefresh()
                updateActionButtons()

                ErrorLog.log(TAG, "Time schedules error $errorCode")

                binding.swipeRefreshLayout?.isRefreshing = false
                // Codes 200 and 201 are not treated as a schedule error. If times are back and the
                // stop has no name, the not-found dialog appears; otherwise the real-time items
                // are cleared.
                if (errorCode != 200 && errorCode != 201) {
                    showScheduleError()
                } else {
                    if (timesFetched.get() && stop?.name == null) {
                        showStopNotFoundDialog()
                    } else {
                        clearAdapterItems()
                    }
                }

            }

            override fun onError(error: Throwable) {
                loadingSchedules.set(false)
                schedulesFetched.set(true)
                if (!isAdded || isRemoving) {
                    return
                }

                enableSwipeRefresh()
                updateActionButtons()

                ErrorLog.log(TAG, "Time schedules network error")

                binding.swipeRefreshLayout?.isRefreshing = false
                // With no schedules shown yet, the no-schedules message is set; otherwise the
                // schedules section gets message 3.
                if (adapter != null && adapter!!.scheduleCount == 0) {
                    showNoSchedules()
                } else {
                    showScheduleLoading()
                }
            }
        })
    }

    /**
     * Returns when there is no view, since the callbacks use binding. Swipe and the refresh item
     * stay off until a reply re-enables them.
     */
    private fun fetchTimeList(requestMode: RequestMode) {
        if (view == null || isRemoving) return

        loadingTimes.set(true)


        binding.swipeRefreshLayout?.isEnabled = false
        headerController?.disableRefreshItem()

        ErrorLog.log(TAG, "Fetching times ...")

        timeRepository?.fetchTimeList(style.getTransportId(), stop!!.code, requestMode, object : TimeListRepository.TimeListCallback {
            override fun onSuccess(timeList: TimeList) {
                loadingTimes.set(false)
                timesFetched.set(true)

                if (!isAdded || isRemoving) return

                enableSwipeRefresh()
                updateActionButtons()

                ErrorLog.log(TAG, "Fetching time list success")

                onTimeListReceived(timeList)
            }

            override fun onHttpError(errorCode: Int) {
                loadingTimes.set(false)
                timesFetched.set(true)

                if (!isAdded || isRemoving) return

                enableSwipeRefresh()
                updateActionButtons()

                ErrorLog.log(TAG, "Fetching time list error:$errorCode")

                binding.swipeRefreshLayout?.isRefreshing = false
                showStopNotFound()
                ErrorLog.logException(TimeListError(getString(style.getName()), stop!!.code, errorCode))
            }

            override fun onError(error: Throwable?) {
                loadingTimes.set(false)
                timesFetched.set(true)

                if (!isAdded || isRemoving) return

                enableSwipeRefresh()
                updateActionButtons()

                ErrorLog.log(TAG, "Fetching time list network error:${error?.message}")

                val fileNotFoundException = error is FileNotFoundException
                val timeoutException = error is SocketTimeoutException
                binding.swipeRefreshLayout?.isRefreshing = false
                // A missing resource or a socket timeout is shown as stop-not-found. Any other
                // failure sets message 3 in the real-times section. Both error paths log the style
                // name and stop code.
                if (fileNotFoundException || timeoutException) {
                    showStopNotFound()
                } else {
                    showTimesRefreshing()
                }
                ErrorLog.logException(TimeListNetworkError(getString(style.getName()), stop!!.code, error))
            }
        })

    }

    /**
     * Turns the options menu off. The dialog's button triggers back navigation, so the user leaves
     * a screen that has no stop.
     */
    private fun showStopNotFoundDialog() {
        if (!isAdded || isRemoving) {
            return
        }

        // From onCreate, with no stop resolved, the view does not exist yet.
        binding?.stopInfoProgressBar?.visibility = View.GONE


        ErrorLog.log(TAG, "Displaying stop not found")

        setHasOptionsMenu(false)

        showMessageDialog(R.string.stop_not_found,
                DialogInterface.OnClickListener { _, _ -> activity?.onBackPressed() }
        )

    }


    override fun getBackgroundColorRes() = R.color.window_background



    override fun inflateBinding(): TimelistFragmentBinding {
        return TimelistFragmentBinding.inflate(layoutInflater)
    }

    /**
     * The repository is built before readStopArguments because the lookup uses it. On a null stop
     * the method returns with style, adapter and tracker unset, which the later lifecycle methods
     * check for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient

        timeRepository = TimeListRepository(
                networkClient,
                requireContext().contentResolver,
                LocalStopSource(context)
        )
        adManager = AdsFactory.create(requireContext())

        stopStore = FavoriteRepository(requireContext().contentResolver)
        usageTracker = TransportUsageTracker(requireContext())

        ErrorLog.log(TAG, "Open")

        readStopArguments()

        if (stop == null) {
            showStopNotFoundDialog()
            return
        }

        remoteConfig = remoteConfigProvider.getTransportConfig(style.getRemoteConfigName())
        // Built after readStopArguments because it takes the resolved style.
        stopTracker = StopTracker(requireContext(), networkClient, mainActivity, style, this)

        // The adapters are created here rather than with the view, so they keep their items when
        // the view is recreated; onCreateOptionsMenu checks them to avoid refetching.
        adapter = TimeListAdapter(style, adManager!!)
        scheduleListAdapter = ScheduleListAdapter()
        setHasOptionsMenu(true)

        usageTracker?.trackTransportUse(style)
    }



    override fun getScreenName() = "time_list"

    override fun getToolbarHeader(): ToolbarHeader? = null

    /**
     * True when there is no context.
     */
    fun shouldShowBackButton(): Boolean = context?.let { !DeviceUtils.isTablet(it) } ?: true

    override fun onBannerMessage(message: BannerMessage?) {
        message?.let {
            if (binding != null) {
                binding.bannerMessageView?.bind(message)
                binding.bannerMessageView?.show()
            }
        }
    }

    /**
     * Also does the view setup, because the stop and style bindings run here. If a fetch is in
     * flight or the adapter already holds services or schedules, only swipe is re-checked.
     * Otherwise it starts the normal times fetch, the schedules fetch for restricted styles, and
     * the two-second loading fallback.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.time_list, menu)
        headerController?.inflateMenuItems(menu)
        updateActionButtons()
        if (stop == null) {
            return
        }
        applyStyle()
        bindStop()
        binding.timeListRecyclerView.adapter = adapter
        binding.timeListRecyclerView.itemAnimator = TimeListItemAnimator(requireContext(), style)

        if(adapter != null) {
            if(loadingTimes.get() || loadingSchedules.get()) {
                enableSwipeRefresh()
                return
            } else {
                if (adapter!!.serviceCount != 0) {
                    enableSwipeRefresh()
                    return
                }

                if (adapter!!.scheduleCount != 0) {
                    enableSwipeRefresh()
                    return
                }
            }
        }

        fetchTimeList(RequestMode("normal"))
        if (style.isRestricted()) {
            fetchTimeSchedules()
        }

        lifecycleScope.launch {
            delay(2000)
            refreshTimesIfNotFetched()
        }

    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu controller handles items first; anything it does not consume goes to the
        // default handling.
        return if (headerController?.onOptionsItemSelected(item) == true) {
            true
        } else super.onOptionsItemSelected(item)

    }

    /**
     * The controller needs style, which is initialized in onCreate only when a stop was resolved.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (stop == null) return
        // Created only for a resolved stop, since it needs style. The refresh item stays off until
        // a times reply arrives.
        headerController = TimeListMenuController(this, style, stopStore, this)
        headerController?.disableRefreshItem()


    }

    override fun onScheduledClicked() {
        mainActivity.showBannerAd()
        val navController = (activity as MainActivity).navController
        ScheduledJourneysInputFragment.navigateToScheduledJourneys(navController, stop!!, *style.getCompatibleStyles().toIntArray())
        Analytics.track(ScheduleScreenEvent(TrackingEvent.Screen.time_list, style.getTransportSegmentationName()))
    }

    /**
     * Shares the swipe-refresh path, so both fetched flags are cleared and the requests are
     * repeated.
     */
    override fun onRefreshClicked() {
        mainActivity.showBannerAd()
        onSwipeRefresh()
    }


}
