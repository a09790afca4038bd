/*
 * Robolectric tests of the transport detail screens, driven through the AppUi helpers. Each test
 * starts the app and taps a home banner. After every step it idles and checks which screen
 * navigation shows and with what arguments. One test runs against a server started for it. The
 * others cover the bus menu buttons, the metro stop list with its filter, and a search key pressed
 * before the stops load.
 */
package com.calrofen.interurbanos.presentation.transportdetail

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.presentation.AppUi.argument
import com.calrofen.interurbanos.presentation.AppUi.count
import com.calrofen.interurbanos.presentation.AppUi.idle
import com.calrofen.interurbanos.presentation.AppUi.laidOut
import com.calrofen.interurbanos.presentation.AppUi.screen
import com.calrofen.interurbanos.presentation.AppUi.shows
import com.calrofen.interurbanos.presentation.AppUi.startApp
import com.calrofen.interurbanos.presentation.AppUi.startServer
import com.calrofen.interurbanos.presentation.AppUi.tapRow
import com.calrofen.interurbanos.presentation.AppUi.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class TransportDetailTest {

    @Test
    fun busCodeQueryOpensTheStopsArrivals() {
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        val server = startServer()
        try {
            val activity = startApp()
            activity.findViewById<View>(R.id.bannerShortCutBus).performClick()
            idle()
            assertEquals(R.id.codeQueryScreen, activity.screen())

            activity.findViewById<View>(R.id.codeQueryButton).performClick()
            idle()
            // Pressing the query button with no code typed keeps the user on the code screen.
            assertEquals("an empty code stays", R.id.codeQueryScreen, activity.screen())

            val code = activity.findViewById<EditText>(R.id.codeEditText)
            code.setText("1105")
            // The keyboard's Go action submits the code just like the button does. It opens the
            // arrivals screen with the code as its argument.
            code.onEditorAction(EditorInfo.IME_ACTION_GO)
            idle()
            assertEquals(R.id.timeListScreen, activity.screen())
            assertEquals("1105", activity.argument("KEY_ARGUMENT_STOP_CODE"))
            val times = activity.findViewById<RecyclerView>(R.id.timeListRecyclerView)
            assertTrue("arrivals of line 24", waitFor { times.laidOut().shows("24") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun busButtonsOpenTheirScreens() {
        val activity = startApp()
        activity.findViewById<View>(R.id.bannerShortCutBus).performClick()
        idle()
        // Pairs of menu view and child index: the first two transport menu entries and the first
        // code-query option.
        val buttons = listOf(R.id.transportMenu to 0, R.id.transportMenu to 1, R.id.codeQueryOptionsMenu to 0)
        val screens = buttons.map { (menu, index) ->
            activity.findViewById<LinearLayout>(menu).getChildAt(index).performClick()
            idle()
            // Each screen is recorded before popping back, so the next button is clicked on the
            // bus screen again.
            activity.screen().also {
                activity.navController!!.popBackStack()
                idle()
            }
        }
        // The second transport entry and the code-query option both lead to the service map list.
        assertEquals(listOf(R.id.searchServiceScreen, R.id.serviceMapListScreen, R.id.serviceMapListScreen), screens)
        // The bus screen hides its third transport menu entry.
        assertEquals(View.GONE, activity.findViewById<LinearLayout>(R.id.transportMenu).getChildAt(2).visibility)
    }

    @Test
    fun metroStopListFiltersAndOpensTheStop() {
        val activity = startApp()
        activity.findViewById<View>(R.id.bannerShortCutMetro).performClick()
        idle()
        assertEquals(R.id.stopListScreen, activity.screen())
        activity.findViewById<View>(R.id.singleOptionButton).performClick()
        idle()
        // On the metro list, the single option button opens the map, and popping back returns to
        // the stop list.
        assertEquals("the map button", R.id.mapScreen, activity.screen())
        activity.navController!!.popBackStack()
        idle()
        // With no filter typed, the list holds all 24 metro stops.
        assertTrue("all metro stops before typing", waitFor { activity.count() == 24 })

        activity.findViewById<EditText>(R.id.autocompleteEditText).setText("SAGR")
        // The text SAGR narrows the list to one stop. Its row opens that stop's arrivals with code
        // 2504, and the suggested style ids hold only 3.
        assertTrue(waitFor { activity.count() == 1 })
        activity.tapRow(0)
        assertEquals(R.id.timeListScreen, activity.screen())
        assertEquals("2504", activity.argument("KEY_ARGUMENT_STOP_CODE"))
        assertArrayEquals(intArrayOf(3), activity.argument("KEY_ARGUMENT_SUGEGSTED_STYLES") as IntArray)
    }

    @Test
    fun searchKeyBeforeTheStopsLoadStaysOnTheList() {
        val activity = startApp()
        // The user presses the keyboard's search key as soon as the stop list shows.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is StopListTransportDetailFragment) v.findViewById<EditText>(R.id.autocompleteEditText).onEditorAction(EditorInfo.IME_ACTION_GO)
            }
        }, true)
        activity.findViewById<View>(R.id.bannerShortCutMetro).performClick()
        idle()
        assertEquals(R.id.stopListScreen, activity.screen())
        // The early action must neither navigate away nor stop the list from filling with all 24
        // stops.
        assertTrue("the stops still load", waitFor { activity.count() == 24 })
    }
}
