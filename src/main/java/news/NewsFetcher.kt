/*
 * Loads one page of news through the network client and maps the Retrofit result to one callback:
 * the item list for a successful response with a body, the HTTP code otherwise, or the throwable
 * when the call fails. With a null callback every outcome is dropped.
 */
package news

import app.data.remote.NetworkClient
import com.calrofen.interurbanos.data.model.NewsItem
import com.calrofen.interurbanos.data.model.NewsList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsFetcher(private val networkClient: NetworkClient) {
    fun loadNews(page: Int, callback: NewsCallback?) {
        networkClient.fetchNews(page, NewsResponseCallback(callback))
    }

    interface NewsCallback {
        fun onSuccess(newsList: List<NewsItem>)
        fun onError(httpCode: Int)
        fun onFailure(throwable: Throwable)
    }

    private class NewsResponseCallback(private val callback: NewsCallback?) : Callback<NewsList> {
        override fun onResponse(call: Call<NewsList>, response: Response<NewsList>) {
            // A successful status with no body, such as 204, also reaches onError with that code.
            if (response.isSuccessful && response.body() != null) {
                if (callback != null) callback.onSuccess(response.body()!!.news)
            } else {
                if (callback != null) callback.onError(response.code())
            }
        }

        override fun onFailure(call: Call<NewsList>, throwable: Throwable) {
            if (callback != null) callback.onFailure(throwable)
        }
    }
}
