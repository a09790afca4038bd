/*
 * Shows cursor rows as stop-search items. onCreateViewHolder inflates a row and attaches a click
 * handler that rereads the tapped row as a Stop. onBindViewHolder converts the cursor it is given
 * into a Stop and fills the same views that StopViewHolder.bind fills. The click handler reads the
 * onStopClick field only when a row is tapped, so setOnStopClickListener takes effect even on rows
 * that already exist.
 */
package app.stop.search

import adapters.BaseCursorAdapter
import android.content.Context
import android.database.Cursor
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemStopSearchBinding
import com.calrofen.interurbanos.data.model.Stop
import provider.DefaultStyleResolver
import provider.StyleResolver
import transit.provider.StopRepository
import device.DeviceUtils

/**
 * Adapter for displaying the stops of a cursor in a RecyclerView.
 */
internal class StopsAdapter(
    context: Context,
    cursor: Cursor
) : BaseCursorAdapter<StopViewHolder>(
    context,
    cursor,
    "_id"
) {

    /**
     * Null means a click still reads the stop but does nothing more with it.
     */
    private var onStopClick: ((Stop) -> Unit)? = null
    private val styleResolver: StyleResolver = DefaultStyleResolver()

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeId: Int): StopViewHolder {
        val itemBinding = ItemStopSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StopViewHolder(itemBinding).also { holder ->
            itemBinding.root.setOnClickListener {
                // Read the clicked row, then put the cursor back where it was.
                val originalPosition = getCursor().position
                // The position is taken from the holder at click time, so it matches the row now
                // shown even after recycling.
                getCursor().moveToPosition(holder.bindingAdapterPosition)
                // The stop is read first, then the cursor is moved back, and the listener runs
                // last. By the time caller code runs, the shared cursor is back in place.
                StopRepository.toStop(getCursor()).let { stop ->
                    getCursor().moveToPosition(originalPosition)
                    onStopClick?.also { it.invoke(stop) }
                }
            }
        }
    }

    fun setOnStopClickListener(onStopClick: ((Stop) -> Unit)?) {
        this.onStopClick = onStopClick
    }

    override fun onBindViewHolder(viewHolder: StopViewHolder?, cursor: Cursor) {
        // readStop only delegates to StopRepository.toStop, the same conversion the click handler
        // uses.
        val stop = readStop(cursor)
        val style = styleResolver.getStyle(stop.style)

        viewHolder?.binding?.also {
            it.serviceIconImageView.setImageResource(style.getIconRes())

            // Service icon set background color only in tablets.
            if (DeviceUtils.isTablet(viewHolder.itemView.context)) {
                // The style colour is drawn behind the background with DST_OVER, so it tints the
                // drawable without hiding it.
                val wrappedDrawable = it.serviceIconBackground.background
                wrappedDrawable.setColorFilter(
                        viewHolder.itemView.context.resources.getColor(style.getColorRes()),
                        PorterDuff.Mode.DST_OVER
                    )
            }

            it.originStopNameTextView.setText(stop.name)

            // Visibility is set in both branches because recycled rows keep the previous stop's
            // state.
            if (style.hasStopCode()) {
                it.stopCodeTextView.visibility = View.VISIBLE
                it.stopCodeTextView.setText(style.formatStopCode(stop.code))
                it.stopCodeTextView.setTextColor(
                        viewHolder.itemView.context.resources.getColor(style.getStopCodeColorRes())
                    )
            } else {
                it.stopCodeTextView.visibility = View.GONE
            }
        }
    }

    private fun readStop(cursor: Cursor): Stop {
        return StopRepository.toStop(cursor)
    }
}
