/*
 * Lets a RecyclerView's items be reordered by vertical dragging only. It reports each move step to
 * a listener and, once a drag that moved something returns to idle, a single end-of-drag notice.
 */
package app.favorites

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ReorderTouchCallback(private var listener: ReorderListener?) : ItemTouchHelper.Callback() {

    private var moved = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // A pick-up and drop with no move returns to idle while moved is false, so no end is
        // reported.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && moved) {
            moved = false
            listener?.onDragEnded()
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Up and down drag flags with zero swipe flags, which disables swiping.
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Set so the next return to idle reports the drag end; that report clears it again.
        moved = true
        listener?.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
        // drag from the new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // not implemented because swiping is turned off
    }

    interface ReorderListener {
        fun onItemMoved(from: Int, to: Int)
        fun onDragEnded()
    }
}
