/*
 * Binds the middle section of a route: a stop count label, a list of intermediate stops that can
 * be expanded, and the line indicator. For each intermediate stop it inflates a row into a
 * container, sets the stop name and tints the row's indicator with the line's colors. The expanded
 * flag is stored on the RouteStopCount item itself. Tap toggles therefore outlive rebinding, and
 * each bind restores the container and arrow icon from that flag. With no intermediate stops the
 * expand button is hidden and the click listener is removed.
 */
package routes

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRouteStopCountBinding
import com.calrofen.barcelona.R
import routeitems.RouteStopCount
import provider.TransportStyle

class RouteStopCountHolder(
    private val binding: ItemRouteStopCountBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun toggleStopList(
        routeStopCount: RouteStopCount,
        binding: ItemRouteStopCountBinding,
        view: View
    ) {
        // Flips the stored flag first, then shows or hides the container to match, so a tap on an
        // expanded row collapses it.
        routeStopCount.isExpanded = !routeStopCount.isExpanded

        if (routeStopCount.isExpanded) {
            binding.midStopsContainer.visibility = View.VISIBLE
            binding.midStopsExpandButton.setImageResource(R.drawable.ic_expand_less)
        } else {
            binding.midStopsContainer.visibility = View.GONE
            binding.midStopsExpandButton.setImageResource(R.drawable.ic_expand_more)
        }
    }

    fun bindStopCount(
        style: TransportStyle,
        routeStopCount: RouteStopCount

    ) {
        // The count leaves out one stop; for example, five stops give the label "4".
        val stopCount = routeStopCount.stops.size - 1

        binding.originStopNameTextView.text = binding.root.resources.getString(
            R.string.route_item_stop_count,
            stopCount.toString()
        )

        val inflater = LayoutInflater.from(binding.root.context)
        // Needed because holders are reused; without clearing, rows from an earlier bind would
        // pile up in the container.
        binding.midStopsContainer.removeAllViews()

        // Intermediate stops, without the first and the last one
        val midStops = routeStopCount.stops.drop(1).dropLast(1)

        // With stops A, B, C and D the loop adds rows for B and C; with two or fewer stops it adds
        // none.
        for (i in midStops.indices) {

            inflater.inflate(R.layout.item_route_mid_stop, binding.midStopsContainer, true)
            // Inflating with attachToRoot true returns the container, not the new row, so the row
            // is read back by index. Index i matches because the container was emptied before the
            // loop.
            val itemMidStopView = binding.midStopsContainer.getChildAt(i)
            itemMidStopView.findViewById<TextView>(R.id.originStopNameTextView).text =
                midStops[i].stopName

            // Each mid-stop row gets its own mutated indicator, so tints are not shared between
            // rows.
            var lineIndicator = ResourcesCompat.getDrawable(
                binding.root.resources,
                R.drawable.route_line_indicator,
                null
            ) as InsetDrawable

            if (lineIndicator != null) {
                lineIndicator.mutate()

                val innerDrawable = lineIndicator.drawable as GradientDrawable

                innerDrawable.setStroke(
                    2,
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        style.strokeColorOf(routeStopCount.lineId),
                        null
                    )
                )
                innerDrawable.setColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        style.fillColorOf(routeStopCount.lineId),
                        null
                    )
                )

                itemMidStopView.findViewById<FrameLayout>(R.id.lineIndicator).apply {
                    background = lineIndicator
                }
            }
        }

        if (midStops.isNotEmpty()) {
            binding.midStopsExpandButton.visibility = View.VISIBLE

            // The lambda captures this bind's item, so after reuse a tap toggles the item
            // currently shown.
            binding.root.setOnClickListener { view: View ->
                toggleStopList(routeStopCount, binding, view)
            }
        } else {
            // Removing the listener keeps a reused row from toggling an item that has no
            // intermediate stops.
            binding.root.setOnClickListener(null)
            binding.midStopsExpandButton.visibility = View.GONE
        }

        // Brings the views in line with the stored flag, since a reused holder may still show
        // another item's state.
        if (routeStopCount.isExpanded) {
            binding.midStopsContainer.visibility = View.VISIBLE
            binding.midStopsExpandButton.setImageResource(R.drawable.ic_expand_less)
        } else {
            binding.midStopsContainer.visibility = View.GONE
            binding.midStopsExpandButton.setImageResource(R.drawable.ic_expand_more)
        }


        // The section's own line indicator, colored by line id like the mid-stop rows.
        var lineIndicator = ResourcesCompat.getDrawable(
            binding.root.resources,
            R.drawable.route_line_indicator,
            null
        ) as InsetDrawable

        if (lineIndicator != null) {
            lineIndicator.mutate()

            val innerDrawable = lineIndicator.drawable as GradientDrawable

            innerDrawable.setStroke(
                2,
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.strokeColorOf(routeStopCount.lineId),
                    null
                )
            )
            innerDrawable.setColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.fillColorOf(routeStopCount.lineId),
                    null
                )
            )

            binding.root.findViewById<FrameLayout>(R.id.lineIndicator).apply {
                background = lineIndicator
            }
        }
    }
}
