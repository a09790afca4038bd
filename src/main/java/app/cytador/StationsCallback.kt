/*
 * Passes the result of a Retrofit request for bike stations on to an optional StationsListener.
 */
package app.cytador

import com.calrofen.interurbanos.data.model.BikeStation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StationsCallback(private val listener: StopFavoriteManager.StationsListener?) :
    Callback<ArrayList<BikeStation>> {

    /**
     * A success status passes the body, which may be null, to onStationsLoaded. Any other status
     * passes its code to onHttpError. With no listener the response is dropped.
     */
    override fun onResponse(call: Call<ArrayList<BikeStation>>, response: Response<ArrayList<BikeStation>>) {
        if (listener != null) {
            if (response.isSuccessful()) {
                listener.onStationsLoaded(response.body())
            } else {
                listener.onHttpError(response.code())
            }
        }
    }

    /**
     * Errors that produced no response, such as network problems, go to onFailure.
     */
    override fun onFailure(call: Call<ArrayList<BikeStation>>, t: Throwable) {
        listener?.onFailure(t)
    }
}
