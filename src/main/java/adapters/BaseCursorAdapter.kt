package adapters

import android.content.Context
import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over the rows of a cursor, one item per row; with an id column, the
 * row's id is the item's stable id. Subclasses bind a holder from the cursor moved to its row.
 */
abstract class BaseCursorAdapter<VH : RecyclerView.ViewHolder>(
    protected val context: Context,
    private var cursor: Cursor?,
    private val idColumn: String? = null
) : RecyclerView.Adapter<VH>() {

    init {
        // Without an id column items have no stable ids and getItemId returns NO_ID.
        setHasStableIds(idColumn != null)
    }

    /**
     * Throws on a null cursor; getItemCount is 0 then, so binding never reaches it.
     */
    fun getCursor(): Cursor = cursor!!

    abstract fun onBindViewHolder(viewHolder: VH?, cursor: Cursor)

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, moveTo(position))
    }

    /**
     * A null or closed cursor counts as empty, so the list shows no rows for it.
     */
    override fun getItemCount(): Int = cursor?.takeUnless { it.isClosed }?.count ?: 0

    /**
     * The named column must be in the cursor or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    override fun getItemId(position: Int): Long =
        idColumn?.let { moveTo(position).run { getLong(getColumnIndexOrThrow(it)) } } ?: RecyclerView.NO_ID

    /** The cursor at the item's row. */
    protected fun moveTo(position: Int): Cursor = getCursor().also { it.moveToPosition(position) }

    /** Shows the rows of another cursor; null empties the list (the old cursor is not closed). */
    fun swapCursor(newCursor: Cursor?) {
        cursor = newCursor
        notifyDataSetChanged()
    }
}
