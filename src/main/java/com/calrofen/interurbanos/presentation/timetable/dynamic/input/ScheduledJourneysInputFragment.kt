/*
 * Lets the user choose an origin stop, a destination stop and a departure date and time, then
 * opens the dynamic timetable for that choice. onCreate reads the route styles and an optional
 * origin stop code from the arguments and creates the JourneyStore. onViewCreated then styles the
 * views, wires the stop suggestion controllers and picker buttons, lists last-visited journeys and
 * preselects the origin. The date and time dialogs write into one shared Calendar, whose
 * timeInMillis both the search button and the last-visited list pass on. The companion functions
 * build the argument bundle that onCreate reads.
 */
package com.calrofen.interurbanos.presentation.timetable.dynamic.input

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.loader.app.LoaderManager
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.timetable.dynamic.ScheduledJourneysFragment
import app.binding.FragmentScheduledJourneysInputBinding
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import provider.DefaultMapStyle
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle
import device.DeviceUtils
import androidx.navigation.NavController
import store.JourneyStore
import adapter.JourneyAdapter
import keyboard.KeyboardUtils
import stopinput.StopController as StopSuggestions
import java.util.Calendar

/**
 * Implements both picker listener interfaces, so the fragment passes itself as the callback when
 * it builds each dialog.
 */
