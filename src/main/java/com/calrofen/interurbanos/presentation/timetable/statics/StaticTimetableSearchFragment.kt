/*
 * Searches services and sends the chosen one to its static timetable. The base class hands a
 * Cursor to createAdapter, which wraps it in a ServiceAdapter. Clicks on that adapter, like
 * openFirstResult, open a direction dialog. The dialog lists the service's destination and origin
 * and navigates to StaticTimetableFragment with the matching Direction.
 */
package com.calrofen.interurbanos.presentation.timetable.statics

import adapters.BaseCursorAdapter
import android.content.DialogInterface
import android.database.Cursor
import android.os.Bundle
import android.view.View
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.searchbyline.AbstractSearchServiceAutocompleteFragment
import provider.TransportStyle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import searchservice.ServiceAdapter
import app.ui.ToolbarHeader
import keyboard.KeyboardUtils

class StaticTimetableSearchFragment : AbstractSearchServiceAutocompleteFragment() {
    override fun getScreenName(): String {
        return "schedules_search"
    }

    override fun getToolbarHeader(): ToolbarHeader {
        // The header is built from the style supplied by the base class.
        return style.createOverlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchField = getSearchField()
        if (searchField != null) {
            // The hint is set after the base view setup; getSearchField can return null, hence the
            // check.
            searchField.hint = getString(R.string.hint_service_name)
        }
    }

    override fun getBackgroundColorRes(): Int = R.color.window_background
    val emptyText: String?
        get() = ""

    override fun openFirstResult() {
        // Before the first results there is no adapter and nothing is opened; after them it is a
        // ServiceAdapter.
        if ((currentAdapter()?.itemCount ?: 0) > 0) {
            showDirectionDialog((currentAdapter() as ServiceAdapter).getService(0))
        }
    }

    override protected fun createAdapter(data: Cursor): BaseCursorAdapter<*> {
        val adapter = ServiceAdapter(requireContext(), data)
        adapter.setOnServiceClickListener { service: Service -> showDirectionDialog(service) }
        return adapter
    }

    /**
     * Logs the style title and the service name, then offers the destination at index 0, which
     * opens INBOUND, and the origin at index 1, which opens OUTBOUND. Any other index also falls
     * back to INBOUND. The dialog can be cancelled, in which case nothing is navigated. The
     * keyboard is hidden right after the dialog is shown.
     */
    private fun showDirectionDialog(service: Service) {
        ErrorLog.log(
            "TimetableSearchFragment",
            "Open service list for timetables: " + getString(style.title) + " name: " + service.name
        )
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.MyAlertDialogStyle)
            .setTitle(getString(R.string.dialog_title_search_service) + " (" + service.name + ")")
            .setCancelable(true)
            .setItems(
                arrayOf<CharSequence?>(
                    service.destination,
                    service.origin
                )
            ) { dialog1: DialogInterface, which: Int ->
                val direction: TransportStyle.Direction
                direction = when (which) {
                    0 -> TransportStyle.Direction.INBOUND
                    1 -> TransportStyle.Direction.OUTBOUND
                    else -> TransportStyle.Direction.INBOUND
                }
                // Uses MainActivity's NavController, so this fragment must be hosted by
                // MainActivity.
                StaticTimetableFragment.navigate(
                    (activity as MainActivity).navController,
                    service, direction
                )
                dialog1.dismiss()
            }
            .create()
        dialog.show()
        KeyboardUtils.hideKeyboard(context, getSearchField())
    }
}
