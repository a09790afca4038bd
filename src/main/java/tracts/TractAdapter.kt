/*
 * Binds each row of a cursor of a line's stops, in cursor order, to an item with the stop name, a
 * transport icon and the lines that call there. TractCursorMapper turns each row into a Tract for
 * both binding and clicks. Clicks read the row again at the holder's current position and pass the
 * Tract to the listener from setOnTractClickListener; until one is set, clicks do nothing.
 */
package tracts

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.BaseCursorAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutocompleteStopItemBinding
import com.calrofen.interurbanos.data.model.Tract
import provider.TransportStyle
import transit.provider.TractCursorMapper

/**
 * The stops of a line in one direction, in the order of the cursor: name and the lines that call
 * there, with the line's transport icon.
 */
class TractAdapter(context: Context, cursor: Cursor, private val style: TransportStyle?) :
    BaseCursorAdapter<TractAdapter.TractViewHolder>(context, cursor) {

    private var onTractClickListener: ((Tract) -> Unit)? = null

    fun setOnTractClickListener(listener: (Tract) -> Unit) {
        onTractClickListener = listener
    }

    /**
     * Re-reads the row through moveTo, so the click handler gets the cursor's current data for
     * that position.
     */
    fun getItem(position: Int): Tract = TractCursorMapper.toTract(moveTo(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TractViewHolder =
        TractViewHolder(AutocompleteStopItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(viewHolder: TractViewHolder?, cursor: Cursor) {
        val holder = viewHolder ?: return
        val tract = TractCursorMapper.toTract(cursor)
        holder.binding.originStopNameTextView.text = tract.name
        // Holders are reused, so the previous row's line views must be cleared before adding this
        // row's lines.
        holder.binding.servicesContainerList.removeAllViews()
        holder.binding.servicesContainerList.serviceTextRightMargin = 8
        // With a null style no lines are added, so the list stays empty after the clear above.
        // With a style, a null lines value is added as an empty list.
        style?.let {
            holder.binding.serviceImageView.setImageResource(it.iconId)
            holder.binding.servicesContainerList.addServices(it, tract.lines.orEmpty())
        }
    }

    inner class TractViewHolder(val binding: AutocompleteStopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION means the holder is not bound to a position right now, so there is
                // no row to read.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onTractClickListener?.invoke(getItem(bindingAdapterPosition))
                }
            }
        }
    }
}
