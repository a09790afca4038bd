package com.calrofen.interurbanos.presentation.timetable.statics

import adapters.CursorListAdapter
import android.content.DialogInterface
import android.database.Cursor
import android.os.Bundle
import android.view.View
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.searchbyline.AbstractSearchServiceAutocompleteFragment
import provider.TransportStyle.Direction
import device.DeviceUtils
import dialogs.AlertDialogBuilder
import searchservice.ServiceAdapter
import app.ui.MapOverlay
import util.KeyboardUtils

/**
 * Service search whose results open a direction dialog before showing the static timetable.
 */
class StaticTimetableSearchFragment : AbstractSearchServiceAutocompleteFragment() {
    override fun getScreenName(): String {
        return "schedules_search"
    }

    override fun createDataSource(): MapOverlay {
        return style.createOverlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchField = getSearchField()
        if (searchField != null) {
            searchField.hint = getString(R.string.hint_service_name)
        }
    }

    override val isOfflineMode: Boolean
        get() {
            val context = context
            return context == null || !DeviceUtils.isOnline(context)
        }
    override val backgroundColor: Int
        get() = R.color.window_background
    override val emptyText: String?
        get() = ""

    override fun openFirstResult() {
        // The adapter is assumed to be created already and to be a ServiceAdapter.
        if (adapter!!.itemCount > 0) {
            showDirectionDialog((adapter as ServiceAdapter).getItem(0))
        }
    }

    override protected fun createAdapter(data: Cursor): CursorListAdapter<*> {
        val adapter = ServiceAdapter(requireContext(), data)
        adapter.setOnServiceClickListener { service: Service -> showDirectionDialog(service) }
        return adapter
    }

    private fun showDirectionDialog(service: Service) {
        ErrorLog.log(
            "TimetableSearchFragment",
            "Open service list for timetables: " + getString(style.title) + " name: " + service.name
        )
        val dialog = AlertDialogBuilder(requireActivity(), R.style.MyAlertDialogStyle)
            .setTitle(getString(R.string.dialog_title_search_service) + " (" + service.name + ")")
            .setCancelable(true)
            .setItems(
                arrayOf<CharSequence?>(
                    service.destination,
                    service.origin
                )
            ) { dialog1: DialogInterface, which: Int ->
                val direction: Direction
                // Maps the item position to Direction explicitly, with INBOUND as the fallback,
                // instead of using it as an ordinal.
                direction = when (which) {
                    0 -> Direction.INBOUND
                    1 -> Direction.OUTBOUND
                    else -> Direction.INBOUND
                }
                StaticTimetableFragment.navigate(
                    (activity as MainActivity).navController,
                    service, direction
                )
                dialog1.dismiss()
            }
            .create()
        dialog.show()
        // Hides the keyboard so it does not cover the dialog.
        KeyboardUtils.hideKeyboard(context, getSearchField())
    }
}
