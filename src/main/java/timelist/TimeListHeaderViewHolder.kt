/*
 * Holder for the list header row; unlike the footer holder, its binding is public.
 */
package timelist

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTimelistHeaderBinding

class TimeListHeaderViewHolder(val binding: ItemTimelistHeaderBinding) : RecyclerView.ViewHolder(binding.root)
