/*
 * Shows the routes between two stops and saves the searched pair as a favorite route. onCreate
 * reads the style codes and stop codes packed by navigate, builds a RouteRepository, looks up both
 * stops and their TransportStyle values, and tracks a search event. onViewCreated then tints the
 * views, fills both stop sections and starts the request. The repository callback goes through
 * companion helpers that act only while a view exists. It ends in one of four states: generic
 * error, network error, no routes, or the route list. bindStyles and getToolbarHeader read style,
 * which is set only when arguments were supplied.
 */
package com.calrofen.interurbanos.presentation.routes.directions

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.res.ResourcesCompat
import analytics.Analytics
import app.binding.FragmentRouteDirectionsBinding
import app.data.remote.ResultCallback
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.RouteList
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse
import com.calrofen.interurbanos.error.ErrorLog
import device.DeviceUtils
import app.favorite.RouteRepository
import androidx.navigation.NavController
import adapters.RouteAdapter
import provider.DefaultStyleResolver
import provider.TransportStyle
import events.RouteSearchEvent

class RouteDirectionsFragment : BaseBindingFragment<FragmentRouteDirectionsBinding>() {

    /**
     * Created in onCreate; every ?. call on it is skipped until then.
     */
    private var routeRepository: RouteRepository? = null
    /**
     * Integer style codes from the arguments. The origin code picks the screen style, the origin
     * stop lookup and the route request. The destination code is used only to look up the
     * destination stop.
     */
    private var originTransportStyle = 0
    private var destinationTransportStyle = 0
    private var originStop: Stop? = null
    private var destinationStop: Stop? = null
    /**
     * Screen-wide colors and toolbar, resolved from the origin code. The two stop styles below
     * come from each stop's own style and may differ from it.
     */
    private lateinit var style: TransportStyle
    private lateinit var originStopStyle: TransportStyle
    private lateinit var destinationStopStyle: TransportStyle
    /**
     * Created on the first non-empty result and kept when the view is rebuilt, which is why
     * showRouteList has two branches.
     */
    private var adapter: RouteAdapter? = null
    private val styleMapper = DefaultStyleResolver()

