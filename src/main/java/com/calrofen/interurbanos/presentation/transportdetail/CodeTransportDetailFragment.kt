/*
 * Screen where the user types a stop code for one transport service and is taken to that code's
 * time list. navigateToCodeQuery puts the main and additional service ids into the arguments, and
 * onCreate reads them back to pick a TransportStyle. onViewCreated uses that style to colour and
 * fill the header, the menu buttons and the option buttons, then focuses the input and shows the
 * keyboard. The keyboard's action key and the search button both lead to openTimeList, which
 * navigates with a key built from the code and the list of service ids. style is lateinit, so
 * nothing may read it before onCreate has run.
 */
package com.calrofen.interurbanos.presentation.transportdetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import app.binding.TransportDetailBinding
import device.DeviceUtils
import keyboard.KeyboardUtils
import analytics.Analytics
import analytics.TrackingEvent
import events.CodeQueryEvent
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment
import com.calrofen.interurbanos.presentation.transportdetail.view.CodeQueryMenuButton
import com.calrofen.interurbanos.presentation.transportdetail.view.TransportDetailButton
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle

class CodeTransportDetailFragment : BaseBindingFragment<TransportDetailBinding>() {
    /**
     * Starts empty, so without arguments getServiceIds yields only the main id; onCreate
     * overwrites it with the array from the arguments.
     */
    private var additionalServices: IntArray? = intArrayOf()
    private var styleResolver: StyleResolver = DefaultStyleResolver()
    /**
     * Stays 0 when the fragment has no arguments, and 0 is then the id passed to getStyle.
     */
    private var serviceId: Int = 0
    private lateinit var style: TransportStyle

    override fun getScreenName(): String? = "code_query"

    /**
     * True as soon as the field holds any character, whitespace included.
     */
    private val hasCodeInput: Boolean
        get() = binding.codeEditText?.text.toString().isNotEmpty()

    val toolbarTitle: String
        get() = ""

    override fun getToolbarHeader(): ToolbarHeader = style.toolbarStyle

    val isPhoneLayout: Boolean
        get() = context?.let { !DeviceUtils.isTablet(it) } != false

    override fun getBackgroundColorRes(): Int = R.color.window_background

    override fun inflateBinding(): TransportDetailBinding {
        return TransportDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys match the ones written by navigateToCodeQuery.
        if (arguments != null) {
            serviceId = requireArguments().getInt("KEY_ARGUMENT_SERVICE")
            additionalServices = requireArguments().getIntArray("KEY_ARGUMENT_ADDITIONAL_SERVICES")
        }
        styleResolver = DefaultStyleResolver()
        style = styleResolver.getStyle(serviceId)
        ErrorLog.log("CodeQuery", "Open for ${getString(style.title)}")
    }

    @ColorInt
    private fun getButtonBackgroundColor(): Int {
        // A null context fails the `== true` check and falls back to the phone colour.
        return when {
            context?.let { DeviceUtils.isTablet(it) } == true -> {
                resources.getColor(style.tabletButtonColorRes)
            }
            else -> resources.getColor(style.buttonColorRes)
        }
    }

    @ColorInt
    private fun getIconColor(): Int {
        return when {
            context?.let { DeviceUtils.isTablet(it) } == true -> {
                // On tablets the icons are plain white, whatever the style's icon colour.
                Color.WHITE
            }
            else -> resources.getColor(style.iconColorRes)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard that setupInput opened, so it does not stay up after the screen
        // leaves the foreground.
        context?.let { KeyboardUtils.hideKeyboard(it, binding.codeEditText) }
    }

    // The main service comes first, followed by the additional ones.
    private fun getServiceIds(): IntArray {
        // Example: serviceId 5 with additional [7, 9] builds [5, 7, 9], always with the main id at
        // index 0.
        return IntArray(1 + additionalServices!!.size).also {
            it[0] = serviceId
            for (i in additionalServices!!.indices) {
                it[i + 1] = additionalServices!![i]
            }
        }
    }

    private fun openTimeList() {
        // Ignores the request when the fragment is detached, being removed or has an empty code,
        // so an empty submit does nothing.
        if (isAdded && !isRemoving && hasCodeInput) {
            val code = binding.codeEditText.text.toString()
            Analytics.track(CodeQueryEvent(TrackingEvent.Screen.code_query, code))
            ErrorLog.log("CodeQuery", "Open timelist transport: ${getString(style.title)} code: $code")

            KeyboardUtils.hideKeyboard(context, binding.codeEditText)
            // The id array is spread into the vararg, so the time list gets the main id first.
            TimeListFragment.navigate(
                findNavController(),
                style.timeListKey(code),
                *getServiceIds()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the code query card is shown on this screen; the input text container stays hidden.
        binding.inputTextContainer.isVisible = false
        binding.codeQueryCard.isVisible = true
        // Styling runs before setupInput, so the buttons already have their colours when the
        // keyboard appears.
        applyStyle()
        setupInput()
    }

    private fun setupInput() {
        binding.codeEditText.setOnEditorActionListener { v, actionId, _ -> onEditorAction(v, actionId) }
        // Above LOLLIPOP the button gets a flat background colour; on LOLLIPOP and older its
        // background is tinted instead, both with the style's icon colour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            binding.codeQueryButton.setBackgroundColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    style.iconColorRes,
                    null
                )
            )
        } else {
            binding.codeQueryButton.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(requireContext().resources, style.iconColorRes, null)
            )
        }

