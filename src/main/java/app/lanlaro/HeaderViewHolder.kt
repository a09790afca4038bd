package app.lanlaro

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanlaRoHeaderBinding

internal class HeaderViewHolder(private val binding: ItemLanlaRoHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(header: LanlaRoHeader) {
        // The title is a string resource id, resolved with the view's context.
        binding.headerTitle.text = itemView.context.getString(header.titleRes)
    }
}
