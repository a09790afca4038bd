/*
 * Lists favorites as view models, one per favorite, and their order is the row order. Subclasses
 * create each view model and decide how async results and removals reach them. Each bind first
 * styles the row by its position (header, middle, footer or single card), then lets the holder
 * bind, and then attaches listeners that depend on edit mode. While editing, touching a reorder
 * handle starts a drag through the item touch helper, each move rearranges the list in place, and
 * the listener receives the new order when the drag ends.
 */
package favorites.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteServiceMapItemBinding
import app.binding.ScheduledJourneyItemBinding
import app.binding.StopItemBinding
import app.favorites.FavoriteResult
import app.favorites.ReorderTouchCallback
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData

abstract class FavoritesAdapter(context: Context, favoriteList: List<Favorite>) :
    RecyclerView.Adapter<FavoriteViewHolder<*>>(),
    ReorderTouchCallback.ReorderListener {

    val isEditMode: Boolean
        get() = editMode

    private var listener: FavoriteListener? = null

    private var editMode = false

    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * This list is the source of truth for positions, item count and view types.
     */
    protected val viewModels: ArrayList<FavoriteViewModel> = ArrayList()

    /**
     * A new list is built from the current view model order on each read, so later moves do not
     * change a list already handed out.
     */
    private val favorites: ArrayList<Favorite>
        get() {
            val favorites = ArrayList<Favorite>()
            for (viewModel in viewModels) {
                favorites.add(viewModel.favorite)
            }
            return favorites
        }

    init {
        // createViewModel is called while the base class is still being constructed, so subclass
        // implementations must not rely on their own properties, which are not yet initialized.
        replaceItems(favoriteList)
    }

    private fun replaceItems(list: List<Favorite>) {
        viewModels.clear()
        for (favorite in list) {
            viewModels.add(createViewModel(favorite))
        }
    }

    abstract fun createViewModel(favorite: Favorite): FavoriteViewModel

    /**
     * Scans the list in order and returns the first view model whose favorite id matches, or null
     * when none does.
     */
    protected fun findViewModelById(id: Long): FavoriteViewModel? {
        for (viewModel in viewModels) {
            if (viewModel.favorite.id == id) {
                return viewModel
            }
        }
        return null
    }

    abstract fun setStationResult(result: FavoriteResult<*>?)

    abstract fun notifyFavoriteRemoved(favorite: Favorite?)

    override fun onBindViewHolder(holder: FavoriteViewHolder<*>, position: Int) {
        val binding = holder.favoriteBinding

        // With three items, row 0 gets the header background, top margin and a divider, row 1 the
        // card color with no margins, and row 2 the footer background, bottom margin and no
        // divider. With one item, row 0 takes the single-item background and both margins instead.
        if (position == 0) {
            val firstDrawable = if (itemCount > 1) {
                ResourcesCompat.getDrawable(binding.root.resources, R.drawable.bg_list_header, null)
            } else {
                ResourcesCompat.getDrawable(binding.root.resources, R.drawable.bg_list_single_item, null)
            }
            binding.root.background = firstDrawable

            val params = binding.root.layoutParams as RecyclerView.LayoutParams
            params.topMargin = binding.root.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)

            if (itemCount == 1) {
                holder.divider.visibility = View.GONE
                params.bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            } else {
                holder.divider.visibility = View.VISIBLE
                params.bottomMargin = 0
            }

            // Reassigning the params makes the view apply the edited margins.
            binding.root.layoutParams = params
        } else if (position == itemCount - 1) {
            val footerDrawable = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.bg_list_footer, null)
            binding.root.background = footerDrawable
            val params = binding.root.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 0
            params.bottomMargin = binding.root.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            binding.root.layoutParams = params
            holder.divider.visibility = View.GONE
        } else {
            binding.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    R.color.card_background,
                    null
                )
            )
            val params = binding.root.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 0
            params.bottomMargin = 0
            binding.root.layoutParams = params
            holder.divider.visibility = View.VISIBLE
        }

        // Listeners are attached after bind because the holder clears its root listeners in edit
        // mode.
        val viewModel = viewModels[position]
        holder.bind(viewModel, editMode)

        if (editMode) {
            holder.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(holder)
                    true
                } else {
                    false
                }
            }
            holder.setOnButtonClickListener {
                // In edit mode the action button reports a long click, and its Boolean result is
                // ignored.
                listener?.onFavoriteLongClick(viewModel.favorite)
            }
        } else {
            holder.setOnRootClickListener {
                listener?.onFavoriteClick(viewModel.favorite)
            }

            holder.setOnRootLongClickListener {
                // With no listener, the long click is not consumed.
                listener?.onFavoriteLongClick(viewModel.favorite) ?: false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder<*> {
        // Unknown view types fall back to the stop layout, matching the fallback in
        // getItemViewType.
        return when (viewType) {
            TYPE_STOP -> {
                val binding = StopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StopViewHolder(binding)
            }
            TYPE_SERVICE_MAP -> {
                val binding = FavoriteServiceMapItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ServiceMapViewHolder(binding)
            }
            TYPE_SCHEDULED_JOURNEY -> {
                val binding = ScheduledJourneyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ScheduledJourneyViewHolder(binding)
            }
            else -> {
                val binding = StopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StopViewHolder(binding)
            }
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Rebinds every row so the edit controls and listeners follow the new mode.
        notifyDataSetChanged()
    }

    fun setFavorites(favoriteList: List<Favorite>) {
        replaceItems(favoriteList)
        notifyDataSetChanged()
    }

    fun setListener(listener: FavoriteListener?) {
        this.listener = listener
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper?) {
        this.itemTouchHelper = itemTouchHelper
    }

    override fun onDragEnded() {
        // The whole list is reported in its new order when the drag ends, not after each step.
        listener?.onFavoritesChanged(favorites)
    }

    override fun onItemMoved(srcPos: Int, dstPos: Int) {
        // Both positions are marked changed so their position-dependent background, margins and
        // divider are bound again. The view model then moves; for example, moving from 0 to 2 in
        // [A, B, C] gives [B, C, A].
        val viewModel = viewModels[srcPos]
        notifyItemChanged(srcPos)
        notifyItemChanged(dstPos)

        viewModels.removeAt(srcPos)
        viewModels.add(dstPos, viewModel)

        notifyItemMoved(srcPos, dstPos)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (viewModels[position].favorite.favoriteData) {
            is StopFavoriteData -> TYPE_STOP
            is ServiceMapFavoriteData -> TYPE_SERVICE_MAP
            is ScheduledJourneyFavoriteData -> TYPE_SCHEDULED_JOURNEY
            else -> TYPE_STOP
        }
    }

    interface FavoriteListener {
        fun onFavoriteClick(favorite: Favorite)
        fun onFavoriteLongClick(favorite: Favorite): Boolean
        fun onFavoritesChanged(reorderedItems: List<Favorite>)
    }


    companion object {
        private const val TYPE_STOP = 0
        private const val TYPE_SERVICE_MAP = 1
        private const val TYPE_SCHEDULED_JOURNEY = 2
    }
}
