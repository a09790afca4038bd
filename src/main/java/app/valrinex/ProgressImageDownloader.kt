/*
 * Builds an OkHttp client for Picasso that rewrites network responses so they are cached for the
 * fetcher's cache period and report download progress. A network interceptor wraps each body, and
 * every read from its source passes a running byte count to a listener. That listener turns the
 * count into a percent and posts it to the image progress listener through a handler. The client
 * stores responses in a disk cache under the fetcher's cache directory.
 */
package app.valrinex

import android.content.Context
import android.os.Handler
import app.data.remote.NetworkClient
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressImageDownloader constructor(
  context: Context,
  networkClient: NetworkClient,
  val progressListener: ImageProgressListener
) : ServiceMapFetcher(context,
    networkClient
) {

  interface ByteProgressListener {
    fun onProgress(progressBytes: Long, totalBytes: Long, done: Boolean)
  }

  interface ImageProgressListener {
    fun onPercent(percent: Int)
  }

  private class ProgressResponseBody(
    private val responseBody: ResponseBody,
    val progressListener: ByteProgressListener
  ) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
      return responseBody.contentType()
    }

    override fun contentLength(): Long {
      return responseBody.contentLength()
    }

    /**
     * The source is wrapped only once and then reused, so each byte is counted once across calls.
     */
    override fun source(): BufferedSource {
      if (bufferedSource == null) {
        bufferedSource = wrapSource(responseBody.source()).buffer()
      }
      return bufferedSource!!
    }

    private fun wrapSource(source: Source): Source {
      return ProgressForwardingSource(source, this)
    }

    private class ProgressForwardingSource(
      source: Source,
      private val progressBody: ProgressResponseBody
    ) : ForwardingSource(source) {
      private var totalRead: Long = 0

      override fun read(sink: Buffer, byteCount: Long): Long {
        val read = super.read(sink, byteCount)
        // A read of -1 marks end of stream. It adds nothing and is reported with done set to true.
        totalRead += if (read != -1L) read else 0
        progressBody.progressListener.onProgress(totalRead,
            progressBody.responseBody.contentLength(), read == -1L)

        return read
      }
    }
  }

  /**
   * A Handler built without a Looper binds to the constructing thread's looper, so onPercent runs
   * on whichever thread built this object.
   */
  private val mainHandler: Handler = Handler()

  private val httpClient: OkHttpClient

  init {
    val byteProgressListener = object : ByteProgressListener {

      private var first: Boolean = true

      override fun onProgress(progressBytes: Long, totalBytes: Long, done: Boolean) {
        if (!done) {
          if (first) {
            first = false
          }

          // A contentLength of -1 means the size is unknown, and then no percent is posted. For
          // example, 250 of 1000 bytes gives 100 * 250 / 1000 = 25. Multiplying first keeps
          // integer division from truncating to 0.
          if (totalBytes != -1L) {
            val percent = (100 * progressBytes / totalBytes).toInt()

            mainHandler.post {
              progressListener.onPercent(percent)
            }
          }
        }
      }
    }

    // Network interceptors do not run for responses served from the cache, so cache hits report no
    // progress.
    httpClient =
        OkHttpClient.Builder()
            .addNetworkInterceptor { chain -> interceptResponse(byteProgressListener, chain) }
            .cache(createCache(context))
            .build()
  }

  /**
   * Each access creates a new OkHttp3Downloader over the same client.
   */
  val downloader: Downloader
    get() = OkHttp3Downloader(httpClient)

  companion object {
    // Forces caching of the response and wraps its body to report download progress
    private fun interceptResponse(progressListener: ByteProgressListener, chain: Interceptor.Chain): Response {
      val originalResponse = chain.proceed(chain.request())

      // With cacheDays = 30 in DAYS this renders as "max-age=2592000", and header() replaces any
      // Cache-Control the server sent.
      val cacheControl =
          CacheControl.Builder()
              .maxAge(ServiceMapFetcher.cacheDays, ServiceMapFetcher.cacheTimeUnit)
              .build()

      return originalResponse.newBuilder()
          .header("Cache-Control", cacheControl.toString())
          .body(
              ProgressResponseBody(
                  originalResponse.body!!,
                  progressListener
              )
          )
          .build()
    }
  }
}
