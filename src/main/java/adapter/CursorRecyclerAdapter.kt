package adapter

import android.content.Context
import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over the rows of a cursor: one item per row, with the row's id column as
 * its stable id. Subclasses bind the holder from the cursor moved to the item's row.
 */
abstract class CursorRecyclerAdapter<VH : RecyclerView.ViewHolder>(
    protected val context: Context,
    private val cursor: Cursor,
    idColumn: String
) : RecyclerView.Adapter<VH>() {

    private val idColumnIndex = cursor.getColumnIndexOrThrow(idColumn)

    init {
        setHasStableIds(true)
    }

    fun getCursor(): Cursor = cursor

    abstract fun onBindViewHolder(viewHolder: VH?, cursor: Cursor)

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (cursor.moveToPosition(position)) {
            onBindViewHolder(holder, cursor)
        }
    }

    override fun getItemCount(): Int = if (cursor.isClosed) 0 else cursor.count

    override fun getItemId(position: Int): Long =
        if (cursor.moveToPosition(position)) cursor.getLong(idColumnIndex) else RecyclerView.NO_ID
}
