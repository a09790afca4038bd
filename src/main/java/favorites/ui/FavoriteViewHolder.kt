/*
 * Base holder for favorite rows that keeps the view binding and the row divider the adapter
 * styles, and declares bind plus the listener setters called after it.
 */
package favorites.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calrofen.barcelona.R

abstract class FavoriteViewHolder<T : ViewBinding>(val favoriteBinding: T) : RecyclerView.ViewHolder(favoriteBinding.root) {

    /**
     * Every layout used must contain itemDivider, or assigning to this non-null field fails.
     */
    val divider: View = favoriteBinding.root.findViewById(R.id.itemDivider)

    abstract fun bind(favoriteViewModel: FavoriteViewModel, editMode: Boolean)
    abstract fun setOnButtonClickListener(listener: View.OnClickListener)
    abstract fun setOnRootClickListener(listener: View.OnClickListener?)
    abstract fun setOnRootLongClickListener(listener: View.OnLongClickListener?)
    abstract fun setOnTouchListener(listener: View.OnTouchListener)
}
