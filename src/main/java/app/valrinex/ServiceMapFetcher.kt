/*
 * Base class that fetches service map lists through the network client and turns Retrofit's
 * callback into three outcomes: success, HTTP error, or transport failure. It also creates the
 * disk cache and defines the cache period that subclasses apply to responses.
 */
package app.valrinex

import android.content.Context
import app.data.remote.NetworkClient
import com.calrofen.interurbanos.data.model.ServiceMaps
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ServiceMapFetcher(
  private val context: Context,
  private val networkClient: NetworkClient
) {

  interface ServiceMapsCallback {
    fun onSuccess(serviceMaps: List<ServiceMaps>)

    fun onFailure(throwable: Throwable)

    fun onHttpError(code: Int)
  }

  @Suppress("MagicNumber")
  fun createCache(context: Context): Cache {
    val serviceMapCacheDir = File(context.cacheDir, "service-maps-cache")
    // 100L * 1024 * 1024 = 104,857,600 bytes, in a subdirectory of the app cache directory.
    return Cache(serviceMapCacheDir, 100L * 1024 * 1024)
  }

  fun fetchServiceMaps(callback: ServiceMapsCallback?) {
    networkClient.fetchServiceMaps(ServiceMapFetcherCallback(callback))
  }

  private class ServiceMapFetcherCallback(private val serviceMapsCallback: ServiceMapsCallback?) : Callback<ArrayList<ServiceMaps>> {

    override fun onResponse(call: Call<ArrayList<ServiceMaps>>, response: Response<ArrayList<ServiceMaps>>) {
      // With a null callback the result is dropped silently.
      serviceMapsCallback?.let {
        // A 2xx response with a null body also goes to onHttpError, carrying its 2xx code.
        if (response.isSuccessful && response.body() != null) {
          it.onSuccess(response.body() as List<ServiceMaps>)
        } else {
          it.onHttpError(response.code())
        }
      }
    }

    override fun onFailure(call: Call<ArrayList<ServiceMaps>>, t: Throwable) {
      serviceMapsCallback?.onFailure(t)
    }
  }

  companion object {
    /**
     * Together with cacheTimeUnit, this is read by subclasses as the response max-age of 30 days.
     */
    val cacheDays = 30
    val cacheTimeUnit = TimeUnit.DAYS
  }
}
