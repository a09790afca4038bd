/*
 * handleMessage builds a deep link into MainActivity's navigation graph and picks its destination
 * and arguments from notification_type. It then makes sure the news channel exists and posts a
 * notification whose tap opens that link. Messages of any other type, and news messages without a
 * url, post nothing. handleToken sends the device id and the token through the application's
 * network client and only logs the outcome.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.User
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import device.DeviceIdentifier
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns push messages into notifications. A "news" message opens its article (the url field), a
 * "card" message opens the app's home; either may ask for an app-open ad (show_ads). New tokens
 * are registered with the server. The context is only used when a message or token arrives.
 */
class PushNotificationHandler(private val context: Context) {

    fun handleMessage(data: Map<String, String>) {
        // toBoolean() gives true only for the text "true" in any case, so a missing or malformed
        // show_ads means no ad.
        val showAds = data["show_ads"].toBoolean()
        val builder = NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.app_navigation)
        when (data["notification_type"]) {
            TYPE_NEWS -> {
                val url = data["url"] ?: return
                builder.setDestination(R.id.newsDetailScreen).setArguments(Bundle().apply {
                    putString("RESOURCE_URL", url)
                    putBoolean("FROM_DEEPLINK_NEWS", true)
                    putBoolean("SHOW_ADS", showAds)
                })
            }
            // The card type leads to the favourites screen, with a flag marking that the visit
            // came from a notification.
            TYPE_CARD -> builder.setDestination(R.id.favoritesScreen).setArguments(Bundle().apply {
                putBoolean("FROM_DEEPLINK_CARD", true)
                putBoolean("SHOW_ADS", showAds)
            })
            else -> return
        }
        val manager = NotificationManagerCompat.from(context)
        // Notification channels exist only from API 26 on. Creating a channel with an id that
        // already exists adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_news), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(data["title"] ?: context.getString(R.string.app_name))
            .setContentText(data["message"])
            .setAutoCancel(true)
            .setContentIntent(builder.createPendingIntent())
            .build()
        // The notification id is the hash of the url, so a later message with the same url
        // replaces the earlier notification. For a card message the url is null, and
        // null.hashCode() is 0, so each card notification replaces the previous one.
        manager.notify(data["url"].hashCode(), notification)
    }

    fun handleToken(token: String) {
        // Without a network client the token is dropped, and nothing here tries again.
        val client = (context.applicationContext as InterurbanosApplication).networkClient ?: return
        // Both callbacks only log: the HTTP code on a reply, or the error message on a failure.
        // The returned User is not read.
        client.registerUser(DeviceIdentifier(context).deviceId, token, "Android", object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                ErrorLog.log(TAG, "Token registered: " + response.code())
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                ErrorLog.log(TAG, "Token not registered: " + t.message)
            }
        })
    }

    companion object {
        private const val TAG = "PushNotificationHandler"
        private const val CHANNEL_ID = "news"
        private const val TYPE_NEWS = "news"
        private const val TYPE_CARD = "card"
    }
}
