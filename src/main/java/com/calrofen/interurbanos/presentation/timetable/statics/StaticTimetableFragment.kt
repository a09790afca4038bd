/*
 * Shows a service's static timetable as a single image, which Picasso loads from the source the
 * style resolver returns for a direction and schedule code. Navigator.navigate packs a Service and
 * a Direction into the argument bundle that onCreate unpacks, so the key strings in both places
 * must match. When no direction arrives, onViewCreated asks for one in a dialog before any load
 * happens. After that, the invert menu item flips between directions 0 and 1 and reloads. Each
 * load disables that item and the Picasso callback enables it again, so the user cannot flip the
 * direction while an image is still loading.
 */
package com.calrofen.interurbanos.presentation.timetable.statics

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.calrofen.barcelona.R
import com.calrofen.barcelona.R.id as ResourceIds
import com.calrofen.interurbanos.data.model.Service
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.binding.TimetableFragmentBinding
import provider.DefaultStyleResolver
import provider.TransportStyle.Direction
import device.DeviceUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import image.ImageZoomHandler
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists

class StaticTimetableFragment : BaseBindingFragment<TimetableFragmentBinding>() {
    private var imageZoomHandler: ImageZoomHandler? = null
    private var serviceName: String? = null
    private var serviceCode: String? = null
    private var serviceOrigin: String? = null
    private var serviceDestination: String? = null
    /**
     * Ordinal of the direction in use. onCreate sets it to -1 when the arguments carry no
     * direction, and onViewCreated treats -1 as "ask the user"; the default 0 only remains when
     * there are no arguments at all.
     */
    private var direction = 0
    private var invertDirectionItem: MenuItem? = null
    /**
     * Style id handed to the resolver for the toolbar header; it stays -1 until onCreate reads the
     * arguments.
     */
    private var serviceStyle = -1
    private var styleResolver = DefaultStyleResolver()
    override fun getScreenName(): String {
        return "schedules"
    }

    override fun getToolbarHeader(): ToolbarHeader {
        // Resolved on every call from serviceStyle, so the header follows the style read in
        // onCreate.
        return styleResolver.resolve(serviceStyle).createOverlay()
    }

    /**
     * True when the fragment has no context yet or the device is not a tablet.
     */
    val isPhoneLayout: Boolean
        get() {
            val context = context
            return context == null || !DeviceUtils.isTablet(context)
        }

    override fun inflateBinding(): TimetableFragmentBinding {
        return TimetableFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            serviceName = requireArguments().getString("KEY_ARGUMENT_SERVICE_NAME")
            serviceCode = requireArguments().getString("KEY_ARGUMENT_SERVICE_CODE")
            serviceOrigin = requireArguments().getString("KEY_ARGUMENT_SERVICE_ORIGIN")
            serviceDestination = requireArguments().getString("KEY_ARGUMENT_SERVICE_DESTINATION")
            serviceStyle = requireArguments().getInt("KEY_ARGUMENT_SERVICE_STYLE")
            // Reset to -1 first, so a bundle without the direction key leads to the choice dialog
            // instead of a default direction.
            direction = -1
            if (requireArguments().containsKey("KEY_ARGUMENT_SERVICE_DIRECTION")) {
                direction = requireArguments().getInt("KEY_ARGUMENT_SERVICE_DIRECTION")
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.schedule, menu)
        // Kept so loadTimetable and its callbacks can enable or disable the item; it is null until
        // the menu exists, hence the null checks there.
        invertDirectionItem = menu.findItem(ResourceIds.action_invert_direction)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.action_invert_direction) {
            // Any value other than 1 becomes 1, and 1 becomes 0; for example 0 -> 1 -> 0.
            direction = if (direction == 1) 0 else 1
            loadTimetable(direction)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created once the image view exists; the success callback in loadTimetable calls refresh
        // on it after each new image.
        imageZoomHandler = ImageZoomHandler(binding.timetableImage)
        // No direction was given: let the user choose one before loading
        if (direction == -1) {
            // The dialog cannot be cancelled, so the user must pick a direction. The picked item's
            // index (inbound 0, outbound 1) becomes the direction ordinal and is loaded at once.
            val dialog = MaterialAlertDialogBuilder(
                requireActivity(),
                R.style.MyAlertDialogStyle
            )
                .setTitle(getString(R.string.dialog_title_choose_direction))
                .setCancelable(false)
                .setItems(
                    arrayOf<CharSequence>(
                        getString(R.string.dialog_choose_direction_inbound),
                        getString(R.string.dialog_choose_direction_outbound)
                    )
                ) { dialog1: DialogInterface, which: Int ->
                    direction = which
                    loadTimetable(
                        which
                    )
                    dialog1.dismiss()
                }
                .create()
            dialog.show()
        } else {
            loadTimetable(direction)
        }
    }