        binding.codeQueryButton.setOnClickListener { onSearchClick(it) }

        binding.codeEditText.requestFocus()

        // Focus is requested first so the keyboard opens for the code field.
        KeyboardUtils.showKeyboard(requireContext(), binding.codeEditText)
    }

    private fun onEditorAction(v: TextView?, actionId: Int): Boolean {
        // GO, NEXT and DONE all submit the code; every action returns true, so the keyboard never
        // handles any action itself.
        return when (actionId) {
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE -> {
                openTimeList()
                true
            }
            else -> true
        }
    }

    private fun onSearchClick(view: View?) {
        openTimeList()
    }

    private fun applyStyle() {
        binding.headerTitleTextView?.let {
            it.backgroundTintList =
                ResourcesCompat.getColorStateList(requireContext().resources, style.buttonColorRes, null)
        }
        binding.transportMenuHeader?.let {
            it.backgroundTintList =
                ResourcesCompat.getColorStateList(requireContext().resources, style.buttonColorRes, null)
        }

        val menuItems = style.menuItems
        // A style without menu items hides the whole menu container.
        if (menuItems == null) {
            binding.transportMenuContainer.visibility = View.GONE
        } else {
            val transportMenu = binding.transportMenu
            // Children map to menu items by position, and each child must be a
            // TransportDetailButton or the cast throws. Example: four children and two items fill
            // children 0 and 1 and hide 2 and 3.
            transportMenu.children.forEach { layout ->
                val detailButton = layout as TransportDetailButton
                val index = transportMenu.indexOfChild(detailButton)
                if (index > menuItems.size - 1) {
                    detailButton.visibility = View.GONE
                } else {
                    detailButton.setIcon(menuItems[index].icon)
                    detailButton.setTitle(menuItems[index].title)
                    detailButton.setBackgroundColors(getButtonBackgroundColor())
                    detailButton.setIconColor(getIconColor())
                    // The click listener navigates with MainActivity's controller, so the hosting
                    // activity must be a MainActivity.
                    detailButton.setOnClickListener(menuItems[index].createClickListener((activity as MainActivity).navController))
                }
            }
        }

        // Options are mapped to buttons by position the same way, but the list is read without a
        // null check, and icons always use the phone icon colour.
        val options = style.options
        val codeQueryOptionsMenu = binding.codeQueryOptionsMenu
        codeQueryOptionsMenu.children.forEach { layout ->
            val detailButton = layout as CodeQueryMenuButton
            val index = codeQueryOptionsMenu.indexOfChild(detailButton)
            if (index > options.size - 1) {
                detailButton.visibility = View.GONE
            } else {
                detailButton.setIcon(options[index].icon)
                detailButton.setTitle(options[index].title)
                detailButton.setIconColor(resources.getColor(style.iconColorRes))
                detailButton.setOnClickListener(options[index].createClickListener((activity as MainActivity).navController))
            }
        }
    }

    companion object {
        /**
         * A null controller does nothing; otherwise the arguments are written under the keys
         * onCreate reads, and navigation goes through navigateIfDestinationExists.
         */
        fun navigateToCodeQuery(controller: NavController?, serviceId: Int, vararg additionalServices: Int) {
            controller?.apply {
                val args = Bundle()
                args.putInt("KEY_ARGUMENT_SERVICE", serviceId)
                args.putIntArray("KEY_ARGUMENT_ADDITIONAL_SERVICES", additionalServices)
                navigateIfDestinationExists(R.id.actionToCodeQuery, args)
            }
        }
    }
}
