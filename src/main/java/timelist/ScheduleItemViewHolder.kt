/*
 * Binds one scheduled departure row: the departure time, the destination and a route badge whose
 * colours come from TransportStyle, keyed by the route short name. The badge background is a
 * mutated copy of a drawable resource, so each row can carry its own stroke and fill colours.
 */
package timelist

import android.graphics.drawable.GradientDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduledTimeItemBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.TimeSchedule
import provider.TransportStyle
import java.util.Calendar

class ScheduleItemViewHolder(val binding: ScheduledTimeItemBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bindSchedule(timeSchedule: TimeSchedule, style: TransportStyle) {
        val date = Calendar.getInstance()
        date.time = timeSchedule.departureTime
        // Hours are not padded and minutes are zero-padded, so 7:05 gives "7:05" and 14:30 gives
        // "14:30".
        val hour: String = "${date.get(Calendar.HOUR_OF_DAY)}:" +
                (if (date.get(Calendar.MINUTE) < 10) "0" else "") +
                        "${date.get(Calendar.MINUTE)}"

        binding.run {

            // The style only decides the badge text colour and visibility; the background and text
            // below are set in both branches.
            if (style.isRouteColored()) {

                serviceTextView.setTextColor(ResourcesCompat.getColor(
                        serviceTextView.context.resources,
                        style.textColorRes(timeSchedule.routeShortName),
                        null
                ))

                serviceTextView.isVisible = true

            } else {
                serviceTextView.isVisible = false
            }

            val drawable: GradientDrawable =
                    ResourcesCompat.getDrawable(root.resources, R.drawable.bg_service_item_new, null)
                            as GradientDrawable
            // mutate() gives this row its own drawable state, so setStroke and setColor do not
            // change other views that share the loaded resource.
            drawable.mutate()
            drawable.setStroke(2, ResourcesCompat.getColor(
                    root.resources, style.strokeColorRes(timeSchedule.routeShortName), null))
            drawable.setColor(ResourcesCompat.getColor(
                    root.resources, style.fillColorRes(timeSchedule.routeShortName), null))

            serviceTextView.background = drawable

            timeTextView.text = hour
            destinationTextView.text = timeSchedule.destination
            serviceTextView.text = timeSchedule.routeShortName
        }
    }
}
