/*
 * On click, this action opens the service search screen with service ids [0], which is
 * BusProvider's provider id. BusProvider lists it first among its menu actions.
 */
package provider

import android.os.Bundle
import android.view.View
import com.calrofen.barcelona.R
import eb.ActionItem
import androidx.navigation.NavController

class BusSearchAction : ActionItem {

    override fun getIcon(): Int {
        return R.drawable.ic_route
    }

    override fun getTitle(): Int {
        return R.string.code_query_by_service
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
        // The ids go in as an Integer ArrayList, not as an int array as in the map actions, so the
        // destination must read them with getIntegerArrayList.
        controller.navigate(R.id.action_transportDetail_to_searchService, Bundle().apply { putIntegerArrayList("KEY_ARGUMENT_SERVICE_IDS", arrayListOf(0)) })
    }
}
