/*
 * When its listener is clicked, this action opens the service map list with service ids [0], the
 * value BusProvider returns from getProviderId. BusProvider offers it as its extra action.
 */
package provider

import android.view.View
import androidx.core.os.bundleOf
import com.calrofen.barcelona.R
import eb.ActionItem
import androidx.navigation.NavController

class BusMapAction : ActionItem {

    override fun getIcon(): Int {
        return R.drawable.ic_map
    }

    override fun getTitle(): Int {
        return R.string.app_bar_service_maps
    }

    /**
     * Navigation runs only on click, using the controller captured here.
     */
    override fun createClickListener(controller: NavController): View.OnClickListener? {
        return View.OnClickListener { view ->
            launchFragment(
                controller,
                view
            )
        }
    }

    private fun launchFragment(controller: NavController, view: View) {
        controller.navigate(R.id.action_to_serviceMapList, bundleOf("KEY_ARGUMENT_SERVICE_IDS" to intArrayOf(0)))
    }

}
