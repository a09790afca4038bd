package adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows show a selected state: with [selectOnTouch] a touched row becomes selected
 * (and with [multipleSelection] false the row selected before is deselected). Subclasses call
 * super.onBindViewHolder before binding their own content.
 */
abstract class SelectableAdapter<VH : RecyclerView.ViewHolder>(
    private val multipleSelection: Boolean,
    private val selectOnTouch: Boolean
) : RecyclerView.Adapter<VH>() {

    /**
     * Positions, not ids: a selection stays on its index if rows are inserted or moved.
     */
    private val selectedPositions = mutableSetOf<Int>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.isSelected = position in selectedPositions
        if (selectOnTouch) {
            // The touch is not consumed, so the row's own click listener still runs.
            holder.itemView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // The position at touch time, not the bound one, since rows may have moved
                    // since binding; NO_POSITION is ignored by select.
                    select(holder.adapterPosition)
                }
                false
            }
        }
    }

    private fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (!multipleSelection) {
            // Copied before clearing so each deselected row can still be redrawn.
            val previous = selectedPositions.toList()
            selectedPositions.clear()
            previous.forEach { notifyItemChanged(it) }
        }
        selectedPositions.add(position)
        notifyItemChanged(position)
    }
}