    /**
     * Each section is filled only if its stop was found. The services container is cleared first
     * so a rebuilt view does not add the same services twice.
     */
    private fun bindStops() {
        originStop?.let { stop ->
            binding.originStopNameTextView?.text = stop.getName()
            binding.originServiceImageView?.setImageResource(originStopStyle.icon)
            binding.originServicesContainer?.apply {
                removeAllViews()
                serviceTextRightMargin = 16
                serviceTextBottomMargin = 16
                minWidth = this@RouteDirectionsFragment.resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)

                addServices(originStopStyle, stop.getLines())
            }
        }
        destinationStop?.let { stop ->
            binding.destinationStopNameTextView?.text = stop.getName()
            binding.destinationServiceImageView?.setImageResource(destinationStopStyle.icon)
            binding.destinationServicesContainer?.apply {
                removeAllViews()
                serviceTextRightMargin = 16
                serviceTextBottomMargin = 16
                minWidth = this@RouteDirectionsFragment.resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)

                addServices(destinationStopStyle, stop.getLines())
            }
        }
    }

    /**
     * Colors come from style as resource ids and are resolved here.
     */
    private fun bindStyles() {
        binding.routeDirectionsContainer
            .setCardBackgroundColor(resources.getColor(resolveCardColor()))

        // Tapping the card goes back one screen through the activity's back handling.
        binding.routeDirectionsContainer.setOnClickListener { navigateBack(this, it) }

        binding.stopInfoProgressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ResourcesCompat.getColor(resources, style.accentColor, null),
                BlendModeCompat.SRC_ATOP
            )

        val drawable = ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.bg_input_text_with_button,
            null
        )
        val wrappedDrawable = drawable
            ?.let { DrawableCompat.wrap(it) }

        val mutableDrawable = wrappedDrawable as GradientDrawable
        // mutate gives this drawable its own state, so the stroke and fill set below do not change
        // other users of the same resource.
        mutableDrawable.mutate()

        // The stroke width of 1 is in pixels.
        mutableDrawable.setStroke(
            1,
            ResourcesCompat.getColor(
                requireContext().resources,
                style.darkColor, null
            )
        )

        mutableDrawable.setColor(
            ResourcesCompat.getColor(
                requireContext().resources,
                style.lightColor, null
            )
        )

        // Both stop views get the same drawable instance, so they share one state.
        binding.originStopView.background = mutableDrawable
        binding.destinationStopView.background = mutableDrawable

    }

    /**
     * Returns a color resource id: darkColor on a tablet, primaryColor on a phone. With no context
     * attached the check is not true, so primaryColor is used.
     */
    private fun resolveCardColor(): Int {
        return if (context?.let { DeviceUtils.isTablet(it) } == true)
            style.darkColor
        else
            style.primaryColor
    }

    /**
     * Puts the screen in its loading state: the message container shows only the spinner. If
     * either stop is null, no request is made and the spinner stays visible.
     */
    private fun loadRoute() {
        ErrorLog.log(TAG, "Loading route origin: ${originStop?.getCode()} dest: ${destinationStop?.getCode()}")
        binding.messageContainer?.visibility = View.VISIBLE
        binding.stopInfoProgressBar?.visibility = View.VISIBLE
        binding.messageImageView?.visibility = View.GONE
        binding.messageTextView?.visibility = View.GONE

        if (originStop != null && destinationStop != null) {
            routeRepository?.loadRoutes(
                originTransportStyle, originStop!!.getCode(),
                destinationStop!!.getCode(), object : ResultCallback<RouteList?> {
                    // An error response from the server shows the generic error message.
                    override fun onError(response: ErrorResponse?) {
                        ErrorLog.log(TAG, "Load route error ${response?.getErrorCode()}")
                        onRouteLoadFailed(this@RouteDirectionsFragment)
                    }

                    // A thrown failure is shown as a network error, whatever its cause.
                    override fun onFailure(e: Throwable?) {
                        ErrorLog.log(TAG, "Load route failure")
                        onNetworkFailed(this@RouteDirectionsFragment)
                    }

                    // A success with a null body is handled like a server error.
                    override fun onSuccess(routes: RouteList?) {
                        routes?.let { onRouteLoaded(this@RouteDirectionsFragment, it) }
                            ?: run {
                                ErrorLog.log(TAG, "Load route error : null")
                                onRouteLoadFailed(this@RouteDirectionsFragment)
                            }
                    }
                }
            )
        }
    }

    /**
     * An empty list shows the no-times message. Only a non-empty list reaches showRouteList, which
     * reads first() and last().
     */
    private fun onRoutesReceived(routeList: RouteList) {
        ErrorLog.log(TAG, "Route received size:" + routeList.routes.size)
        if (routeList.routes.size == 0) {
            showNoRoutes()
        } else {
            showRouteList(routeList)
        }
    }

    /**
     * The three message states differ only in icon and text. Each hides the spinner and shows the
     * image and text inside the message container.
     */
    private fun showError() {
        binding.stopInfoProgressBar?.visibility = View.GONE
        binding.messageContainer?.visibility = View.VISIBLE
        binding.messageImageView?.visibility = View.VISIBLE
        binding.messageTextView?.visibility = View.VISIBLE
        binding.messageImageView?.setImageResource(R.drawable.ic_provider_error)
        binding.messageTextView?.setText(R.string.error_loading_generic)
    }

    private fun showNetworkError() {
        binding.stopInfoProgressBar?.visibility = View.GONE
        binding.messageContainer?.visibility = View.VISIBLE
        binding.messageImageView?.visibility = View.VISIBLE
        binding.messageTextView?.visibility = View.VISIBLE
        binding.messageImageView?.setImageResource(R.drawable.ic_no_network)
        binding.messageTextView?.setText(R.string.error_network)
    }

    private fun showNoRoutes() {
        binding.stopInfoProgressBar?.visibility = View.GONE
        binding.messageContainer?.visibility = View.VISIBLE
        binding.messageImageView?.visibility = View.VISIBLE
        binding.messageTextView?.visibility = View.VISIBLE
        binding.messageImageView?.setImageResource(R.drawable.ic_no_times)
        binding.messageTextView?.setText(R.string.route_message_not_available)
    }

    private fun showRouteList(routeList: RouteList) {
        // The first result creates the adapter, hides the spinner and saves the route; later
        // results refresh the adapter, show it in the list (a new one when the view was rebuilt),
        // hide the spinner and save nothing.
        if (adapter == null) {
            adapter = RouteAdapter(style, routeList)
            binding.routeDirectionsRecyclerView?.adapter = adapter
            binding.messageContainer?.visibility = View.GONE
            binding.stopInfoProgressBar?.visibility = View.GONE
            ErrorLog.log(TAG, "Saving last visited route")
            // Saves the short name of the first and the last route. For example, routes A, B, C
            // save A with the origin and C with the destination, and a single route saves its name
            // twice.
            routeRepository?.saveFavoriteRoute(
                originStop!!,
                routeList.routes.first().routeInfo.routeShortName,
                destinationStop!!,
                routeList.routes.last().routeInfo.routeShortName
            )
        } else {
            adapter?.updateRoutes(routeList)
            binding.routeDirectionsRecyclerView?.adapter = adapter
            binding.messageContainer?.visibility = View.GONE
            binding.stopInfoProgressBar?.visibility = View.GONE
        }
    }

    override fun getScreenName(): String {
        return "route_directions"
    }

    override fun getToolbarHeader(): ToolbarHeader {
        return style.toolbarConfig
    }

    /**
     * With no context, a phone layout is assumed.
     */
    fun isPhoneLayout(): Boolean {
        return context?.let { !DeviceUtils.isTablet(it) } ?: true
    }

    fun getToolbarTitle(): String {
        return ""
    }

    override fun inflateBinding(): FragmentRouteDirectionsBinding {
        return FragmentRouteDirectionsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the host application to be an InterurbanosApplication.
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        routeRepository = RouteRepository(
            networkClient,
            requireContext().contentResolver
        )

        // Without arguments nothing below runs, leaving both stops null and the lateinit styles
        // unset.
        if (arguments != null) {
            originTransportStyle =
                requireArguments().getInt(KEY_ARGUMENT_TRANSPORT_STYLE_ORIGIN)
            destinationTransportStyle =
                requireArguments().getInt(KEY_ARGUMENT_TRANSPORT_STYLE_DESTINATION)
            style = styleMapper.resolve(originTransportStyle)

            val originStopCode = requireArguments().getString(KEY_ARGUMENT_ORIGIN_STOP_CODE)
            val destinationStopCode = requireArguments().getString(KEY_ARGUMENT_DESTINATION_STOP_CODE)

            // Each stop is looked up by its code with its own style code. Its display style comes
            // from the stop itself, not from that code.
            originStop = routeRepository?.findStop(originStopCode, originTransportStyle)
            originStopStyle = styleMapper.resolve(originStop!!.getStyle())

            destinationStop = routeRepository?.findStop(destinationStopCode, destinationTransportStyle)
            destinationStopStyle = styleMapper.resolve(destinationStop!!.getStyle())

            // The event is sent only when both codes are present, on each onCreate, including
            // recreation after a configuration change.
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
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.window_background
    }

    /**
     * Runs on each view creation, so returning to this screen reloads the routes and reaches the
     * update branch of showRouteList. bindStyles reads style before loadRoute shows the spinner it
     * tinted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStyles()
        bindStops()
        loadRoute()
    }

    companion object {

        private const val TAG = "RouteDirectionsFragment"
        private const val KEY_ARGUMENT_TRANSPORT_STYLE_ORIGIN = "KEY_ARGUMENT_TRANSPORT_STYLE_ORIGIN"
        private const val KEY_ARGUMENT_TRANSPORT_STYLE_DESTINATION = "KEY_ARGUMENT_TRANSPORT_STYLE_DESTINATION"
        private const val KEY_ARGUMENT_ORIGIN_STOP_CODE = "KEY_ARGUMENT_ORIGIN_STOP_CODE"
        private const val KEY_ARGUMENT_DESTINATION_STOP_CODE = "KEY_ARGUMENT_DESTINATION_STOP_CODE"

        /**
         * Packs the codes under the same keys onCreate reads back. A null controller means nothing
         * happens.
         */
        fun navigate(
            navController: NavController?,
            originStopCode: String,
            destinationStopCode: String,
            originTransportStyle: Int,
            destinationTransportStyle: Int
        ) {
            navController?.let {
                val config = Bundle()
                config.putInt(KEY_ARGUMENT_TRANSPORT_STYLE_ORIGIN, originTransportStyle)
                config.putInt(
                    KEY_ARGUMENT_TRANSPORT_STYLE_DESTINATION,
                    destinationTransportStyle
                )
                config.putString(KEY_ARGUMENT_ORIGIN_STOP_CODE, originStopCode)
                config.putString(KEY_ARGUMENT_DESTINATION_STOP_CODE, destinationStopCode)
                it.navigateIfDestinationExists(R.id.actionToRouteDirection, config)
            }
        }

        // A reply that comes after the user has left the screen finds no view and is dropped.
        private fun onRouteLoaded(routeDirectionsFragment: RouteDirectionsFragment, routeList: RouteList){
            // Non-empty lists continue to onRoutesReceived, which then chooses between the list
            // and the no-routes message.
            if (routeDirectionsFragment.view != null) routeDirectionsFragment.onRoutesReceived(routeList)
        }

        private fun onRouteLoadFailed(routeDirectionsFragment: RouteDirectionsFragment){
            // Reached both for an error response and for a success with a null body.
            if (routeDirectionsFragment.view != null) routeDirectionsFragment.showError()
        }

        private fun onNetworkFailed(routeDirectionsFragment: RouteDirectionsFragment){
            // Reached only from onFailure, with the same view check as the other two helpers.
            if (routeDirectionsFragment.view != null) routeDirectionsFragment.showNetworkError()
        }

        private fun navigateBack(routeDirectionsFragment: RouteDirectionsFragment, view: View) {
            // Goes back through the activity whenever the fragment is still attached, whatever
            // view was clicked.
            routeDirectionsFragment.activity?.onBackPressed()
        }

    }

}
