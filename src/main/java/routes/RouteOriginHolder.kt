/*
 * Binds the first stop of a route row: the stop name, direction text and service number. It then
 * colors the service badge and the line indicator with style colors keyed by the service number.
 * The badge text takes the style's text color, and its background gets a 2-pixel stroke and a
 * fill. The line indicator uses the same stroke and fill colors. Drawables are loaded and mutated
 * on every bind, so each row keeps its own colors.
 */
package routes

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRouteOriginStopBinding
import com.calrofen.barcelona.R
import routeitems.RouteOrigin
import provider.TransportStyle

class RouteOriginHolder(
    private val binding: ItemRouteOriginStopBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindOrigin(style: TransportStyle, routeOrigin: RouteOrigin) {
        binding.originStopNameTextView.text = routeOrigin.stopName
        // The direction is the format argument of the route_item_origin_direction string.
        binding.routeDirectionTextView.text = binding.root.resources.getString(
            R.string.route_item_origin_direction,
            routeOrigin.direction
        )
        binding.serviceNumberTextView.text = routeOrigin.serviceNumber

        // The style returns color resource ids, which are resolved here with no theme.
        binding.serviceNumberTextView.setTextColor(
            ResourcesCompat.getColor(
                binding.root.resources,
                style.textColorOf(routeOrigin.serviceNumber),
                null
            )
        )

        // The badge resource must be a GradientDrawable, or this cast throws.
        val serviceItemBackground = ResourcesCompat.getDrawable(
            binding.root.resources,
            R.drawable.bg_service_item_new,
            null
        ) as GradientDrawable

        serviceItemBackground.let {
            // Without mutate, this tint would be shared by every badge loaded from the same
            // resource.
            it.mutate()

            it.setStroke(
                2,
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.strokeColorOf(routeOrigin.serviceNumber),
                    null
                )
            )

            it.setColor(
                (ResourcesCompat.getColor(
                    binding.root.resources,
                    style.fillColorOf(routeOrigin.serviceNumber),
                    null
                ))
            )

            binding.serviceNumberTextView.background = it
        }


        // Same indicator treatment as the other route rows, keyed here by service number instead
        // of line id.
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
                    style.strokeColorOf(routeOrigin.serviceNumber),
                    null
                )
            )
            innerDrawable.setColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.fillColorOf(routeOrigin.serviceNumber),
                    null
                )
            )

            binding.root.findViewById<FrameLayout>(R.id.lineIndicator).apply {
                background = lineIndicator
            }
        }
    }
}
