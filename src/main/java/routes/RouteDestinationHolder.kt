/*
 * Binds the last stop of a route row by setting the stop name and tinting three drawables with
 * line colors from the transport style. The line indicator gets a 2-pixel stroke in the stroke
 * color and a fill in the fill color. The end indicator gets a 2 dp stroke in the fill color. The
 * end border gets a 1 dp stroke in the stroke color and is made visible. Each drawable is loaded
 * fresh and mutated before tinting.
 */
package routes

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRouteDestinationStopBinding
import com.calrofen.barcelona.R
import routeitems.RouteDestination
import provider.TransportStyle

class RouteDestinationHolder(
    private val binding: ItemRouteDestinationStopBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindDestination(style: TransportStyle, routeDestination: RouteDestination) {
        binding.originStopNameTextView.text = routeDestination.stopName

        // The resource must be an InsetDrawable wrapping a GradientDrawable, or the casts here and
        // below throw ClassCastException.
        var lineIndicator = ResourcesCompat.getDrawable(
            binding.root.resources,
            R.drawable.route_line_indicator,
            null
        ) as InsetDrawable

        if (lineIndicator != null) {
            // mutate gives this instance its own state. Without it, tinting would change every
            // drawable loaded from the same resource, and all rows would show the last bound
            // line's colors.
            lineIndicator.mutate()

            val innerDrawable = lineIndicator.drawable as GradientDrawable

            // This width of 2 is in raw pixels, unlike the dp widths converted below.
            innerDrawable.setStroke(
                2,
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.strokeColorOf(routeDestination.lineId),
                    null
                )
            )
            innerDrawable.setColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.fillColorOf(routeDestination.lineId),
                    null
                )
            )

            // Found by id under the row's root view, not through a binding field.
            binding.root.findViewById<FrameLayout>(R.id.lineIndicator).apply {
                background = lineIndicator
            }
        }

        // The cast needs wrap to hand back the drawable itself, as DrawableCompat does on API 23
        // and later.
        val lineEndIndicator = DrawableCompat.wrap(
            ResourcesCompat.getDrawable(
                binding.root.resources,
                R.drawable.route_line_indicator_end,
                null
            )!!
        ) as GradientDrawable

        lineEndIndicator.mutate()

        // Converts 2 dp to pixels, so at density 3.0 this is 6 px; toInt drops any fraction.
        lineEndIndicator.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2F,
                binding.root.resources.displayMetrics
            ).toInt(),
            ResourcesCompat.getColor(
                binding.root.resources,
                style.fillColorOf(routeDestination.lineId),
                null
            )
        )


        binding.root.findViewById<FrameLayout>(R.id.lineEndIndicator).apply {
            background = lineEndIndicator
        }


        val lineEndBorderIndicator = ResourcesCompat.getDrawable(
            binding.root.resources,
            R.drawable.route_line_indicator_end_border,
            null
        ) as GradientDrawable

        lineEndBorderIndicator.mutate()

        lineEndBorderIndicator.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1F,
                binding.root.resources.displayMetrics
            ).toInt(),
            ResourcesCompat.getColor(
                binding.root.resources,
                style.strokeColorOf(routeDestination.lineId),
                null
            )
        )

        binding.root.findViewById<FrameLayout>(R.id.lineEndIndicatorBorder).apply {
            // Set to visible on every bind, so a reused row always shows the border.
            visibility = View.VISIBLE
            background = lineEndBorderIndicator
        }
    }
}
