package stops

import android.content.ContentResolver
import app.data.remote.NetworkClient
import app.data.remote.ResultCallback
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.TimeList
import com.calrofen.interurbanos.data.model.TimeScheduleList
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse
import com.calrofen.interurbanos.data.network.pojo.RequestMode
import local.LocalStopSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * The time list's data: the stop as the local stops database knows it, and its real and scheduled
 * times from the API. Callbacks arrive on the main thread.
 */
class TimeListRepository(
    private val networkClient: NetworkClient,
    contentResolver: ContentResolver,
    private val localStopSource: LocalStopSource
) {

    fun findStop(code: String?, vararg styles: Int): Stop? = localStopSource.findStop(code, *styles)

    /**
     * The transport id picks the API's transport path and is also sent as the request's id field.
     */
    fun fetchTimeList(transportId: Int, code: String?, mode: RequestMode, callback: TimeListCallback) {
        // With transportId 3 the path is the one for transport 3 and the id field is "3".
        networkClient.fetchTimes(transportId, code, transportId.toString(), mode, object : Callback<TimeList> {
            override fun onResponse(call: Call<TimeList>, response: Response<TimeList>) {
                val timeList = response.body()
                // A non-2xx reply goes to onHttpError with the HTTP status. A 2xx reply without a
                // body, such as 204, becomes an error rather than a success.
                when {
                    !response.isSuccessful -> callback.onHttpError(response.code())
                    timeList != null -> callback.onSuccess(timeList)
                    else -> callback.onError(IOException("Empty time list response"))
                }
            }

            override fun onFailure(call: Call<TimeList>, t: Throwable) {
                callback.onError(t)
            }
        })
    }

    /**
     * An error reply hands on the error code the server wrote in its body, or 0 when it has none.
     */
    fun fetchTimeSchedules(transportId: Int, code: String?, callback: ScheduleCallback) {
        networkClient.fetchTimeSchedules(transportId, code, object : ResultCallback<TimeScheduleList> {
            override fun onSuccess(result: TimeScheduleList?) {
                if (result != null) callback.onSuccess(result) else callback.onError(IOException("Empty schedules response"))
            }

            override fun onError(error: ErrorResponse?) {
                // Unlike fetchTimeList, the code here is the one from the reply's body, not the
                // HTTP status.
                callback.onHttpError(error?.errorCode ?: 0)
            }

            override fun onFailure(t: Throwable?) {
                // A missing throwable is replaced, so ScheduleCallback.onError never receives
                // null.
                callback.onError(t ?: IOException("Schedules request failed"))
            }
        })
    }

    interface TimeListCallback {
        fun onSuccess(timeList: TimeList)
        /**
         * Receives the HTTP status of a reply that was not 2xx.
         */
        fun onHttpError(errorCode: Int)
        /**
         * Receives the network failure, or an IOException when a successful reply had no body.
         */
        fun onError(error: Throwable?)
    }

    interface ScheduleCallback {
        fun onSuccess(timeScheduleList: TimeScheduleList)
        /**
         * Receives the body's error code, or 0 when the body carries none.
         */
        fun onHttpError(errorCode: Int)
        fun onError(error: Throwable)
    }
}
