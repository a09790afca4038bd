package tracking

import android.content.Context
import app.data.remote.NetworkClient
import app.ui.MainNavigation
import banner.BannerDelegate
import banner.BannerMessage
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.IncidentsResponse
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.timelist.error.IncidentsError
import provider.TransportStyle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppPreferences

/**
 * Follows the user's visits to stops: counts the visits of each stop, points at the favourite
 * button the second time a stop is visited (once in the app's life), and fetches the incidents
 * that affect the stop, handing the first one to the listener as a banner message.
 */
class StopTracker(
    private val context: Context,
    private val networkClient: NetworkClient,
    private val activityCallback: MainNavigation,
    private val style: TransportStyle,
    private val listener: BannerDelegate.Listener
) {

    /** One visit per opening of the screen: refreshing the times is no new visit. */
    private var visitRecorded = false

    fun track(transportId: Int, code: String?) {
        // Counted once per instance, so once per opening of the screen.
        if (!visitRecorded) {
            visitRecorded = true
            recordVisit(transportId, code)
        }

        // Incidents are fetched on every call, unlike the visit count.
        networkClient.fetchIncidents(transportId, code, object : Callback<IncidentsResponse> {
            override fun onResponse(call: Call<IncidentsResponse>, response: Response<IncidentsResponse>) {
                if (!response.isSuccessful) {
                    // An HTTP error is only logged with the transport name, stop code and status;
                    // the listener hears nothing.
                    ErrorLog.logException(IncidentsError(context.getString(style.getName()), code, response.code()))
                    return
                }
                // Only the first incident becomes a banner. A missing body or an empty list shows
                // none.
                response.body()?.incidents?.firstOrNull()?.let {
                    listener.onBannerMessage(BannerMessage(it.title, it.description))
                }
            }

            override fun onFailure(call: Call<IncidentsResponse>, t: Throwable) {
                ErrorLog.log(TAG, "Incidents not loaded: ${t.message}")
            }
        })
    }

    private fun recordVisit(transportId: Int, code: String?) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Transport 3 and stop "1234" give "3|1234". A null code gives "3|null", which all
        // null-code stops share.
        val key = "$transportId|$code"
        val visits = prefs.getInt(key, 0) + 1
        prefs.edit().putInt(key, visits).apply()

        // The highlight appears on the second or any later visit of any stop, while it has not yet
        // been shown. Once the flag is set it never appears again.
        if (visits >= 2 && !AppPreferences.isFavoriteHighlightShown(context)) {
            activityCallback.showTapTarget(R.id.action_favorite, context.getString(R.string.time_list_favorite_highlight))
            AppPreferences.setFavoriteHighlightShown(context, true)
        }
    }

    companion object {
        private const val TAG = "StopTracker"
        private const val PREFS = "stop_visits"
    }
}
