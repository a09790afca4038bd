/*
 * Shows one journey without transfer details: a service badge, departure and arrival times, the
 * trip duration and, when departure is less than an hour away, a countdown in minutes. Colours
 * come from the TransportStyle and are keyed by the journey's route. bind resets each visibility
 * it touches, so a recycled holder keeps no state from an earlier row.
 */
package app.journey

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledJourneyBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.journey.Journey
import provider.TransportStyle
import java.util.Calendar

class JourneyViewHolder(
    private val binding
    : ItemScheduledJourneyBinding,
    private var style
    : TransportStyle
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The countdown colour depends only on the style, so it is set once per holder and not on each
     * bind.
     */
    init {
        binding.remainingTime.setTextColor(
            ResourcesCompat.getColor(itemView.context.resources, style.defaultTextColor(), null)
        )
    }

    fun bind(journey: Journey, previousId: String, nextId: String) {
        binding.originServiceTextView.visibility = View.VISIBLE
        binding.originDepartureTime.visibility = View.VISIBLE
        binding.originArrivalTime.visibility = View.VISIBLE
        binding.itemDivider?.visibility = View.VISIBLE

        val now: Calendar = Calendar.getInstance()
        val journeyTime: Calendar = Calendar.getInstance()
        // Hour and minute from startingTime are set on today's date, and seconds stay near the
        // current ones; now 10:15:30 with "10:40" gives 1,500,000 ms, shown as "(25m)". Text
        // without a colon or with non-digits throws.
        journeyTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(
            journey.startingTime.split(":")[0]))
        journeyTime.set(Calendar.MINUTE, Integer.parseInt(
            journey.startingTime.split(":")[1]))
        val millisDiff = journeyTime.timeInMillis - now.timeInMillis
        // Only departures strictly after now and under one hour ahead show the countdown; earlier
        // times are not moved to the next day, so they hide it.
        if (millisDiff in 1..3599999) {
            val minutes = millisDiff / 1000 / 60
            binding.remainingTime?.visibility = View.VISIBLE
            binding.remainingTime?.text = "(" + minutes + "m)"
        } else {
            binding.remainingTime?.visibility = View.INVISIBLE
        }

        binding.originServiceTextView.text  = journey.route
        binding.originDepartureTime.text = journey.startingTime
        binding.originArrivalTime.text = journey.arrivalTime
        binding.totalTripTime.text  = journey.duration.replace("in.", "")
        binding.originServiceTextView.setTextColor(
            ResourcesCompat.getColor(
                binding.root.resources,
                style.textColor(journey.route),
                null
            )
        )

        val originDrawable: GradientDrawable = ResourcesCompat.getDrawable(
            binding.root.resources, R.drawable.bg_service_item_new, null
        ) as GradientDrawable
        // mutate() gives this badge its own drawable state, so the stroke and fill set here do not
        // recolour other views loaded from the same resource.
        originDrawable.mutate()
        originDrawable.setStroke(2, ResourcesCompat.getColor(
            binding.root.resources,
            style.strokeColor(journey.route),
            null
        ))
        originDrawable.setColor(ResourcesCompat.getColor(
            binding.root.resources,
            style.fillColor(journey.route),
            null
        ))
        binding.originServiceTextView.background = originDrawable
    }
}
