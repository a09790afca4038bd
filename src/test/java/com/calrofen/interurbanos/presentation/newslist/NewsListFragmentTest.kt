/*
 * Checks the news tab against a TransitApiServer: paging as the user reaches the end of the list,
 * opening an article, recovering with pull-to-refresh after a failed first load, hiding the image
 * when a reused row has none, and a push message whose notification opens the article. Paging is
 * triggered by handing the list an idle scroll state through reflection on RecyclerView, and the
 * refresh by calling SwipeRefreshLayout's private listener.
 */
package com.calrofen.interurbanos.presentation.newslist

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.AppTestRunner
import com.calrofen.interurbanos.data.model.NewsItem
import com.calrofen.interurbanos.gms.push.InterUrbanosFirebaseMessagingService
import com.calrofen.interurbanos.presentation.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import news2.NewsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TransitApiServer
import java.nio.file.Paths
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** The news tab against the stand-in server, and a push message that opens an article. */
@RunWith(AppTestRunner::class)
class NewsListFragmentTest {
    /**
     * Started afresh for every test; the failure test stops it and builds a new one with a fixed
     * clock.
     */
    private lateinit var server: TransitApiServer

    @Before
    fun startServer() {
        // There is no retry on a taken port here: a BindException fails the test.
        server = TransitApiServer(TransitApiServer.DEFAULT_PORT, Paths.get("stubs", "data", "transit.json"), Clock.systemUTC())
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls for up to 10 s of real time, running the main looper between checks; the final
     * assertTrue checks once more, so a condition met right at the deadline still passes.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun newsTabPagesTheNewsAndOpensAnArticle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switches to the news tab from the bottom navigation.
        activity.findViewById<View>(R.id.nav_news).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.newsRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as NewsAdapter
        assertEquals(11, adapter.itemCount) // a full page of ten and the loading row

        // The user scrolls to the end: the loading row shows and the list comes to rest.
        list.scrollToPosition(adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // scrollToPosition jumps without any scroll-state change, so the private
        // dispatchOnScrollStateChanged is called by reflection to hand SCROLL_STATE_IDLE to the
        // list's scroll listeners; the test expects the next page to load from that.
        RecyclerView::class.java.getDeclaredMethod("dispatchOnScrollStateChanged", Int::class.java)
            .apply { isAccessible = true }.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
        idleUntil { adapter.itemCount == 12 } // the second page holds the last two, no loading row

        // Read before scrolling back so the click below can be checked against this item's url.
        val first = adapter.getItem(0) as NewsItem
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first row must open newsDetailScreen with the item's url as RESOURCE_URL.
        assertEquals(R.id.newsDetailScreen, activity.navController!!.currentDestination!!.id)
        assertEquals(first.url, activity.navController!!.currentBackStackEntry!!.arguments!!.getString("RESOURCE_URL"))
    }

    @Test
    fun pullToRefreshAfterAFailureShowsTheNewsUpToTheLast() {
        // Stopped before the activity is built, so the tab's first load fails and failureView
        // shows.
        server.stop()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_news).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val failure = activity.findViewById<View>(R.id.failureView)
        idleUntil { failure.visibility == View.VISIBLE }

        // Ten news are out by then: one full page, and the next page is empty.
        server = TransitApiServer(TransitApiServer.DEFAULT_PORT, Paths.get("stubs", "data", "transit.json"),
            Clock.fixed(Instant.parse("2025-04-10T00:00:00Z"), ZoneOffset.UTC))
        // Calling setRefreshing would not reach the listener, so the private mListener is read by
        // reflection and onRefresh called as a pull would.
        server.start()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(activity.findViewById(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = activity.findViewById<RecyclerView>(R.id.newsRecyclerView)
        // Eleven is one page of ten plus the loading row.
        idleUntil { list.adapter?.itemCount == 11 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, failure.visibility)

        // The user scrolls to the loading row at the end; it goes once the empty page is in.
        list.scrollToPosition(10)
        shadowOf(Looper.getMainLooper()).idle()
        RecyclerView::class.java.getDeclaredMethod("dispatchOnScrollStateChanged", Int::class.java)
            .apply { isAccessible = true }.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
        // The count falls to 10 once the empty page is in: the loading row goes and nothing is
        // added.
        idleUntil { list.adapter?.itemCount == 10 }
        shadowOf(Looper.getMainLooper()).idle()
        // No holder remains at position 10 after layout.
        assertNull(list.findViewHolderForAdapterPosition(10))
    }

    @Test
    fun aRowWithoutImageHidesThePreviousImage() {
        // Gson's fromJson accepts the unquoted names and single quotes in these strings.
        val gson = Gson()
        val adapter = NewsAdapter(listOf(
            gson.fromJson("{title: 'A', image: 'http://127.0.0.1:1/a.png', imageThumbnail: 'http://127.0.0.1:1/a_t.png'}", NewsItem::class.java),
            gson.fromJson("{title: 'B'}", NewsItem::class.java)))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One holder bound first to A, which has images, then reused for B, which has none.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as NewsAdapter.Companion.NewsHolder
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // The image must be hidden rather than left showing A's picture.
        assertEquals(View.GONE, holder.binding.newsImage.visibility)
    }

    @Test
    fun aNewsPushOpensItsArticle() {
        val url = "http://127.0.0.1:8931/news/article/3"
        // The service is created through Robolectric and handed a message built from a Bundle of
        // data keys.
        val service = Robolectric.buildService(InterUrbanosFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("notification_type", "news")
            putString("url", url)
            putString("title", "Tram works")
        }))
        val context = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification must be posted for the news message.
        assertEquals(1, notifications.size)

        // The intent saved in the notification's PendingIntent starts MainActivity as a tap would.
        val intent = shadowOf(notifications[0].contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity must land on newsDetailScreen with the pushed url.
        assertEquals(R.id.newsDetailScreen, activity.navController!!.currentDestination!!.id)
        assertEquals(url, activity.navController!!.currentBackStackEntry!!.arguments!!.getString("RESOURCE_URL"))
    }
}
