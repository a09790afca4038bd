/*
 * Holder for the list footer row; it keeps its binding privately and binds nothing.
 */
package timelist

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTimelistFooterBinding

class TimeListFooterViewHolder(private val binding: ItemTimelistFooterBinding) : RecyclerView.ViewHolder(binding.root)
