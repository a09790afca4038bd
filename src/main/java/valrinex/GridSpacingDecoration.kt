package valrinex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same space (in pixels) between the cells of a grid and around its edges.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position, so it gets no spacing.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Layout managers that are not grids count as one column. Every item is taken to span a
        // single cell.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Each column gives up part of its edge space so that all cells keep the same width.
        outRect.left = spacing - column * spacing / spanCount
        // With spacing 12 and 3 columns, left/right are 12/4, 8/8 and 4/12. Each cell gives up 16
        // px.
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row gets top space. The bottom space on every row also forms the gap
        // between rows.
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
