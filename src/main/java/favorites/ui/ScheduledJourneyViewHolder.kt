/*
 * Shows a scheduled journey favorite as an origin-to-destination row coloured by the transport
 * style found for its serviceId. bind resolves that style once and hands it to applyScheduleStyle
 * and then applyRouteStyle. applyScheduleStyle picks its colours through resolveTintColor and
 * resolveBackgroundColor, which differ between tablets and other devices. bind then fills in the
 * stop names and switches the reorder and delete buttons for edit mode. The listener setters pass
 * the adapter's callbacks to the root view and the buttons.
 */
package favorites.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.ScheduledJourneyItemBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import device.DeviceUtils
import provider.DefaultStyleResolver
import provider.TransportStyle

class ScheduledJourneyViewHolder(binding: ScheduledJourneyItemBinding) : FavoriteViewHolder<ScheduledJourneyItemBinding>(binding) {

    private val binding = binding
    private val styleResolver = DefaultStyleResolver()

    /**
     * Draws the route in the style's primaryColor: a 2dp stroke on the destination indicator, a
     * solid route line, and the service icon, with the icon container shown.
     */
    private fun applyRouteStyle(style: TransportStyle) {
        val resources = binding.root.context.resources

        val stopIndicatorColor = ResourcesCompat.getColor(resources, style.primaryColor, null)

        // The cast needs the wrapped resource to be a GradientDrawable; a null result or any other
        // drawable type throws.
        val drawable = (ResourcesCompat.getDrawable(resources, R.drawable.route_line_indicator_end, null)?.let { DrawableCompat.wrap(it) }) as GradientDrawable
        // mutate gives this instance its own state, so the stroke set next does not alter other
        // drawables loaded from the same resource.
        drawable.mutate()
        // The 2dp width is converted to pixels and truncated by toInt; at density 3.0 that gives
        // 6px, and at 1.5 it gives 3px.
        drawable.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt(), stopIndicatorColor)

        binding.destinationIndicator.background = drawable
        binding.routeLine.setBackgroundColor(stopIndicatorColor)
        binding.serviceIcon.setImageResource(style.serviceIconResource)
        binding.serviceIconContainer.visibility = View.VISIBLE
    }

    private fun applyScheduleStyle(style: TransportStyle) {
        binding.serviceIconImageView.setImageResource(style.iconResource)
        binding.favoriteIconImageView.apply {
            binding.favoriteIconImageView.setImageResource(R.drawable.ic_schedule_white)
            binding.favoriteIconImageView.imageTintList = ColorStateList.valueOf(resolveTintColor(style))
            // DST_OVER paints the resolved colour behind the existing background content instead
            // of over it.
            binding.serviceIconBackground.background?.setColorFilter(resolveBackgroundColor(style), PorterDuff.Mode.DST_OVER)
        }
    }

    /**
     * Tablets use the style's backgroundColor, and all other devices use its
     * alternateBackgroundColor.
     */
    private fun resolveBackgroundColor(style: TransportStyle): Int{
        val context = itemView.context

        if (context != null && DeviceUtils.isTablet(context)) {
            return itemView.context.getResources().getColor(style.backgroundColor)
        } else {
            return itemView.context.getResources().getColor(style.alternateBackgroundColor)
        }
    }

    /**
     * On tablets the schedule icon is tinted white; elsewhere it takes the style's primaryColor.
     */
    private fun resolveTintColor(style: TransportStyle): Int{
        val context = itemView.context

        if (context != null && DeviceUtils.isTablet(context)) {
            return Color.WHITE
        } else {
            return itemView.context.getResources().getColor(style.primaryColor)
        }
    }

    override fun bind(favoriteViewModel: FavoriteViewModel, editMode: Boolean) {
        // The cast throws for any other favorite data type, so this holder suits only scheduled
        // journey rows.
        val favoriteData = favoriteViewModel.favorite.favoriteData as ScheduledJourneyFavoriteData
        val style = styleResolver.getStyle(favoriteData.serviceId)

        applyScheduleStyle(style)
        applyRouteStyle(style)

        binding.originStopNameTextView.text = favoriteData.originStopName
        binding.destinationStopNameTextView.text = favoriteData.destinationStopName

        // In edit mode, root taps and long presses are cleared and both buttons fade in from alpha
        // 0 to 1; the false branch does not reinstall the root listeners.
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
            // The hidden reorder button stops reacting to touch until setOnTouchListener is called
            // again.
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
}
