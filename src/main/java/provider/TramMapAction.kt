/*
 * On click, this action opens the map destination with KEY_ARGUMENT_STYLE set to 4, the value
 * TramProvider returns from getProviderId. TramProvider offers it as its extra action.
 */
package provider

import android.view.View
import androidx.core.os.bundleOf
import com.calrofen.barcelona.R
import eb.ActionItem
import androidx.navigation.NavController

class TramMapAction : ActionItem {

    override fun getIcon(): Int {
        return R.drawable.ic_map
    }

    override fun getTitle(): Int {
        return R.string.app_bar_title_map
    }

    /**
     * The controller passed in here is the one used when the click happens.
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
        controller.navigate(R.id.actionToMap, bundleOf("KEY_ARGUMENT_STYLE" to 4))
    }

}
