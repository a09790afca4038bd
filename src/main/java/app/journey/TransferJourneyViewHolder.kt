/*
 * Shows one journey that may include a transfer, and merges consecutive rows that share a vehicle
 * id. If the previous row has the same vehicle, this row's origin badge, times, divider and
 * countdown are hidden, so it reads as a continuation of the row above. The divider appears only
 * when a different vehicle follows. The first transfer, if present, fills a second badge and time
 * pair, and the origin arrival is replaced by that transfer's arrival.
 */
package app.journey

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledJourneyTransferBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.journey.Journey
import provider.TransportStyle
import java.util.Calendar

class TransferJourneyViewHolder(
    private val binding
    : ItemScheduledJourneyTransferBinding,
    private var style
    : TransportStyle
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.remainingTime.setTextColor(
            ResourcesCompat.getColor(itemView.context.resources, style.defaultTextColor(), null)
        )
    }

    fun bind(journey: Journey, previousId: String, nextId: String) {
        // An empty previousId, which the adapter passes for the first and last rows, matches only
        // a journey whose vehicleId is also empty.
        if (previousId == journey.vehicleId) {
            binding.originServiceTextView.visibility = View.INVISIBLE
            binding.originDepartureTime.visibility = View.INVISIBLE
            binding.originArrivalTime.visibility = View.INVISIBLE
            binding.itemDivider?.visibility = View.INVISIBLE
            binding.remainingTime?.visibility = View.INVISIBLE
        } else {
            binding.originServiceTextView.visibility = View.VISIBLE
            binding.originDepartureTime.visibility = View.VISIBLE
            binding.originArrivalTime.visibility = View.VISIBLE
            binding.itemDivider?.visibility = View.VISIBLE
            val now: Calendar = Calendar.getInstance()
            val journeyTime: Calendar = Calendar.getInstance()
            // Same countdown rule as the plain row: hour and minute go onto today's date, so
            // "10:40" at 10:15:30 gives 1,500,000 ms and "(25m)".
            journeyTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(
                journey.startingTime.split(":")[0]))
            journeyTime.set(Calendar.MINUTE, Integer.parseInt(
                journey.startingTime.split(":")[1]))
            val millisDiff = journeyTime.timeInMillis - now.timeInMillis
            if (millisDiff in 1..3599999) {
                val minutes = millisDiff / 1000 / 60
                binding.remainingTime?.visibility = View.VISIBLE
                binding.remainingTime?.text = "(" + minutes + "m)"
            } else {
                binding.remainingTime?.visibility = View.INVISIBLE
            }
        }
        // This decides the divider whatever either branch above set: it shows only when a next row
        // exists with a different vehicle. For example, a same-vehicle next row hides it, and so
        // does the empty nextId passed for the last row.
        if (!nextId.isEmpty() && nextId != journey.vehicleId) {
            binding.itemDivider?.visibility = View.VISIBLE
        } else {
            binding.itemDivider?.visibility = View.INVISIBLE
        }
        binding.originServiceTextView.text  = journey.route

        binding.originDepartureTime.text = journey.startingTime
        binding.originArrivalTime.text = journey.arrivalTime
        binding.totalTripTime.text  = journey.duration.replace("in.","")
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
        // Only transfers[0] is displayed, even when the list holds more transfers.
        if (journey.transfers.isNotEmpty()) {
            binding.transferServiceTextView.visibility = View.VISIBLE
            binding.transferTimesContainer.visibility = View.VISIBLE
            binding.nonStopTextView.visibility = View.GONE
            // Replaces the origin arrival set above with the time the first leg reaches the
            // transfer, and the journey's final arrival moves to the transfer column.
            binding.originArrivalTime.text = journey.transfers[0].arrivalTime
            binding.transferServiceTextView.text  = journey.transfers[0].route

            binding.transferDepartureTime.text = journey.transfers[0].departureTime
            binding.transferArrivalTime.text = journey.arrivalTime

            binding.transferServiceTextView.setTextColor(
                ResourcesCompat.getColor(
                    binding.root.resources,
                    style.textColor(journey.transfers[0].route),
                    null
                )
            )
            val transferDrawable: GradientDrawable = ResourcesCompat.getDrawable(
                binding.root.resources, R.drawable.bg_service_item_new, null
            ) as GradientDrawable
            // Both badges load the same drawable resource, so each must be mutated separately to
            // keep the origin and transfer colours apart.
            transferDrawable.mutate()
            transferDrawable.setStroke(2, ResourcesCompat.getColor(
                binding.root.resources,
                style.strokeColor(journey.transfers[0].route),
                null
            ))
            transferDrawable.setColor(ResourcesCompat.getColor(
                binding.root.resources,
                style.fillColor(journey.transfers[0].route),
                null
            ))
            binding.transferServiceTextView.background = transferDrawable
        } else {
            // INVISIBLE keeps the transfer badge's space in the layout, while GONE removes the
            // times container and the non-stop label takes its place.
            binding.transferServiceTextView.visibility = View.INVISIBLE
            binding.transferTimesContainer.visibility = View.GONE
            binding.nonStopTextView.visibility = View.VISIBLE
        }
    }
}
