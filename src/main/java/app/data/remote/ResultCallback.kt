package app.data.remote

import com.calrofen.interurbanos.data.network.pojo.ErrorResponse

/**
 * The outcome of an API call: the body, the server's error description (null when the error body
 * could not be read), or the failure that kept the call from getting a reply.
 */
interface ResultCallback<in T> {
    /**
     * The result may be null when a successful reply carried no body.
     */
    fun onSuccess(result: T?)
    fun onError(error: ErrorResponse?)
    fun onFailure(t: Throwable?)
}
