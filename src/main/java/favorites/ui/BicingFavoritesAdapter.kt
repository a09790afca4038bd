/*
 * Gives stop favorites whose style value is 2 their own view type (100), built from a
 * BicingItemBinding and a BicingFavoriteViewHolder, while all other rows go to the base
 * FavoritesAdapter. getItemViewType picks the type and onCreateViewHolder builds the matching
 * holder. Both binding and later updates read the shared viewModels list, finding entries by
 * favorite id.
 */
package favorites.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BicingItemBinding
import app.favorites.FavoriteResult
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import provider.DefaultStyleResolver
import provider.StyleResolver

class BicingFavoritesAdapter(context: Context, favorites: List<Favorite>) :
    FavoritesAdapter(context, favorites) {

    /**
     * Provides the style for every Bicing holder; this adapter only ever looks up id 2.
     */
    private var styleResolver: StyleResolver = DefaultStyleResolver()

    override fun createViewModel(favorite: Favorite): FavoriteViewModel = BikeStationFavoriteViewModel(favorite)

    override fun onBindViewHolder(holder: FavoriteViewHolder<*>, position: Int) {
        // Bicing holders are bound here first, and super.onBindViewHolder still runs afterwards
        // for every holder, Bicing ones included.
        if (holder is BicingFavoriteViewHolder){
            holder.bind(viewModels[position], isEditMode)
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder<*> {
        if (viewType == VIEW_TYPE_BICING) {
            val binding = BicingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val style = styleResolver.getStyle(BICING_SERVICE_ID)
            return BicingFavoriteViewHolder(style, binding)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * A null favorite is ignored; each view model with a matching id is reset, and the whole list
     * is redrawn.
     */
    override fun notifyFavoriteRemoved(favorite: Favorite?) {
        if (favorite != null) {
            viewModels.forEach { favoriteViewModel ->
                if (favoriteViewModel.favorite.id == favorite.id) {
                    favoriteViewModel.reset()
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun setStationResult(result: FavoriteResult<*>?) {
        // result must be non-null because of !!; an id with no matching view model leaves the list
        // unchanged.
        val favoriteItem = findViewModelById(result!!.favoriteId)
        if (favoriteItem != null) {
            favoriteItem.updateResult(result)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: StopFavoriteData with style 2 gives 100, which onCreateViewHolder turns into a
        // Bicing holder; style 3, or any other data type, defers to the base adapter.
        val favoriteData = viewModels[position].favorite.favoriteData

        // Bicing stations get their own item layout
        if (favoriteData is StopFavoriteData && favoriteData.style == BICING_SERVICE_ID) {
            return VIEW_TYPE_BICING
        }

        return super.getItemViewType(position)
    }

    companion object {
        private const val VIEW_TYPE_BICING = 100
        private const val BICING_SERVICE_ID = 2
    }
}
