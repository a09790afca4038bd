package adapters

import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over the rows of a cursor, one item per row. Subclasses bind a holder
 * from the cursor moved to the item's row.
 */
abstract class BaseCursorAdapter<VH : RecyclerView.ViewHolder>(private var cursor: Cursor?) : RecyclerView.Adapter<VH>() {

    protected abstract fun onBindViewHolder(holder: VH, cursor: Cursor)

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, moveTo(position))
    }

    override fun getItemCount(): Int = cursor?.takeUnless { it.isClosed }?.count ?: 0

    /** The cursor at the item's row. */
    protected fun moveTo(position: Int): Cursor = cursor!!.also { it.moveToPosition(position) }

    /** Shows the rows of another cursor; null empties the list (the old cursor is not closed). */
    fun swapCursor(newCursor: Cursor?) {
        cursor = newCursor
        notifyDataSetChanged()
    }
}
