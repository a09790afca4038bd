package app.data.remote

import com.calrofen.interurbanos.data.model.RouteList
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes a Retrofit reply on to a [ResultCallback]: a successful body to onSuccess, an HTTP error
 * with its body read as an [ErrorResponse] to onError, and a failure to onFailure.
 */
class ResultCallbackAdapter<T>(private val callback: ResultCallback<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body())
        } else {
            // An error reply with no body reaches onError as null; reading the body is left to
            // ErrorResponse.getErrorResponse.
            callback.onError(response.errorBody()?.let { ErrorResponse.getErrorResponse(it) })
        }
    }

    /**
     * Retrofit comes here for I/O errors and failed conversions, never for HTTP error codes.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        callback.onFailure(t)
    }
}

/** The adapter for route searches. */
typealias RouteCallback = ResultCallbackAdapter<RouteList>
