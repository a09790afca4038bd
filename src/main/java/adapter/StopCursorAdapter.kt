/*
 * Shows stops from a stops-table cursor: BaseCursorAdapter moves the cursor to each row,
 * StopRepository.toStop turns it into a Stop, and the holder fills the name, transport icon and
 * line badges. A tap reads the stop again at the holder's current position before calling the
 * listener.
 */
package adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.BaseCursorAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutocompleteStopItemBinding
import com.calrofen.interurbanos.data.model.Stop
import provider.DefaultStyleResolver
import transit.provider.StopRepository

/**
 * Stops from a stops-table cursor: name, transport icon and the lines that call there.
 */
class StopCursorAdapter(context: Context, cursor: Cursor) :
    BaseCursorAdapter<StopCursorAdapter.StopViewHolder>(context, cursor) {

    private val styleResolver = DefaultStyleResolver()

    private var onStopClickListener: ((Stop) -> Unit)? = null

    fun setOnStopClickListener(listener: (Stop) -> Unit) {
        onStopClickListener = listener
    }

    fun count(): Int = itemCount

    /**
     * Positions outside the rows, such as NO_POSITION (-1) for a holder no longer bound, give null
     * rather than moving the cursor.
     */
    fun getStopAt(position: Int): Stop? = if (position in 0 until itemCount) StopRepository.toStop(moveTo(position)) else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder =
        StopViewHolder(AutocompleteStopItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(viewHolder: StopViewHolder?, cursor: Cursor) {
        // A null holder binds nothing.
        val holder = viewHolder ?: return
        val stop = StopRepository.toStop(cursor)
        val style = styleResolver.resolve(stop.style)
        holder.binding.originStopNameTextView.text = stop.name
        holder.binding.serviceImageView.setImageResource(style.iconId)
        // A recycled holder still shows the previous stop's badges, so they are cleared first;
        // null lines add none.
        holder.binding.servicesContainerList.removeAllViews()
        holder.binding.servicesContainerList.serviceTextRightMargin = 8
        holder.binding.servicesContainerList.addServices(style, stop.lines.orEmpty())
    }

    inner class StopViewHolder(val binding: AutocompleteStopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                getStopAt(bindingAdapterPosition)?.let { onStopClickListener?.invoke(it) }
            }
        }
    }
}