class ScheduledJourneysInputFragment : BaseBindingFragment<FragmentScheduledJourneysInputBinding>(),
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Route style ids from the arguments; the first entry picks defaultStyle, and the whole array
     * goes to the stop suggestion controllers and to findStop.
     */
    private var routeStyles: IntArray? = null
    private var journeyStore: JourneyStore? = null
    /**
     * Set from the arguments and used once in onViewCreated, then cleared so a recreated view does
     * not preselect the stop again.
     */
    private var originStopCode: String? = null

    private var styleResolver: StyleResolver = DefaultStyleResolver()
    /**
     * Used when the arguments carry no styles or an empty array.
     */
    private var defaultStyle: TransportStyle = DefaultMapStyle()

    /**
     * Starts at the moment the fragment instance is created and is the single source for the
     * labels, the dialog defaults and the navigation time.
     */
    private val scheduleTimeCalendar: Calendar = Calendar.getInstance()
    private var originSuggestions: StopSuggestions? = null
    private var destinationSuggestions: StopSuggestions? = null

    override fun getScreenName(): String {
        return "dynamic_timetable_input"
    }

    override fun getToolbarHeader(): ToolbarHeader? = null

    /**
     * Reports offline as well when the fragment has no context.
     */
    fun isOffline(): Boolean {
        return context?.let { ctx -> !DeviceUtils.isOnline(ctx) } ?: true
    }


    override fun inflateBinding(): FragmentScheduledJourneysInputBinding {
        val binding = FragmentScheduledJourneysInputBinding
            .inflate(layoutInflater)
        return binding
    }

    @ColorRes
    override fun getBackgroundColorRes(): Int = R.color.window_background

    @ColorRes
    private fun getAccentColor(): Int {
        // Online gives tabletAccentColor; offline or detached gives accentColor.
        if (context != null && DeviceUtils.isOnline(context!!)) {
            return defaultStyle.tabletAccentColor()
        }

        return defaultStyle.accentColor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val arguments = requireArguments()
            routeStyles = arguments.getIntArray("KEY_ARGUMENT_ROUTE_STYLES")?.apply {
                // Only the first style counts, so arguments [7, 3] style the screen with whatever
                // the resolver returns for 7.
                if (isNotEmpty()) {
                    defaultStyle = styleResolver.getStyle(this[0])
                }
            }

            originStopCode = arguments.getString("KEY_ARGUMENT_STOP_ORIGIN")
        }

        // Must exist before onViewCreated, which formats the labels and loads journeys through it.
        journeyStore = JourneyStore(requireContext())
    }

    /**
     * month arrives zero-based and Calendar.MONTH is also zero-based, so it is stored unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        scheduleTimeCalendar.set(Calendar.YEAR, year)
        scheduleTimeCalendar.set(Calendar.MONTH, month)
        scheduleTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDateTimeLabels()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        scheduleTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        scheduleTimeCalendar.set(Calendar.MINUTE, minute)
        updateDateTimeLabels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyling()
        setupStopInputs()
        bindPickerButtons()
        // Runs once here so the labels show the current time before any dialog is used.
        updateDateTimeLabels()
        binding.searchTimetableButton.setOnClickListener { onSearchClicked(it) }
        loadLastVisitedJourneys()
        if (originStopCode != null) {
            // The style array is spread into findStop's vararg, so the stop lookup uses the same
            // styles as the suggestions.
            val stop: Stop? =
                this.journeyStore?.findStop(originStopCode!!, *routeStyles!!)
            if (stop != null) {
                binding.originStopInputView.setStop(stop)
                // Moves focus to the destination so the user types the other stop next.
                binding.destinationStopInputView.focusInput()
            }
            originStopCode = null
        }
    }

    private fun loadLastVisitedJourneys() {
        ErrorLog.log("DynamicTimetableInputFragment", "Loading last visited scheduled journeys")
        // When getLastVisited returns null the run block is skipped and the list keeps no adapter.
        this.journeyStore?.getLastVisited()?.run {
            val adapter = JourneyAdapter(defaultStyle, this).apply {
                setOnItemSelected { journey ->
                    ErrorLog.log(
                        "DynamicTimetableInputFragment",
                        "Last visited scheduled journey selected origin:" + journey.originStopCode + " destination: " + journey.destinationStopCode
                    )
                    // A past journey reopens with its stops but with the time currently set on
                    // this screen.
                    ScheduledJourneysFragment.navigateToDynamicTimetable(
                        (activity as MainActivity).navController,
                        defaultStyle.routeStyleId(),
                        scheduleTimeCalendar.timeInMillis,
                        journey.originStopCode,
                        journey.destinationStopCode
                    )
                }
            }

            binding.routeDirectionsRecyclerView.adapter = adapter
        }
    }

    private fun onSearchClicked(view: View) {
        // Checks run in order: a missing stop shows one message, equal stop codes show another,
        // and only two different stops lead to navigation.
        if (this.binding.originStopInputView.selectedStop == null || this.binding.destinationStopInputView.selectedStop == null) {
            showMessage(R.string.route_stop_missing)
        } else if (this.binding.originStopInputView.selectedStop!!.code == this.binding.destinationStopInputView.selectedStop!!.code) {
            showMessage(R.string.route_same_origin_destination)
        } else {
            ScheduledJourneysFragment.navigateToDynamicTimetable(
                (activity as MainActivity).navController,
                defaultStyle.routeStyleId(),
                scheduleTimeCalendar.timeInMillis,
                this.binding.originStopInputView.selectedStop!!.code,
                this.binding.destinationStopInputView.selectedStop!!.code
            )
        }
    }

    private fun bindPickerButtons() {
        this.binding.scheduleDatePicker.setOnClickListener { v -> showDatePicker(v) }
        this.binding.scheduleTimePicker.setOnClickListener { v -> showTimePicker(v) }
    }


    private fun showTimePicker(view: View) {
        val hour = scheduleTimeCalendar[Calendar.HOUR_OF_DAY]
        val min = scheduleTimeCalendar[Calendar.MINUTE]
        // The dialog opens at the calendar's hour and minute, and the 12 or 24 hour clock follows
        // the device setting.
        TimePickerDialog(
            context,
            R.style.DateTimePickerDialog,
            this,
            hour,
            min,
            DateFormat.is24HourFormat(context)
        ).show()
    }

    private fun showDatePicker(view: View) {
        val year = scheduleTimeCalendar[Calendar.YEAR]
        val month = scheduleTimeCalendar[Calendar.MONTH]
        // Calendar.DATE is the same field as DAY_OF_MONTH.
        val day = scheduleTimeCalendar[Calendar.DATE]

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DateTimePickerDialog,
            this,
            year,
            month,
            day
        )
        // The lower bound sits one second before now, which blocks past days and leaves today
        // selectable.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000

        val maxDate = Calendar.getInstance()
        // The upper bound is one month ahead; opened on 15 March the last day is 15 April, and
        // from 31 January Calendar clamps it to the end of February.
        maxDate.add(Calendar.MONTH, 1)
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        datePickerDialog.show()
    }

    private fun setupStopInputs() {

        binding.originStopInputView.setHint(R.string.route_direction_start)
        // Origin and destination get the ids 1 and 2 and share this fragment's LoaderManager; each
        // callback runs after the user picks a stop.
        originSuggestions = StopSuggestions(
            1,
            binding.originStopInputView,
            requireContext().contentResolver,
            LoaderManager.getInstance(this),
            routeStyles
        ) { stop ->
            ErrorLog.log("DynamicTimetableInputFragment", "Origin stop selected " + stop.code)
            // After an origin is picked, focus moves to an empty destination; if the destination
            // is already set, the keyboard is hidden instead.
            if (binding.destinationStopInputView.selectedStop == null) {
                binding.destinationStopInputView.focusInput()
            } else {
                KeyboardUtils.hideKeyboard(requireContext(), binding.originStopInputView.inputEditText)
            }
        }

        binding.destinationStopInputView.setHint(R.string.route_direction_destination)
        destinationSuggestions = StopSuggestions(
            2,
            binding.destinationStopInputView,
            requireContext().contentResolver,
            LoaderManager.getInstance(this),
            routeStyles
        ) { stop ->
            ErrorLog.log("DynamicTimetableInputFragment", "Destination stop selected " + stop.code)
            KeyboardUtils.hideKeyboard(
                requireContext(),
                binding.destinationStopInputView.inputEditText
            )
        }
    }

    private fun applyStyling() {
        // The accent is read once here, so the card colour reflects connectivity when the view was
        // created.
        binding.scheduleJourneyInputContainer.setCardBackgroundColor(resources.getColor(getAccentColor()))

        (binding.originStopInputView.inputEditTextContainer)?.setHintTextColor(
            ColorStateList.valueOf(
                resources.getColor(defaultStyle.secondaryColor())
            )
        )

        (binding.destinationStopInputView.inputEditTextContainer)?.setHintTextColor(
            ColorStateList.valueOf(
                resources.getColor(defaultStyle.secondaryColor())
            )
        )

        // One drawable instance is built and shared by both stop views, with the accent stroke and
        // the card background fill.
        val borderDrawable = ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.bg_input_text_with_button,
            null
        ).run {
            val wrapped: Drawable? = this?.let { DrawableCompat.wrap(it) }
            val gradientDrawable = wrapped as GradientDrawable
            // mutate gives this drawable its own state, so changing its stroke and fill does not
            // recolour other drawables loaded from the same resource.
            gradientDrawable.mutate()
            // The stroke width of 1 is in pixels.
            gradientDrawable.setStroke(
                1, ResourcesCompat.getColor(
                    requireContext().resources,
                    defaultStyle.tabletAccentColor(),
                    null
                )
            )
            gradientDrawable.setColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    defaultStyle.cardBackgroundColor(),
                    null
                )
            )
            gradientDrawable
        }

        (binding.originStopInputView.stopView)?.setBackground(borderDrawable)
        (binding.destinationStopInputView.stopView)?.setBackground(borderDrawable)

        // A second instance from the same resource, styled the same way, is shared by the date and
        // time buttons.
        ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.bg_input_text_with_button,
            null
        ).run {
            val wrapped: Drawable? = this?.let { DrawableCompat.wrap(it) }
            val gradientDrawable = wrapped as GradientDrawable
            gradientDrawable.mutate()
            gradientDrawable.setStroke(
                1, ResourcesCompat.getColor(
                    requireContext().resources,
                    defaultStyle.tabletAccentColor(),
                    null
                )
            )
            gradientDrawable.setColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    defaultStyle.cardBackgroundColor(),
                    null
                )
            )
            gradientDrawable
        }.run {
            (binding.scheduleDatePicker)?.background = this
            (binding.scheduleTimePicker)?.background = this
        }


        (binding.searchTimetableButton.getBackground() as GradientDrawable).run {
            // The button's own background is mutated before recolouring so the change stays on
            // this button.
            mutate()
            setColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    defaultStyle.secondaryColor(),
                    null
                )
            )
            this
        }.run {
            (binding.searchTimetableButton)?.background = this
        }

        // The swap icon is tinted with the secondary colour used for the hints and the search
        // button.
        binding.reverseRoutButton.imageTintList = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                requireContext().resources,
                defaultStyle.secondaryColor(),
                null
            )
        )

        // The swap listener is set here with the styling, so it exists only after applyStyling has
        // run.
        binding.reverseRoutButton.setOnClickListener { v -> swapStops(v) }
    }

    private fun swapStops(view: View) {
        val originStop = binding.originStopInputView.selectedStop
        val destinationStop = binding.destinationStopInputView.selectedStop

        // Swaps only when both stops are set; with one or none selected the tap does nothing.
        if (binding.originStopInputView.selectedStop != null && binding.destinationStopInputView.selectedStop != null) {
            binding.originStopInputView.setStop(destinationStop!!)
            binding.destinationStopInputView.setStop(originStop!!)
        }
    }

    /**
     * Formatting is left to journeyStore, so the date and time labels follow its format.
     */
    private fun updateDateTimeLabels() {
        binding.scheduleDatePicker.text = this.journeyStore?.formatDate(scheduleTimeCalendar)
        binding.scheduleTimePicker.text = journeyStore?.formatTime(scheduleTimeCalendar)
    }

    companion object {
        /**
         * Writes the same keys onCreate reads; a null controller means nothing happens.
         */
        fun navigateToScheduledJourneys(navController: NavController?, originStop: Stop, vararg style: Int) {
            if (navController != null) {
                val bundle = Bundle()
                bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", style)
                bundle.putString("KEY_ARGUMENT_STOP_ORIGIN", originStop.code)

                navController.navigateIfDestinationExists(
                    R.id.actionToScheduledJoruneysInput,
                    bundle
                )
            }
        }

        /**
         * No origin key is written, so the screen opens with empty stop inputs and only the
         * last-visited list to pick from.
         */
        fun navigateToLastJourneys(navController: NavController?, vararg style: Int) {
            if (navController != null) {
                val bundle = Bundle()
                bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", style)

                navController.navigateIfDestinationExists(
                    R.id.actionToScheduledJoruneysInput,
                    bundle
                )
            }
        }
    }
}
