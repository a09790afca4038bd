/*
 * Fills one stop-search row from a Stop. The stop's style decides the service icon, the icon
 * background colour on tablets, and whether the stop code is shown and in what colour.
 */
package app.stop.search

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStopSearchBinding
import com.calrofen.interurbanos.data.model.Stop
import provider.DefaultStyleResolver
import device.DeviceUtils

/**
 * View holder showing a single stop.
 */
internal class StopViewHolder
/**
 * Creates a StopViewHolder object.
 *
 * @param binding The binding of the item layout.
 */
    (val binding: ItemStopSearchBinding) :
    RecyclerView.ViewHolder(binding.root) {
    // The resolver is created once per holder, so repeated bind calls reuse it.
    private val styleResolver: DefaultStyleResolver

    init {
        styleResolver = DefaultStyleResolver()
    }

    fun bind(stop: Stop) {
        val style = styleResolver.getStyle(stop.style)
        binding.serviceIconImageView.setImageResource(style.getIconRes())

        // Service icon set background color only in tablets.
        if (DeviceUtils.isTablet(binding.root.context)) {
            // DST_OVER draws the style colour behind the existing background drawable, which tints
            // it without covering its content.
            val wrappedDrawable = binding.serviceIconBackground.background
            wrappedDrawable.setColorFilter(
                    binding.root.context.resources.getColor(style.getColorRes()),
                    PorterDuff.Mode.DST_OVER
                )
        }

        binding.originStopNameTextView.setText(stop.name)

        // Rows are recycled, so the code view is set to VISIBLE or GONE on every bind. Leaving out
        // either branch would keep the previous stop's state.
        if (style.hasStopCode()) {
            binding.stopCodeTextView.visibility = View.VISIBLE
            binding.stopCodeTextView.setText(style.formatStopCode(stop.code))
            binding.stopCodeTextView.setTextColor(
                    binding.root.context.resources.getColor(style.getStopCodeColorRes())
                )
        } else {
            binding.stopCodeTextView.visibility = View.GONE
        }
    }
}
