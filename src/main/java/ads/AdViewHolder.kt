package ads

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import provider.TransportStyle

/**
 * A list row that holds a native ad: its view is filled by the AdManager and framed in the
 * transport's card colour.
 */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun adView(): View? = itemView

    fun bind(style: TransportStyle) {
        // The colour resource comes from the style and is resolved with this row's context.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.getCardColorRes()))
    }
}
