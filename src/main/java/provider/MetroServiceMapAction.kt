/*
 * On click, this action opens the service map list with service ids [3], which is MetroProvider's
 * provider id. MetroProvider lists it as its only menu action.
 */
package provider

import android.view.View
import androidx.core.os.bundleOf
import com.calrofen.barcelona.R
import eb.ActionItem
import androidx.navigation.NavController

class MetroServiceMapAction : ActionItem {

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
        // Uses the same destination and key as the bus, rodalies and tram service-map actions;
        // only the id in the int array differs.
        controller.navigate(R.id.action_to_serviceMapList, bundleOf("KEY_ARGUMENT_SERVICE_IDS" to intArrayOf(3)))
    }

}
