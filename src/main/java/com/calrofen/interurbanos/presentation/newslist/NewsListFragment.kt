/*
 * Shows a paged list of news items fetched through NewsFetcher, and tapping an item opens its
 * detail screen. The first page is fetched only when no adapter exists yet. If the view is
 * recreated while the adapter is kept, the adapter is reattached instead of refetched. Each
 * successful fetch either builds the adapter or appends to it, then advances currentPage.
 * Scrolling onto a trailing loading marker requests the next page. isLoading guards scroll paging,
 * and the swipe-refresh control is disabled while a fetch runs. A swipe clears the adapter, resets
 * currentPage to 1 and fetches again, while any failed fetch hides the list behind the failure
 * view.
 */
package com.calrofen.interurbanos.presentation.newslist

import android.net.Uri
import android.os.Bundle
import android.view.View
import analytics.Analytics
import analytics.TrackingEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentNewsListBinding
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.NewsItem
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.news.NewsDetailFragment
import utils.AppPreferences
import promo.PromoBannerModel
import news.NewsFetcher
import news2.NewsAdapter
import provider.DefaultMapStyle
import events.NewsOpenedEvent

class NewsListFragment : BaseBindingFragment<FragmentNewsListBinding>() {
    /**
     * Created in onViewCreated from the application's network client, so it is null until the view
     * exists.
     */
    private var newsFetcher: NewsFetcher? = null

    private var adapter: NewsAdapter? = null

    /**
     * True from the start of fetchNews until one of its callbacks runs; the scroll listener checks
     * it so it does not start a second fetch.
     */
    private var isLoading = false
    /**
     * Page number for the next request: starts at 1, grows after each successful page and returns
     * to 1 on refresh.
     */
    var currentPage: Int = 1
        private set

    override fun inflateBinding(): FragmentNewsListBinding {
        return FragmentNewsListBinding.inflate(this.layoutInflater)
    }

    override fun getTopBarColor(): Int {
        return R.color.top_bar
    }

    override fun showsToolbarHeader(): Boolean {
        return false
    }

    override fun getToolbarHeader(): ToolbarHeader? {
        return null
    }

    override fun getScreenName(): String {
        return "news_list"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val networkClient =
            (requireActivity().application as InterurbanosApplication).networkClient
        newsFetcher = NewsFetcher(networkClient)

        val mapStyle = DefaultMapStyle()

        binding?.swipeRefreshLayout?.setColorSchemeResources(
            mapStyle.swipeColor,
            mapStyle.swipeColor,
            mapStyle.swipeColor
        )

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            this.resetAndReload()
        }

        ErrorLog.log(TAG, "Open")

        // The adapter field outlives the view, so a recreated view reuses its items and
        // currentPage without refetching.
        if (adapter == null) {
            loadFirstPage()
        } else {
            setupScrollPaging()
        }

        mainActivity.setBottomNavSelected(R.id.nav_news)

        AppPreferences.requestNotificationPermission(requireContext())

