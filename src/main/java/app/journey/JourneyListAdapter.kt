/*
 * Feeds a list of journeys into a RecyclerView, choosing for each row between a plain layout and a
 * transfer layout. getItemViewType picks the code, onCreateViewHolder inflates the matching
 * binding for that code, and onBindViewHolder styles the row as a footer or a card before passing
 * the journey and its neighbours' vehicle ids to the holder's bind. journeyList is a public var
 * that every count, type and bind call reads again, so rows follow whichever list it holds at that
 * moment.
 */
package app.journey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledJourneyBinding
import app.binding.ItemScheduledJourneyTransferBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.journey.Journey
import com.calrofen.interurbanos.data.model.journey.JourneyList
import provider.TransportStyle

class JourneyListAdapter(
    private val showAllJourneys
    : Boolean, private var style
    : TransportStyle, var journeyList: JourneyList
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun getItemCount(): Int {
        return journeyList.journeys.size
    }

    override fun getItemViewType(position: Int): Int {
        // Code 1 (transfer layout) applies to every row when showAllJourneys is set, and otherwise
        // only to journeys with at least one transfer; for example, a journey with no transfers
        // gets 0 when showAllJourneys is false.
        return if (showAllJourneys || !journeyList.journeys[position].transfers.isEmpty()) {
            1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //When binding the new element, we set the right background, depending whether the
        //element is "not last" or "is the last"
        if (position == itemCount - 1) {
            // Both branches set the background, margins and divider, because a recycled holder may
            // still carry footer styling from an earlier last row.
            holder.itemView.background = ResourcesCompat.getDrawable(
                holder.itemView.resources, R.drawable.bg_list_footer, null
            )
            val params: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 0
            // Only the footer row gets a bottom margin, read from a dimension resource and
            // converted to pixels.
            params.bottomMargin = holder.itemView.resources.getDimensionPixelSize(
                R.dimen.generic_list_vertical_margin
            )
            holder.itemView.layoutParams = params
            val itemDivider: View? = holder.itemView.findViewById(R.id.itemDivider)
            if (itemDivider != null) {
                itemDivider.visibility = View.GONE
            }
        } else {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(
                holder.itemView.resources, R.color.card_background, null
            )
            )
            val params: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 0
            params.bottomMargin = 0
            holder.itemView.layoutParams = params
            val itemDivider: View? = holder.itemView.findViewById(R.id.itemDivider)
            if (itemDivider != null) {
                itemDivider.visibility = View.VISIBLE
            }
        }
        val journey: Journey
        journey = journeyList.journeys[position]
        var previousId = ""
        // previousId stays empty for row 0 and for the last row, and nextId stays empty only for
        // the last row; with three rows, row 1 gets both neighbours' ids, while row 2 gets empty
        // strings for both.
        if (position > 0 && position < itemCount - 1) {
            previousId = journeyList.journeys[position - 1].vehicleId
        }
        var nextId = ""
        if (position < itemCount - 1) {
            nextId = journeyList.journeys[position + 1].vehicleId
        }
        // The casts depend on onCreateViewHolder having built a JourneyViewHolder for code 0 and a
        // TransferJourneyViewHolder for code 1 from the same getItemViewType result.
        when (getItemViewType(position)) {
            0 -> (holder as JourneyViewHolder).bind(journey, previousId, nextId)
            1 -> (holder as TransferJourneyViewHolder).bind(journey, previousId, nextId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val bindingScheduledJourney: ItemScheduledJourneyBinding
        val bindingScheduledJourneyTransfer: ItemScheduledJourneyTransferBinding
        return when (viewType) {
            0 -> {
                bindingScheduledJourney = ItemScheduledJourneyBinding.inflate(
                    layoutInflater, parent, false
                )
                JourneyViewHolder(bindingScheduledJourney, style)
            }
            1 -> {
                bindingScheduledJourneyTransfer = ItemScheduledJourneyTransferBinding.inflate(
                    layoutInflater, parent, false
                )
                TransferJourneyViewHolder(
                    bindingScheduledJourneyTransfer, style
                )
            }
            else -> {
                // Codes other than 0 and 1 fall back to the transfer layout.
                bindingScheduledJourneyTransfer = ItemScheduledJourneyTransferBinding.inflate(
                    layoutInflater, parent, false
                )
                TransferJourneyViewHolder(
                    bindingScheduledJourneyTransfer, style
                )
            }
        }
    }

}
