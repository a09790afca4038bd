/*
 * Shows a service map favorite with its name, a style-driven service icon and code label, and a
 * second icon fetched by Glide from the favorite's iconUrl. bind looks up the style by serviceId
 * and passes its fields to small helpers. Tablets also get a background tint from the style. The
 * edit-mode branch and the listener setters give this row the same reorder, delete and root-click
 * behaviour as the other favorite holders.
 */
package favorites.ui

import android.graphics.PorterDuff
import android.view.View
import com.bumptech.glide.Glide
import app.binding.FavoriteServiceMapItemBinding
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import device.DeviceUtils
import provider.DefaultStyleResolver
import provider.StyleResolver

open class ServiceMapViewHolder(binding: FavoriteServiceMapItemBinding) : FavoriteViewHolder<FavoriteServiceMapItemBinding>(binding) {

    private val binding = binding
    private var styleResolver: StyleResolver = DefaultStyleResolver()

    private fun applyTextColor(colorRes: Int) {
        binding.favoriteCodeTextView.setTextColor(binding.favoriteCodeTextView.context.resources.getColor(colorRes))
    }

    private fun setIconResource(iconRes: Int) {
        binding.serviceIconImageView.setImageResource(iconRes)
    }

    private fun applyBackgroundTint(tintRes: Int) {
        // DST_OVER draws the colour behind the current background; the ?. calls skip the tint when
        // serviceIconBackground or its background is null.
        binding.serviceIconBackground?.background?.setColorFilter(binding.root.context.resources.getColor(tintRes), PorterDuff.Mode.DST_OVER)
    }

    override fun bind(favoriteViewModel: FavoriteViewModel, editMode: Boolean) {
        // The cast throws if the favorite does not hold ServiceMapFavoriteData.
        val favoriteData = favoriteViewModel.favorite.favoriteData as ServiceMapFavoriteData
        val style = styleResolver.getStyle(favoriteData.serviceId)

        // title is used only when name is null.
        binding.favoriteNameTextView.text = favoriteData.name?: favoriteData.title

        // Only tablets receive the background tint; on other devices bind leaves that background
        // as it is.
        if (DeviceUtils.isTablet(binding.root.context)) {
            applyBackgroundTint(style.backgroundColor)
        }

        setIconResource(style.iconResource)

        // Glide loads iconUrl into its own image view, separate from the style-chosen service icon
        // set just above.
        Glide.with(binding.serviceMapIconImageView)
              .load(favoriteData.iconUrl)
                .into(binding.serviceMapIconImageView)

        applyTextColor(style.primaryColor)
        setLabelVisible(style.codeVisible)

        // In edit mode, root clicks are removed and the reorder and delete buttons fade in from
        // alpha 0 to 1; otherwise both are hidden and the reorder touch listener is dropped.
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
     * bind drives this from style.codeVisible; GONE removes the code label from the layout instead
     * of leaving a blank space.
     */
    fun setLabelVisible(visible: Boolean) {
        if (visible) {
            binding.favoriteCodeTextView.visibility = View.VISIBLE
        } else {
            binding.favoriteCodeTextView.visibility = View.GONE
        }
    }
}
