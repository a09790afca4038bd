/*
 * Shows a two-column grid of service maps for the service ids passed in by
 * navigateToServiceMapList. onCreate reads the ids, resolves one style per id into the shared
 * styles list, builds the repository and logs the opened event. onViewCreated starts the fetch,
 * and onSuccess keeps only maps whose service id matches a resolved style. displayServiceMaps then
 * builds the adapter, whose item clicks log a selection and open ServiceMapFragment. Both error
 * callbacks show a network error dialog whose button triggers a back press.
 */
package com.calrofen.interurbanos.presentation.servicemap.servicemaplist

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.TrackingEvent
import app.binding.ServiceMapListBinding
import app.valrinex.ServiceMapFetcher
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import ui.navigateIfDestinationExists
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.ServiceMaps
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.servicemap.ServiceMapFragment
import device.DeviceUtils
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle
import events.ServiceMapListOpenedEvent
import events.ServiceMapSelectedEvent
import valrinex.GridSpacingDecoration
import valrinex.ServiceMapListAdapter
import valrinex.ServiceMapRepository
import valrinex.ServiceMapViewModel

/**
 * Fragment that shows a list of service maps for the specified service ids
 */
class ServiceMapListFragment : BaseBindingFragment<ServiceMapListBinding>() {
    /**
     * Read from the arguments in onCreate; the !! there requires the bundle to carry this key,
     * which navigateToServiceMapList always sets.
     */
    private var serviceIds: IntArray = IntArray(0)
    /**
     * Holds one style per id, in the same order as serviceIds, so index 0 belongs to the first id
     * passed in.
     */
    private val styles = ArrayList<TransportStyle>()
    /**
     * Replaced with a new adapter on every successful fetch.
     */
    private var adapter: ServiceMapListAdapter? = null
    /**
     * Built in onCreate, which runs before onViewCreated, so the !! in fetchServiceMaps relies on
     * that lifecycle order.
     */
    private var repository: ServiceMapRepository? = null

    override fun inflateBinding(): ServiceMapListBinding {
        return ServiceMapListBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = "service_map_list"
    /**
     * Uses the first service's header; an empty id list would make styles[0] throw.
     */
    override fun getToolbarHeader(): ToolbarHeader? = styles[0].mapOverlay

    val title: String?
        get() = ""
    override fun getBackgroundColorRes(): Int = R.color.window_background

    override fun shouldShowBannerAd(): Boolean {
        // Returns true on phones, and also when no context is attached, because the elvis default
        // is true.
        return context?.let { !DeviceUtils.isTablet(it) } ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceIds = requireArguments().getIntArray(KEY_ARGUMENT_SERVICE_IDS)!!
        // Resolve styles
        val styleResolver: StyleResolver = DefaultStyleResolver()
        for (serviceId in serviceIds) {
            styles.add(styleResolver.resolve(serviceId))
        }
        // Have the repository ready
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        repository = ServiceMapRepository(requireContext(), networkClient)
        //Log opened event
        Analytics.track(
            ServiceMapListOpenedEvent(
                styles[0].transportSegmentationName
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so each new view fetches the maps again.
        fetchServiceMaps()
    }

    private fun fetchServiceMaps() {
        showLoading()
        // The fetch takes no ids; results are narrowed to this screen's services only in
        // onSuccess.
        repository!!.fetchServiceMaps(object : ServiceMapFetcher.ServiceMapsCallback {
            override fun onSuccess(list: List<ServiceMaps>) {
                // The result can arrive after the view is gone or the fragment is leaving, so all
                // UI work is skipped then.
                if (view == null || isDetached || isRemoving) {
                    return
                }
                hideLoading()
                val serviceMaps = ArrayList<ServiceMapViewModel>()
                // Output follows the order of the fetched list, not the id order. For example,
                // with ids [3, 5] and a response holding service 5 with two maps and service 7
                // with one map, this yields two entries for service 5 and drops service 7. An id
                // given twice adds each of its maps twice.
                for (service in list) {
                    for (style in styles) {
                        if (style.serviceId == service.serviceId) {
                            for (serviceMapData in service.maps) {
                                serviceMaps.add(ServiceMapViewModel(style, serviceMapData))
                            }
                        }
                    }
                }
                displayServiceMaps(serviceMaps)
            }

            override fun onHttpError(statusCode: Int) {
                if (view == null || isDetached || isRemoving) {
                    return
                }
                hideLoading()
                // The dialog's button leaves the screen through a back press instead of retrying;
                // onFailure below behaves the same way.
                showMessageDialog(R.string.error_network) { dialog, which ->
                    activity!!.onBackPressed()
                }
            }

            override fun onFailure(error: Throwable) {
                if (view == null || isDetached || isRemoving) {
                    return
                }
                hideLoading()
                showMessageDialog(R.string.error_network) { dialog, which ->
                    activity!!.onBackPressed()
                }
            }
        })
    }

    private fun displayServiceMaps(serviceMaps: ArrayList<ServiceMapViewModel>) {
        val language = language

        // Setup adapter
        adapter = ServiceMapListAdapter(language, serviceMaps)
        adapter?.setOnItemClickListener { serviceMapViewModel: ServiceMapViewModel ->
            val language = this@ServiceMapListFragment.language
            // Falls back to the "en" translation when the current language has none, so the event
            // and the navigation below use the same name.
            val name = if (serviceMapViewModel.serviceMap.name.getTranslation(language) != null) {
                serviceMapViewModel.serviceMap.name.getTranslation(language).text
            } else {
                serviceMapViewModel.serviceMap.name.getTranslation("en").text
            }

            //Track screen viewed
            Analytics.track(
                ServiceMapSelectedEvent(
                    TrackingEvent.Screen.service_map_list,
                    serviceMapViewModel.style.transportSegmentationName,
                    name
                )
            )
            // The target screen receives the style's service id together with the resolved name
            // and the map's image and icon URLs.
            ServiceMapFragment.navigateToServiceMap(
                (activity as MainActivity).navController,
                serviceMapViewModel.style.serviceId,
                name,
                serviceMapViewModel.serviceMap.imgUrl,
                serviceMapViewModel.serviceMap.iconUrl
            )
        }

        // Setup grid layout
        val manager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
        binding.itemListRecyclerView.layoutManager = manager
        binding.itemListRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                35
            )
        )
        binding.itemListRecyclerView.adapter = adapter
    }

    companion object {
        private const val KEY_ARGUMENT_SERVICE_IDS = "KEY_ARGUMENT_SERVICE_IDS"
        /**
         * Takes one or more ids; the first id decides the header and the opened-event
         * segmentation on the target screen.
         */
        fun navigateToServiceMapList(navController: NavController?, vararg serviceIds: Int) {
            val arguments = Bundle()
            // The vararg arrives as an IntArray, so it can be stored as-is, and onCreate reads it
            // back with the same key.
            arguments.putIntArray(KEY_ARGUMENT_SERVICE_IDS, serviceIds)
            // Does nothing when the controller is null. Otherwise navigateIfDestinationExists
            // takes the action only if that destination exists.
            navController?.navigateIfDestinationExists(R.id.action_to_serviceMapList, arguments)
        }
    }
}
