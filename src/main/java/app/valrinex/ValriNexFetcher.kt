package app.valrinex

import android.content.Context
import app.data.remote.NetworkClient
import com.calrofen.interurbanos.data.model.ValriNexData
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ValriNexFetcher(
  private val context: Context,
  private val networkClient: NetworkClient
) {

  interface ValriNexCallback {
    fun onSuccess(valriNex: List<ValriNexData>)

    fun onFailure(throwable: Throwable)

    fun onHttpError(code: Int)
  }

  /**
   * The cache holds at most 100 MiB (100 * 1024 * 1024 bytes) under the app cache directory.
   */
  @Suppress("MagicNumber")
  fun createCache(context: Context): Cache {
    val valriNexCacheDir = File(context.cacheDir, "service-maps-cache")
    return Cache(valriNexCacheDir, 100L * 1024 * 1024)
  }

  fun fetchValriNex(callback: ValriNexCallback?) {
    networkClient.fetchValriNex(ValriNexFetcherCallback(callback))
  }

  /**
   * With a null callback, results are dropped silently.
   */
  private class ValriNexFetcherCallback(private val valriNexCallback: ValriNexCallback?) : Callback<ArrayList<ValriNexData>> {

    override fun onResponse(call: Call<ArrayList<ValriNexData>>, response: Response<ArrayList<ValriNexData>>) {
      valriNexCallback?.let {
        // A successful status with an empty body is reported as an HTTP error carrying that status
        // code.
        if (response.isSuccessful && response.body() != null) {
          it.onSuccess(response.body() as List<ValriNexData>)
        } else {
          it.onHttpError(response.code())
        }
      }
    }

    override fun onFailure(call: Call<ArrayList<ValriNexData>>, t: Throwable) {
      valriNexCallback?.onFailure(t)
    }
  }

  /**
   * Cached responses are treated as fresh for 30 days.
   */
  companion object {
    val cacheDays = 30
    val cacheTimeUnit = TimeUnit.DAYS
  }
}
