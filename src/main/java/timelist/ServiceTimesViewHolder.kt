/*
 * Binds one ServiceTimes entry into a real-time row: its destination, an optional styled service
 * badge, and up to three times with platforms. Each bind starts by hiding every time and platform
 * view, so a recycled holder shows only what this entry sets. The TransportStyle passed in
 * supplies the text formatter and the color resources. Its isNewStyle flag decides whether the
 * badge is drawn at all.
 */
package timelist

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTimelistRealTimeBinding
import com.calrofen.barcelona.R
import provider.TransportStyle

internal class ServiceTimesViewHolder(val binding: ItemTimelistRealTimeBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the six time and platform views to GONE, so rows for missing times or platforms stay
     * hidden after recycling.
     */
    private fun hideTimeViews() {
        binding.timeTextView1!!.visibility = View.GONE
        binding.timeTextView2!!.visibility = View.GONE
        binding.timeTextView3!!.visibility = View.GONE

        binding.platformTextView1!!.visibility = View.GONE
        binding.platformTextView2!!.visibility = View.GONE
        binding.platformTextView3!!.visibility = View.GONE
    }

    fun bind(serviceTimes: ServiceTimes, transportStyle: TransportStyle) {
        hideTimeViews()

        binding.destinationTextView!!.text = transportStyle.textFormatter().destinationText(serviceTimes)
        val serviceNameText = transportStyle.textFormatter().serviceNameText(serviceTimes)
        // Old-style rows hide both service views with GONE, so they take no space. New-style rows
        // fill and color a badge.
        if (transportStyle.isNewStyle) {
            binding.serviceTextView!!.text = serviceNameText
            // The ghost view gets the same text but is left INVISIBLE, so it takes up the name's
            // space without being drawn.
            binding.serviceTextViewGhost!!.text = serviceNameText

            val textColor = ResourcesCompat.getColor(
                binding.serviceTextView!!.context.resources,
                transportStyle.textColor(serviceTimes.service),
                null
            )

            binding.serviceTextView!!.setTextColor(textColor)

            // An empty name hides the badge with INVISIBLE rather than GONE, so the row keeps its
            // layout.
            binding.serviceTextView!!.visibility =
                if (serviceNameText.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.serviceTextViewGhost!!.visibility = View.INVISIBLE

            val background = ResourcesCompat.getDrawable(
                binding.root.resources,
                R.drawable.bg_service_item_new,
                null
            ) as GradientDrawable

            if (background != null) {
                // mutate() gives this drawable its own state, so the per-service stroke and fill
                // do not carry over to other views using bg_service_item_new. The stroke width of
                // 2 is in pixels.
                background.mutate()
                background.setStroke(
                    2,
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        transportStyle.strokeColor(serviceTimes.service),
                        null
                    )
                )
                background.setColor(
                    ResourcesCompat.getColor(
                        binding.root.resources,
                        transportStyle.fillColor(serviceTimes.service),
                        null
                    )
                )

                binding.serviceTextView!!.background = background
            }
        } else {
            binding.serviceTextView!!.visibility = View.GONE
            binding.serviceTextViewGhost!!.visibility = View.GONE
        }

        // With no times the range 0..-1 is empty, and only the hidden views remain.
        for (i in 0..serviceTimes.times.size - 1) {
            val busTime = serviceTimes.times[i]

            // Only the first three times have views
            val timeTextView: TextView
            val platformTextView: TextView
            // The else branch returns from bind, not just from the loop; nothing follows the loop.
            when (i) {
                0 -> {
                    timeTextView = binding.timeTextView1!!
                    platformTextView = binding.platformTextView1!!
                }
                1 -> {
                    timeTextView = binding.timeTextView2!!
                    platformTextView = binding.platformTextView2!!
                }
                2 -> {
                    timeTextView = binding.timeTextView3!!
                    platformTextView = binding.platformTextView3!!
                }
                else -> return
            }

            timeTextView.text = transportStyle.textFormatter().timeText(busTime)
            timeTextView.visibility = View.VISIBLE

            // A platform is shown only when the time has one and the formatter returns text.
            // Otherwise the view stays GONE from hideTimeViews.
            if (busTime.platform != null && transportStyle.textFormatter().platformText(busTime) != null) {
                platformTextView.visibility = View.VISIBLE
                platformTextView.text = transportStyle.textFormatter().platformText(busTime)
            }
        }
    }

}
