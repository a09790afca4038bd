/*
 * Renders a time list status row from the integer state of a TimelineMessage, using a progress bar
 * and a message text view that can carry an icon above the text. State 0 shows a full-size
 * spinner, 1 a half-size spinner with a delay notice, 2 to 6 an error or empty message with an
 * icon, and 7 hides both views. Because holders are recycled, the branches overwrite the margins,
 * scale, visibility and drawables that earlier binds may have left.
 */
package timeline

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTimelistMessageBinding
import com.calrofen.barcelona.R
import provider.TransportStyle

/**
 * View holder that shows the progress or a status message of a time list
 */
class TimelineProgressHolder(
  private val binding: ItemTimelistMessageBinding, private val style: TransportStyle
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Read once when the holder is built. The loading state uses the full value and the delayed
   * state uses a fifth of it.
   */
  private var progressMargin: Int = itemView.resources.getDimensionPixelSize(
      R.dimen.timelist_progress_margin)

  fun bind(timelistMessage: TimelineMessage) {
    // A state outside 0 to 7 matches no branch and leaves the row as it was last bound.
    when (timelistMessage.state) {
      // Loading
      0 -> {
        binding.messageTextView.visibility = View.GONE

        // The cast requires the progress bar's parent to be a LinearLayout; any other parent
        // throws a ClassCastException.
        val layoutParams = binding.progressBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = progressMargin
        layoutParams.bottomMargin = progressMargin
        // Assigning the params back through the setter makes the view lay out again, which
        // changing the fields alone does not do.
        binding.progressBar.layoutParams = layoutParams
        // Restores full scale, because the delayed state shrinks the bar to half and this holder
        // may be reused.
        binding.progressBar.scaleX = 1.0f
        binding.progressBar.scaleY = 1.0f

        binding.progressBar.visibility = View.VISIBLE
        // Clears any icon left by an error or empty state.
        binding.messageTextView.setCompoundDrawables(null, null, null, null)
      }
      // Real times delayed
      1 -> {
        val layoutParams = binding.progressBar.layoutParams as LinearLayout.LayoutParams
        // The margin is cut to 20 percent and truncated, so 40 px becomes 8 px and 7 px becomes 1
        // px.
        layoutParams.topMargin = (progressMargin * 0.2f).toInt()
        layoutParams.bottomMargin = (progressMargin * 0.2f).toInt()
        binding.progressBar.layoutParams = layoutParams
        // A half-size spinner shows that loading is still going on while the delay text is
        // displayed.
        binding.progressBar.scaleX = 0.5f
        binding.progressBar.scaleY = 0.5f

        binding.progressBar.visibility = View.VISIBLE
        binding.messageTextView.setCompoundDrawables(null, null, null, null)

        binding.messageTextView.text = binding.root.context.getString(
            R.string.label_real_times_delaying)
        binding.messageTextView.visibility = View.VISIBLE
      }
      // Generic error
      2 -> {
        binding.progressBar.visibility = View.GONE

        binding.messageTextView.text = binding.root.context.getString(
            R.string.error_loading_generic)
        binding.messageTextView.visibility = View.VISIBLE
        // The drawable may be null. With intrinsic bounds the icon sizes itself and is placed in
        // the top slot, above the text.
        val errorDrawable: Drawable? = ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_provider_error,
            null)
        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null,
            null)
      }
      // Network error
      3 -> {
        binding.progressBar.visibility = View.GONE

        binding.messageTextView.text = binding.root.context.getString(R.string.error_network)
        binding.messageTextView.visibility = View.VISIBLE
        val errorDrawable: Drawable? = ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_no_network,
            null)
        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null,
            null)
      }
      // Provider error
      4 -> {
        binding.progressBar.visibility = View.GONE

        // The provider's name comes from the style and is inserted as the format argument of the
        // error string.
        binding.messageTextView.text = binding.root.context.getString(
            R.string.error_real_times_provider,
            binding.root.context.getString(style.getProviderNameResId()))
        binding.messageTextView.visibility = View.VISIBLE
        val errorDrawable: Drawable? = ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_provider_error,
            null)
        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null,
            null)
      }
      // No real times
      5 -> {
        binding.progressBar.visibility = View.GONE
        binding.messageTextView.visibility = View.GONE

        binding.messageTextView.text =
            binding.root.context.getString(R.string.no_real_times_available)
        binding.messageTextView.visibility = View.VISIBLE
        val noTimesDrawable: Drawable? = ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_no_times,
            null)
        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, noTimesDrawable, null,
            null)
      }
      // No scheduled times
      6 -> {
        binding.progressBar.visibility = View.GONE
        binding.messageTextView.visibility = View.GONE

        binding.messageTextView.text = binding.root.context.getString(
            R.string.no_scheduled_times_available)
        binding.messageTextView.visibility = View.VISIBLE
        val noTimesDrawable: Drawable? = ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_no_times,
            null)
        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, noTimesDrawable, null,
            null)
      }
      // Nothing to show
      7 -> {
        // Both views are hidden, and their text and icon are left as they were, so nothing shows.
        binding.progressBar.visibility = View.GONE
        binding.messageTextView.visibility = View.GONE
        binding.messageTextView.visibility = View.GONE
      }
    }
  }
}
