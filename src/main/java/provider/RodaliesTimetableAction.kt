/*
 * Action with a schedule icon and the timetables title, listed by RodaliesProvider as its second
 * menu action. Clicking it hands navigation to ScheduledJourneysInputFragment.
 */
package provider

import android.view.View
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment
import eb.ActionItem
import androidx.navigation.NavController

class RodaliesTimetableAction : ActionItem {

    override fun getIcon(): Int {
        return R.drawable.ic_schedule_black
    }

    override fun getTitle(): Int {
        return R.string.title_time_tables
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
        // 1 is the value RodaliesProvider returns from getProviderId. The navigation is done
        // inside the fragment's helper rather than by a direct navigate call here.
        ScheduledJourneysInputFragment.navigateToLastJourneys(controller, 1)
    }

}