        // The promo banner is considered only on API 33 (TIRAMISU) and above, and shown only when
        // the model allows it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val model = PromoBannerModel(requireContext())
            if (model.shouldShow()) {
                binding?.promoBar?.bind(model)
                binding?.promoBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called once the adapter exists, either after the first page arrives or when the view is
     * recreated; it does nothing without a binding.
     */
    private fun setupScrollPaging() {
        if (binding == null) return
        binding!!.newsRecyclerView.setAdapter(adapter)

        // This runs on scroll state changes, not on every scroll offset, so paging is checked when
        // a fling or drag changes state.
        binding!!.newsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (binding?.newsRecyclerView == null) {
                    return
                }

                val localAdapter = adapter

                if (localAdapter != null) {
                    val layoutManager: LinearLayoutManager =
                        binding!!.newsRecyclerView.getLayoutManager() as LinearLayoutManager
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    // With 10 rows, a last visible position of 9 equals itemCount - 1 and passes;
                    // a position of 8 requests nothing.
                    if (lastItem == localAdapter.itemCount - 1 && !isLoading) {
                        val lastElement: Any? =
                            localAdapter.getItem(localAdapter.itemCount - 1)
                        // Only a trailing NewsAdapter LoadingMarker triggers the next page, so a
                        // list ending in an ordinary item stops paging.
                        if (lastElement is NewsAdapter.Companion.LoadingMarker && !isLoading) {
                            fetchNews(currentPage)
                        }
                    }
                }
            }
        })
    }

    private fun loadFirstPage() {
        showLoading()
        fetchNews(currentPage)
    }

    /**
     * Every callback below clears isLoading and re-enables swipe refresh, which this method
     * disables before the request.
     */
    private fun fetchNews(page: Int) {
        ErrorLog.log(TAG, "Fetching News")

        binding?.swipeRefreshLayout?.isEnabled = false

        isLoading = true

        newsFetcher?.loadNews(page, object : NewsFetcher.NewsCallback {
            override fun onSuccess(itemList: List<NewsItem>) {
                ErrorLog.log(TAG, "News Received")

                hideLoading()
                // A reload after a failure shows the list again in place of the failure view.
                binding?.newsRecyclerView?.visibility = View.VISIBLE
                binding?.failureView?.visibility = View.GONE
                displayNews(itemList)

                isLoading = false
                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.swipeRefreshLayout?.isEnabled = true
            }

            // currentPage is not advanced here, so the next attempt requests the same page; any
            // pages already shown are hidden behind the failure view.
            override fun onFailure(t: Throwable) {
                ErrorLog.log(TAG, "Error fetching news: " + t.message)

                hideLoading()
                showEmptyState()

                isLoading = false

                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.swipeRefreshLayout?.isEnabled = true
            }

            // Handles an error status code with the same UI as onFailure.
            override fun onError(code: Int) {
                ErrorLog.log(TAG, "Error fetching news: $code")

                hideLoading()
                showEmptyState()

                isLoading = false

                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.swipeRefreshLayout?.isEnabled = true
            }
        })
    }

    /**
     * Does nothing once the view is gone.
     */
    private fun showEmptyState() {
        if (binding?.newsRecyclerView != null) {
            binding!!.newsRecyclerView.visibility = View.GONE
            binding!!.failureView.visibility = View.VISIBLE
        }
    }

    /**
     * The first page creates the adapter, its click handling and the scroll paging; later pages
     * are appended to the same adapter.
     */
    private fun displayNews(newsPage: List<NewsItem>) {
        if (adapter == null) {
            adapter = NewsAdapter(newsPage)
            adapter!!.setOnItemClickListener { newsItem: NewsItem ->
                try {
                    // A missing path segment makes the !! throw, so only the tracking is skipped.
                    val id = Uri.parse(newsItem.url).lastPathSegment
                    Analytics.track(
                        NewsOpenedEvent(
                            TrackingEvent.Screen.news_list, id!!
                        )
                    )
                } catch (e: Exception) {
                    // Items whose URL can't be tracked are still opened
                }
                NewsDetailFragment.openNewsDetail(
                    (activity as MainActivity).navController,
                    newsItem.url
                )
            }
            setupScrollPaging()
        } else {
            // addItems notifies the list of the rows it changes.
            adapter!!.addItems(newsPage)
        }

        // Runs for both branches: after page 1 arrives this becomes 2, so the next scroll fetch
        // requests page 2.
        currentPage += 1
    }

    /**
     * The adapter is cleared, not discarded, so the reloaded first page goes through addItems and
     * setupScrollPaging is not run again.
     */
    private fun resetAndReload() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        ErrorLog.log(TAG, "Swiped refresh")
        if (adapter != null) {
            adapter!!.clear()
        }
        currentPage = 1
        loadFirstPage()
    }

    companion object {
        private const val TAG = "NewsListFragment"
    }
}
