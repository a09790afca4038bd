package provider

import android.view.View
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.map.MapFragment
import eb.ActionItem
import n0.NavController

/**
 * Extra action that opens the general map for provider 3, the metro.
 */
class MetroMapAction : ActionItem {

    override fun getIcon(): Int {
        return R.drawable.ic_map
    }

    override fun getTitle(): Int {
        return R.string.app_bar_title_map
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
        // Keep this argument in step with MetroProvider.getProviderId().
        MapFragment.launch(controller, 3)
    }

}
