package provider

import android.view.View
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment
import eb.ActionItem
import n0.NavController

/**
 * Menu action that opens the service map list for provider id 0.
 */
class BusServiceMapAction : ActionItem {

    override fun getIcon(): Int {
        return R.drawable.ic_map
    }

    override fun getTitle(): Int {
        return R.string.app_bar_service_maps
    }

    override fun createClickListener(controller: NavController): View.OnClickListener? {
        return View.OnClickListener { view ->
            launchFragment(
                controller,
                view
            )
        }
    }

    /**
     * The argument 0 must match BusProvider.getProviderId().
     */
    private fun launchFragment(controller: NavController, view: View) {
        ServiceMapListFragment.launch(controller, 0)
    }

}
