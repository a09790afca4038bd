package provider

import android.view.View
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment
import eb.ActionItem
import n0.NavController

/**
 * Extra action for buses. It opens the same service map list with the same icon, title and id as
 * BusServiceMapAction.
 */
class BusMapAction : ActionItem {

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

    private fun launchFragment(controller: NavController, view: View) {
        ServiceMapListFragment.launch(controller, 0)
    }

}
