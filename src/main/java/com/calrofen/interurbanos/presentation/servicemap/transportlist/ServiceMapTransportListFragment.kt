/*
 * Lists the transports returned by the service map fetch and opens the map list for the one
 * tapped. onCreate builds the repository from the application's network client, and onViewCreated
 * starts the fetch. On success, the whole list goes straight to ServiceMapTransportAdapter. A tap
 * passes a single service id to ServiceMapListFragment.navigateToServiceMapList. Errors arriving
 * while a view still exists show a network error dialog that navigates back.
 */
package com.calrofen.interurbanos.presentation.servicemap.transportlist

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import app.binding.FragmentServiceListBinding
import app.valrinex.ServiceMapFetcher
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.ServiceMaps
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment
import valrinex.ui.ServiceMapTransportAdapter
import valrinex.ServiceMapRepository

class ServiceMapTransportListFragment : BaseBindingFragment<FragmentServiceListBinding>() {
    /**
     * Created in onCreate, before onViewCreated calls fetchTransports, which dereferences it with
     * !!.
     */
    private var repository: ServiceMapRepository? = null
    private var adapter: ServiceMapTransportAdapter? = null

    override fun inflateBinding(): FragmentServiceListBinding {
        return FragmentServiceListBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = "service_map_transport_list"
    /**
     * This screen shows no transport header and never a banner ad.
     */
    override fun getToolbarHeader(): ToolbarHeader? = null
    /**
     * Uses the top bar color as the window background.
     */
    override fun getBackgroundColorRes(): Int = R.color.top_bar

    override fun shouldShowBannerAd(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Have the repository ready
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        repository = ServiceMapRepository(requireContext(), networkClient)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchTransports()
    }

    private fun fetchTransports() {
        showLoading()
        repository!!.fetchServiceMaps(object : ServiceMapFetcher.ServiceMapsCallback {
            override fun onSuccess(list: List<ServiceMaps>) {
                // Skips hiding the loader and building the list if the response arrives after the
                // view is gone or the fragment is leaving.
                if (view == null || isDetached || isRemoving) {
                    return
                }
                hideLoading()
                showTransports(list)
            }

            override fun onHttpError(statusCode: Int) {
                if (view == null || isDetached || isRemoving) {
                    return
                }
                hideLoading()
                // Both error paths use the same message and leave the screen on confirmation, so
                // there is no retry here.
                showMessageDialog(R.string.error_network) { dialog, which -> activity!!.onBackPressed() }
            }

            override fun onFailure(error: Throwable) {
                if (view == null || isDetached || isRemoving) {
                    return
                }
                hideLoading()
                showMessageDialog(R.string.error_network) { dialog, which -> activity!!.onBackPressed() }
            }
        })
    }

    /**
     * The full list is shown unfiltered, unlike the map list screen, which keeps only its
     * requested ids.
     */
    private fun showTransports(list: List<ServiceMaps>) {
        //Setup adapter
        adapter = ServiceMapTransportAdapter(list)
        // Passes exactly one id, so the opened list screen takes its header and analytics
        // segmentation from that service.
        adapter!!.itemClickListener = { serviceId: Int ->
            ServiceMapListFragment.navigateToServiceMapList(
                (activity as MainActivity).navController,
                serviceId
            )
        }
        //Set the adapter of the recyclerview
        binding.itemListRecyclerView.adapter = adapter
    }

    companion object {
        fun navigateToServiceMapTransportList(navController: NavController) {
            val currentDestination = navController.currentDestination
            // the fragment is already shown
            if (currentDestination != null && currentDestination.id == R.id.serviceMapTransportList) {
                return
            }
            // Passes no arguments, since this screen reads none.
            navController.navigateIfDestinationExists(R.id.action_to_serviceMapTransportList, null)
        }
    }
}