    /**
     * mode indexes Direction.values(), so it must be a valid ordinal. Together with serviceCode,
     * the resolver turns it into the image source that Picasso loads into timetableImage.
     */
    private fun loadTimetable(mode: Int) {
        showLoading()
        if (invertDirectionItem != null) {
            invertDirectionItem!!.isEnabled = false
        }
        Picasso.get().load(
            styleResolver.resolveDirection(
                Direction.values()[mode], serviceCode
            )
        ).into(
            binding.timetableImage,
            object : Callback {
                override fun onSuccess() {
                    // The callback can arrive after the view is gone or while the fragment is
                    // leaving. Touching binding or requireActivity at that point would fail, so
                    // the result is dropped.
                    if (view == null || !isAdded || isRemoving) {
                        return
                    }
                    // The loading view is hidden, the zoom handler picks up the new image, the
                    // invert item becomes usable again and the action bar title is cleared to
                    // emptyText.
                    hideLoading()
                    imageZoomHandler?.refresh()
                    if (invertDirectionItem != null) {
                        invertDirectionItem!!.isEnabled = true
                    }
                    (requireActivity() as AppCompatActivity).supportActionBar!!.title = emptyText
                }

                override fun onError(e: Exception) {
                    if (view == null || !isAdded || isRemoving) {
                        return
                    }
                    hideLoading()
                    // The message dialog's button leaves through the activity's back handling, so
                    // the user is sent back rather than left on an empty image.
                    showMessageDialog(R.string.service_not_available) { dialog: DialogInterface?, which: Int ->
                        activity!!.onBackPressed()
                    }
                    if (invertDirectionItem != null) {
                        invertDirectionItem!!.isEnabled = true
                    }
                }
            }
        )
    }

    override fun getBackgroundColorRes(): Int = R.color.window_background

    val emptyText: String?
        get() = ""

    companion object Navigator {
        /**
         * The direction travels as its ordinal. A null navController makes the call do nothing;
         * otherwise navigation goes through navigateIfDestinationExists with the timetable-detail
         * action.
         */
        fun navigate(
            navController: NavController?,
            service: Service,
            direction: Direction
        ) {
            val serviceBundle = Bundle()
            serviceBundle.putString(
                "KEY_ARGUMENT_SERVICE_NAME",
                service.name
            )
            serviceBundle.putString(
                "KEY_ARGUMENT_SERVICE_CODE",
                service.scheduleCode
            )
            serviceBundle.putInt(
                "KEY_ARGUMENT_SERVICE_STYLE",
                service.style
            )
            serviceBundle.putInt(
                "KEY_ARGUMENT_SERVICE_DIRECTION",
                direction.ordinal
            )
            serviceBundle.putString(
                "KEY_ARGUMENT_SERVICE_ORIGIN",
                service.origin
            )
            serviceBundle.putString(
                "KEY_ARGUMENT_SERVICE_DESTINATION",
                service.destination
            )
            if (navController != null) {
                navigateIfDestinationExists(
                    navController,
                    ResourceIds.action_to_timetableDetail,
                    serviceBundle
                )
            }
        }
    }
}
