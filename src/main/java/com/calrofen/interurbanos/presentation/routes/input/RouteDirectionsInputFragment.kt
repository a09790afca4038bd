/*
 * Lets the user choose an origin and a destination stop, then navigates to route directions with
 * both stop codes and styles. The companion `open` builds the argument bundle that `onCreate`
 * reads: an int array of styles, whose first element picks the `TransportStyle`, and an optional
 * origin stop code. `onCreate` also creates the `RecentRoutesRepository`, so it must run before
 * `onViewCreated`. That method applies colours, wires two `StopController`s to the input views,
 * lists recent routes and prefills the origin stop. The search button and recent-route clicks both
 * end in `RouteDirectionsFragment.navigate` through `MainActivity`'s nav controller.
 */
package com.calrofen.interurbanos.presentation.routes.input

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.loader.app.LoaderManager
import adapter.RecentRoutesAdapter
import app.binding.AutocompleteInputBinding
import app.binding.FragmentRouteDirectionsInputBinding
import device.DeviceUtils
import keyboard.KeyboardUtils
import androidx.navigation.NavController
import repository.RecentRoutesRepository
import stopinput.StopController
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.routes.directions.RouteDirectionsFragment
import provider.DefaultMapStyle
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle

class RouteDirectionsInputFragment :
    BaseBindingFragment<FragmentRouteDirectionsInputBinding>() {

    /**
     * Created in `onCreate` from the content resolver and null before that, so every use goes
     * through safe calls.
     */
    private var recentRoutesRepository: RecentRoutesRepository? = null

    /**
     * Kept when the style argument is missing or empty; otherwise replaced by the resolver's style
     * for the first array element.
     */
    private var routeStyle: TransportStyle = DefaultMapStyle()
    private var styleResolver: StyleResolver = DefaultStyleResolver()

    /**
     * Every style passed to `open`, handed unchanged to both stop controllers and copied for the
     * origin lookup.
     */
    private var routeStyles: IntArray? = null

    private var originStopController: StopController? = null
    private var destinationStopController: StopController? = null

    /**
     * Cleared after the first prefill, so a view recreated for the same fragment instance does not
     * overwrite the user's origin again.
     */
    private var originStopCode: String? = null

    override fun getScreenName(): String = "route_directions_input"

    override fun getBackgroundColorRes(): Int = R.color.window_background

    val title: String
        get() = ""

    override fun getToolbarHeader(): ToolbarHeader {
        return routeStyle.mapOverlay()
    }

    /**
     * Returns false on tablets. Returns true when the fragment has no context yet.
     */
    fun shouldShowBackButton(): Boolean {
        context?.let {
            return !DeviceUtils.isTablet(it)
        }
        return true
    }

    private var autocompleteInputBinding: AutocompleteInputBinding? = null

    override fun inflateBinding(): FragmentRouteDirectionsInputBinding {
        val binding = FragmentRouteDirectionsInputBinding.inflate(layoutInflater)

        // Binds the autocomplete views from the same root as the main binding, so both bindings
        // refer to one view tree.
        autocompleteInputBinding = AutocompleteInputBinding.bind(binding.root)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Example: `open(nav, stop, 3, 5)` stores `[3, 5]` here, and `routeStyle` becomes
            // `styleResolver.getStyle(3)`; an empty array leaves the default style.
            val stylesArgument = requireArguments().getIntArray(KEY_ARGUMENT_ROUTE_STYLES)
            routeStyles = stylesArgument
            if (stylesArgument != null && stylesArgument.isNotEmpty()) {
                routeStyle = styleResolver.getStyle(stylesArgument[0])
            }
            originStopCode = requireArguments().getString(KEY_ARGUMENT_STOP_ORIGIN)
        }
        recentRoutesRepository = RecentRoutesRepository(requireContext().contentResolver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStyles()

        setupStopInputs()
        binding.searchTimetableButton.setOnClickListener { view -> openRouteDirections(this, view) }
        loadLastVisitedRoutes()

        // Looks up the origin stop code among the given styles. If a stop is found it fills the
        // origin field and moves focus to the destination; if none is found the field stays empty.
        originStopCode?.let {
            val originStop = recentRoutesRepository?.findStop(
                it,
                routeStyles!!.copyOf()
            )
            originStop?.let {
                binding.originStopInputView.setStop(it)
                binding.destinationStopInputView.focusInput()
            }
            originStopCode = null
        }
    }


    private val cardColorRes: Int
        @ColorRes
        get() {
            // Tablets get `tabletCardColorRes`; phones, or a fragment without a context, get
            // `cardColorRes`.
            return context?.takeIf { DeviceUtils.isTablet((it)) }?.let {
                return routeStyle.tabletCardColorRes()
            } ?: run {
                return routeStyle.cardColorRes()
            }
        }

    private fun loadLastVisitedRoutes() {
        ErrorLog.log(TAG, "Loading last visited routes")

        // If the repository or its `recentRoutes` is null, no adapter is set and the list stays
        // empty.
        recentRoutesRepository?.recentRoutes?.apply {

            val recentRoutesAdapter = RecentRoutesAdapter(this)
            binding.routeDirectionsRecyclerView.adapter =
                recentRoutesAdapter
            recentRoutesAdapter.setOnRouteClickListener { route ->
                ErrorLog.log(
                    TAG,
                    "Last visited route selected origin:${route.originStopCode} destination: ${route.destinationStopCode}"
                )
                // Passes the route's stored codes and styles straight through, without the
                // same-stop check that the search button applies.
                RouteDirectionsFragment.navigate(
                    (activity as MainActivity).navController,
                    route.originStopCode,
                    route.destinationStopCode,
                    route.originStopStyle,
                    route.destinationStopStyle
                )
            }
        }
    }

    /**
     * Navigates only when both inputs have a selected stop and their codes differ. Same codes show
     * `route_same_origin_destination`; a missing stop shows `route_stop_missing`.
     */
    private fun openRouteDirections(
        routeDirectionFragment: RouteDirectionsInputFragment,
        view: View
    ) {
        val originStopInputView = routeDirectionFragment.binding.originStopInputView
        val destinationStopInputView = routeDirectionFragment.binding.destinationStopInputView

        val originStop: Stop? = originStopInputView.selectedStop
        val destinationStop: Stop? = destinationStopInputView.selectedStop

        if (originStop != null && destinationStop != null) {
            if (originStop.code != destinationStop.code) {
                val mainActivity = routeDirectionFragment.activity as MainActivity
                RouteDirectionsFragment.navigate(
                    mainActivity.navController,
                    originStop.code,
                    destinationStop.code,
                    originStop.style,
                    destinationStop.style
                )
            } else {
                routeDirectionFragment.showMessage(R.string.route_same_origin_destination)
            }
        } else {
            routeDirectionFragment.showMessage(R.string.route_stop_missing)
        }
    }

    private fun setupStopInputs() {

        // Loader ids 1 and 2 keep the two controllers' loads apart within this fragment's one
        // `LoaderManager`.
        binding.originStopInputView.setHint(R.string.route_direction_start)
        // Origin Setup
        originStopController = StopController(
            1,
            binding.originStopInputView,
            requireContext().contentResolver,
            LoaderManager.getInstance(this),
            routeStyles,
            { stop ->
                ErrorLog.log(TAG, "Origin stop selected " + stop.code)

                // After an origin is chosen, focus moves to the destination if it is still empty;
                // otherwise the keyboard is hidden because both stops are set.
                if (binding.destinationStopInputView.selectedStop == null) {
                    binding.destinationStopInputView.focusInput()
                } else {
                    KeyboardUtils.hideKeyboard(requireContext(), binding.originStopInputView.inputEditText)
                }

            })

        // Destination Setup
        binding.destinationStopInputView.setHint(R.string.route_direction_destination)

        destinationStopController = StopController(
            2,
            binding.destinationStopInputView,
            requireContext().contentResolver,
            LoaderManager.getInstance(this),
            routeStyles,
            { stop ->
                ErrorLog.log(TAG, "Destination stop selected " + stop.code)
                // Choosing a destination always hides the keyboard, whatever the origin holds.
                KeyboardUtils.hideKeyboard(requireContext(), binding.destinationStopInputView.inputEditText)
            }
        )
    }


    /**
     * Reads `routeStyle`, so it depends on `onCreate` having already resolved the style from the
     * arguments.
     */
    private fun applyStyles() {
        binding.scheduleJourneyInputContainer
            .setCardBackgroundColor(
                resources.getColor(
                    cardColorRes
                )
            )

        binding.originStopInputView.getInputEditTextContainer()
            ?.setHintTextColor(
                ColorStateList.valueOf(
                    resources.getColor(
                        routeStyle.hintColorRes()
                    )
                )
            )

        binding.destinationStopInputView.getInputEditTextContainer()
            ?.setHintTextColor(
                ColorStateList.valueOf(
                    resources.getColor(
                        routeStyle.hintColorRes()
                    )
                )
            )

        val originDrawable: Drawable? =
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.bg_input_text_with_button, null)
        // Wraps and mutates the shared resource drawable, so the stroke and fill set below do not
        // change other users of `bg_input_text_with_button`.
        val destinationDrawable = originDrawable?.let { DrawableCompat.wrap(it) } as GradientDrawable
        destinationDrawable.mutate()
        // Draws a one-pixel border in the tablet card colour on both phones and tablets; the fill
        // uses the style's fill colour.
        destinationDrawable.setStroke(
            1,
            ResourcesCompat.getColor(requireContext().resources, routeStyle.tabletCardColorRes(), null)
        )
        destinationDrawable.setColor(
            ResourcesCompat.getColor(
                requireContext().resources,
                routeStyle.fillColorRes(),
                null
            )
        )

        // Both stop views receive the same drawable instance, so any later change to it shows on
        // both.
        binding.originStopInputView.stopView?.background = destinationDrawable
        binding.destinationStopInputView.stopView?.background = destinationDrawable

        // Mutated before recolouring, so other views sharing this button background are not tinted
        // by this screen's style.
        val fillButton = binding.searchTimetableButton.background as GradientDrawable
        fillButton.mutate()
        fillButton.setColor(
            ResourcesCompat.getColor(
                requireContext().resources,
                routeStyle.hintColorRes(),
                null
            )
        )
        binding.searchTimetableButton.background = fillButton

        binding.reverseRoutButton.imageTintList = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                requireContext().resources,
                routeStyle.hintColorRes(),
                null
            )
        )

        binding.reverseRoutButton.setOnClickListener { view -> swapStops(this, view) }
    }

    /**
     * Reads both stops before either is replaced, so the original origin is not lost during the
     * swap. If either input is empty, nothing changes.
     */
    private fun swapStops(routeDirectionFragment: RouteDirectionsInputFragment, view: View) {
        val originStop = routeDirectionFragment.binding.originStopInputView.selectedStop
        val destinationStop = routeDirectionFragment.binding.destinationStopInputView.selectedStop

        if (routeDirectionFragment.binding.originStopInputView.selectedStop != null
            && routeDirectionFragment.binding.destinationStopInputView.selectedStop != null
        ) {
            routeDirectionFragment.binding.originStopInputView.setStop(destinationStop!!)
            routeDirectionFragment.binding.destinationStopInputView.setStop(originStop!!)
        }
    }

    /**
     * Holds the argument keys shared by `open` and `onCreate`.
     */
    companion object RouteDirectionsNavigator {

        private const val TAG = "RouteDirectionsInputFragment"
        private const val KEY_ARGUMENT_ROUTE_STYLES = "KEY_ARGUMENT_ROUTE_STYLES"
        private const val KEY_ARGUMENT_STOP_ORIGIN = "KEY_ARGUMENT_STOP_ORIGIN"

        /**
         * Does nothing when the controller is null. The vararg styles become the int array read in
         * `onCreate`, and only the origin's code is stored, not the whole `Stop`.
         */
        fun open(
            navController: NavController?,
            originStop: Stop,
            vararg style: Int
        ) {
            navController?.also { controller ->
                controller.navigateIfDestinationExists(
                    R.id.actionToRouteDirectionsInput,
                    Bundle().apply {
                        putIntArray(KEY_ARGUMENT_ROUTE_STYLES, style)
                        putString(KEY_ARGUMENT_STOP_ORIGIN, originStop.code)
                    }
                )
            }
        }
    }
}
