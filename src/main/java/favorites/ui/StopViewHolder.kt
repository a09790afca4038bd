/*
 * Shows a stop favorite's name and display code, styled by the transport style that
 * favoriteData.style selects. bind resolves the style once and passes its icon, text colour, code
 * visibility and, on tablets only, background tint to the public helpers at the end of the class.
 * Because the class is open, subclasses can reuse those helpers. Edit mode and the listener
 * setters handle the reorder and delete buttons and root clicks in the same way as the other
 * favorite holders.
 */
package favorites.ui

import android.graphics.PorterDuff
import android.view.View
import app.binding.StopItemBinding
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import device.DeviceUtils
import provider.DefaultStyleResolver
import provider.StyleResolver

open class StopViewHolder(binding: StopItemBinding) : FavoriteViewHolder<StopItemBinding>(binding) {

    private val binding = binding
    private var styleResolver: StyleResolver = DefaultStyleResolver()

    override fun bind(favoriteViewModel: FavoriteViewModel, editMode: Boolean) {
        // The cast throws unless the favorite holds StopFavoriteData.
        val favoriteData = favoriteViewModel.favorite.favoriteData as StopFavoriteData
        // The style is looked up from favoriteData.style, which also selects the separate layout
        // in BicingFavoritesAdapter.
        val style = styleResolver.getStyle(favoriteData.style)

        binding.nameTextView.text = favoriteData.name
        binding.codeTextView.text = favoriteData.displayCode

        // The background tint is applied only on tablets; other devices keep whatever background
        // the icon already has.
        if (DeviceUtils.isTablet(binding.root.context)) {
            applyBackgroundTint(style.backgroundColor)
        }

        setIconResource(style.iconResource)
        applyTextColor(style.primaryColor)
        setCodeVisible(style.codeVisible)

        // In edit mode, taps and long presses on the row are disabled while both buttons fade in
        // from fully transparent; the false branch hides them but does not restore root listeners.
        if (editMode) {
            setOnRootClickListener(null)
            setOnRootLongClickListener(null)

            binding.buttonReorder.alpha = 0f
            binding.buttonReorder.visibility = View.VISIBLE
            binding.buttonReorder
                .animate()
                .alpha(1f)

            binding.buttonDelete.alpha = 0f
            binding.buttonDelete.visibility = View.VISIBLE
            binding.buttonDelete
                .animate()
                .alpha(1f)
        } else {
            binding.buttonReorder.visibility = View.GONE
            binding.buttonDelete.visibility = View.GONE
            // Without its touch listener, the hidden reorder button no longer reacts to touch
            // until setOnTouchListener is called again.
            binding.buttonReorder.setOnTouchListener(null)
        }
    }

    override fun setOnButtonClickListener(listener: View.OnClickListener) {
        binding.buttonDelete.setOnClickListener(listener)
    }

    override fun setOnRootClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    override fun setOnRootLongClickListener(listener: View.OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
    }

    override fun setOnTouchListener(listener: View.OnTouchListener) {
        binding.buttonReorder.setOnTouchListener(listener)
    }

    /**
     * Only the code label takes the style colour; the name keeps its layout colour.
     */
    fun applyTextColor(colorRes: Int) {
        binding.codeTextView.setTextColor(binding.codeTextView.context.resources.getColor(colorRes))
    }

    /**
     * With GONE, a hidden code takes no space in the row.
     */
    fun setCodeVisible(visible: Boolean) {
        if (visible) {
            binding.codeTextView.visibility = View.VISIBLE
        } else {
            binding.codeTextView.visibility = View.GONE
        }
    }

    fun setIconResource(iconRes: Int) {
        binding.iconImageView.setImageResource(iconRes)
    }

    fun applyBackgroundTint(tintRes: Int) {
        // DST_OVER places the colour behind the icon background's content; a null iconBackground
        // or background skips the tint.
        binding.iconBackground?.background?.setColorFilter(binding.root.context.resources.getColor(tintRes), PorterDuff.Mode.DST_OVER)
    }
}
