/*
 * Robolectric test that builds a NavController by hand with two activity destinations and an
 * action leading to the second one. It then clicks the metro style's first menu button and checks
 * the extras of the launched activity.
 */
package provider

import android.app.Activity
import android.content.ComponentName
import android.view.View
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraphNavigator
import com.calrofen.barcelona.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.calrofen.interurbanos.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A transport's buttons open their screen through the navigation action, with the transport's id. */
@RunWith(AppTestRunner::class)
class ProviderActionTest {

    @Test
    fun metroServiceMapButtonOpensTheMetroMaps() {
        val app = RuntimeEnvironment.getApplication()
        val nav = NavController(app)
        val screens = nav.navigatorProvider.getNavigator(ActivityNavigator::class.java)
        val graph = nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java).createDestination()
        // Ids 1 and 2 both launch a plain Activity, since only the extras of the launch are
        // checked.
        listOf(1, 2).forEach { destinationId ->
            graph.addDestination(screens.createDestination().apply {
                id = destinationId
                setComponentName(ComponentName(app, Activity::class.java))
            })
        }
        graph.startDestination = 1
        // The button navigates through this action, which leads to destination 2.
        graph.putAction(R.id.action_to_serviceMapList, NavAction(2))
        nav.graph = graph
        // Setting the graph has already launched the start destination, so that launch is cleared
        // to leave only the button's.
        shadowOf(app).clearNextStartedActivities()

        val button = DefaultStyleResolver().resolve(3).menuActions!![0]
        assertEquals(R.string.app_bar_service_maps, button.title)
        button.createClickListener(nav).onClick(View(app))

        val opened = shadowOf(app).nextStartedActivity
        // The metro style, id 3, passes its own id as the only service id.
        assertArrayEquals(intArrayOf(3), opened.getIntArrayExtra("KEY_ARGUMENT_SERVICE_IDS"))
    }
}
