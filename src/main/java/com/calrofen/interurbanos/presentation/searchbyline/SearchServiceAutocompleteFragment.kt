/*
 * Concrete service search whose rows come from ServiceAdapter. Tapping a row, or openFirstResult
 * taking row 0, logs the choice and shows a dialog with the service's destination and origin.
 * Picking one maps it to Direction INBOUND or OUTBOUND and navigates to the tract search with the
 * service and that direction. navigateToServiceSearch stores the style ids under the argument key
 * that the base class reads in onCreate.
 */
package com.calrofen.interurbanos.presentation.searchbyline

import android.database.Cursor
import android.os.Bundle
import adapters.BaseCursorAdapter
import androidx.navigation.NavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.timetables.SearchTractAutocompleteFragment
import keyboard.KeyboardUtils
import searchservice.ServiceAdapter
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists

class SearchServiceAutocompleteFragment : AbstractSearchServiceAutocompleteFragment() {

    val title: String
        get() = getString(R.string.title_code_query_by_service)
    override fun getScreenName(): String? = "tract_service_search"
    override fun openFirstResult() {
        // move to directions autocomplete search
        if ((currentAdapter()?.getItemCount() ?: 0) > 0) {
            // The cast holds because createAdapter always returns a ServiceAdapter.
            val service = (currentAdapter() as ServiceAdapter).getService(0)
            showDirectionDialog(service)
        }
    }

    private fun showDirectionDialog(service: Service) {
        // Reads style, which is set only when the fragment was given arguments.
        ErrorLog.log("SearchServiceAutocomplete", "Open stops list for service transport: " + getString(style.title) + " name: " + service.name)
        MaterialAlertDialogBuilder(requireActivity(), R.style.MyAlertDialogStyle).apply {
            setTitle(getString(R.string.dialog_title_search_service) + " (" + service.name + ")")
            setCancelable(true)
            // Item 0 is the destination and maps to INBOUND (1), item 1 is the origin and maps to
            // OUTBOUND (2); any other index would leave direction at 0.
            setItems(arrayOf(service.destination, service.origin)) { dialog, which ->
                var direction = 0

                when (which) {
                    0 -> direction = AbstractSearchServiceAutocompleteFragment.Direction.INBOUND.value
                    1 -> direction = AbstractSearchServiceAutocompleteFragment.Direction.OUTBOUND.value
                }

                // Navigate to see line stops
                val navController = (activity as MainActivity).navController
                SearchTractAutocompleteFragment.navigate(navController, service, direction)

                // Close selection list
                dialog.dismiss()
            }
            show()
        }
        // Hides the keyboard opened for the search field once the dialog is up.
        KeyboardUtils.hideKeyboard(context, getSearchField())
    }

    override fun createAdapter(cursor: Cursor): BaseCursorAdapter<*> {
        return ServiceAdapter(requireContext(), cursor).apply {
            // Tapping any row opens the direction dialog for that row's service, unlike
            // openFirstResult which always takes row 0.
            setOnServiceClickListener {showDirectionDialog(it)}
        }
    }

    override fun getToolbarHeader(): ToolbarHeader? = null


    companion object {

        /**
         * A null controller does nothing, and navigation happens only if the action's destination
         * exists.
         */
        fun navigateToServiceSearch(navController: NavController?, servicesIds: ArrayList<Int>) {
            val args = Bundle()
            args.putIntegerArrayList(AbstractSearchServiceAutocompleteFragment.KEY_ARGUMENT_SERVICE_IDS, servicesIds)
            navController?.navigateIfDestinationExists(
                    R.id.action_transportDetail_to_searchService, args)
        }
    }
}
