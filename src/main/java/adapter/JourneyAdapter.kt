/*
 * Shows one transport's saved scheduled journeys as rows drawn by RecentTripHolder, the same
 * holder RecentRoutesAdapter uses; every stop gets the single style given to the constructor, and
 * a tap passes the row's journey to the listener.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.interurbanos.data.model.FavoriteScheduledJourney
import provider.TransportStyle

/**
 * The recently searched scheduled journeys of one transport, newest first; a tap hands the journey
 * to the listener.
 */
class JourneyAdapter(private val style: TransportStyle, private val journeys: List<FavoriteScheduledJourney>) :
    RecyclerView.Adapter<RecentTripHolder>() {

    /**
     * Null until setOnItemSelected runs; taps before then do nothing.
     */
    private var onItemSelected: ((FavoriteScheduledJourney) -> Unit)? = null

    fun setOnItemSelected(listener: (FavoriteScheduledJourney) -> Unit) {
        onItemSelected = listener
    }

    override fun getItemCount(): Int = journeys.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentTripHolder.create(parent)

    override fun onBindViewHolder(holder: RecentTripHolder, position: Int) {
        val journey = journeys[position]
        // The final flag is true only for the last row, which hides its divider.
        holder.bind(
            journey.originStopName, style, journey.originStopService,
            journey.destinationStopName, style, journey.destinationStopService,
            position == itemCount - 1
        )
        holder.itemView.setOnClickListener { onItemSelected?.invoke(journey) }
    }
}
