/*
 * Shows a suggestions header row by looking up its string resource id through the item view's
 * context and setting it as the title text.
 */
package app.lanlaro

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStopSuggestionsHeaderBinding

internal class HeaderViewHolder(private val binding: ItemStopSuggestionsHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(header: StopSuggestionsHeader) {
        binding.headerTitle.text = itemView.context.getString(header.titleRes)
    }
}
