/*
 * Shows a paged list of news items in a RecyclerView, with a loading row at the end while more
 * pages may follow. Every row lives in one list that holds either NewsItem or LoadingMarker
 * objects. getItemViewType maps them to 0 or 1, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills only the news rows. addItems appends a page and reports the changed
 * range, while clear empties the list.
 */
package news2

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ItemProgressBinding
import app.binding.NewsItemBinding
import com.calrofen.interurbanos.data.model.NewsItem

/**
 * [RecyclerView.Adapter] that can display a [NewsItem] and makes a call to the
 * specified click listener.
 */
class NewsAdapter(newsItemList: List<NewsItem>) : RecyclerView.Adapter<ViewHolder>() {
  /**
   * Mixed list of NewsItem and LoadingMarker objects, whose indices are the adapter positions.
   */
  private val items: ArrayList<Any> = ArrayList()
  /**
   * Null until setOnItemClickListener is called, so clicks do nothing before then.
   */
  private var onItemClickListener: ((NewsItem) -> Unit)? = null

  companion object {
    class NewsHolder(val binding: NewsItemBinding) : ViewHolder(binding.root)
    class LoadingHolder(binding: ItemProgressBinding) : ViewHolder(binding.root)
    class LoadingMarker
  }

  init {
    items.addAll(newsItemList)
    // A loading row follows the initial items even when that list is empty, so the first addItems
    // call finds a marker at the end.
    items.add(LoadingMarker())
  }

  private fun onItemClicked(item: NewsItem, view: View?) {
    onItemClickListener?.invoke(item)
  }

  fun addItems(newsItemList: List<NewsItem>) {
    // Drops the trailing row, which is the loading marker after init or after a full-page append.
    // Example: 10 items plus the marker (size 11) removes position 10, so start is 10; adding 10
    // items and a new marker gives size 21 and an insert notice for 11 rows starting at position
    // 10.
    if (items.size != 0) {
      items.removeAt(items.size - 1)
      notifyItemRemoved(items.size)
    }
    val start = items.size
    items.addAll(newsItemList)
    // A full page means more items may follow
    if (newsItemList.size == 10) {
      items.add(LoadingMarker())
    }
    notifyItemRangeInserted(start, items.size - start)
  }

  fun clear() {
    items.clear()
    notifyDataSetChanged()
  }

  fun getItem(position: Int): Any =
      items[position]

  fun setOnItemClickListener(listener: ((NewsItem) -> Unit)?) {
    this.onItemClickListener = listener
  }

  override fun getItemCount(): Int =
      items.size

  // View type 1 is the loading row, 0 a news item
  override fun getItemViewType(position: Int): Int =
      if (items[position] is LoadingMarker) 1 else 0

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    // Loading rows need no data, so only news rows are filled.
    if (items[position] is NewsItem) {
      val item = items[position] as NewsItem
      val binding = (holder as NewsHolder).binding

      binding.newsItemTitleTextView.text = item.title
      binding.newsItemDescriptionTextView.text = item.description

      // The thumbnail is checked but the full image is loaded; a row without one hides the view,
      // so a recycled row does not show the previous item's image.
      if (!item.getImageThumbnail().isNullOrEmpty()) {
        val newsItemImageView = binding.newsImage
        com.squareup.picasso.Picasso.get()
            .load(item.getImage())
            .into(newsItemImageView)

        newsItemImageView.visibility = View.VISIBLE

        newsItemImageView.clipToOutline = true
      } else {
        binding.newsImage.visibility = View.GONE
      }

      // The publish time is in seconds and is scaled to milliseconds (60 becomes 60,000), with day
      // resolution for both the minimum and the transition.
      binding.newsItemDateTextView.text = DateUtils.getRelativeDateTimeString(binding.newsItemDateTextView.context,
          item.getPublishedAt() * DateUtils.SECOND_IN_MILLIS,
          DateUtils.DAY_IN_MILLIS,
          DateUtils.DAY_IN_MILLIS,
          DateUtils.FORMAT_SHOW_WEEKDAY)

      // The listener is set again on every bind, so a recycled row reports the item it now shows.
      holder.itemView.setOnClickListener({ view -> onItemClicked(item, view) })
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder =
      when (viewType) {
        0 -> {
          val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context),
              parent,
              false)
          NewsHolder(binding)
        }
        1 -> {
          val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context),
              parent,
              false)
          LoadingHolder(binding)
        }
        else -> {
          val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context),
              parent,
              false)
          NewsHolder(binding)
        }
      }
}
