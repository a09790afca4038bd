/*
 * Shows a mixed list of section headers and stops in a RecyclerView, picking each row's kind from
 * the runtime type of the stored item. Callers append items with addStops and register a callback
 * that gets the Stop behind a tapped row. onCreateViewHolder builds a HeaderViewHolder or a
 * StopViewHolder for that kind, and onBindViewHolder casts both the item and the holder to match.
 * Every item that is not a StopSuggestionsHeader is handled as a Stop, so the list must hold only
 * those two types.
 */
package app.lanlaro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStopSearchBinding
import app.binding.ItemStopSuggestionsHeaderBinding
import com.calrofen.interurbanos.data.model.Stop
import app.stop.search.StopViewHolder
import provider.DefaultStyleResolver

internal class StopSuggestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds headers and stops in display order; items are only ever appended, never removed.
     */
    private val items = ArrayList<Any>()
    private var onStopClick: ((Stop) -> Unit)? = null
    private val sectionHelper = DefaultStyleResolver()

    /**
     * Adds the new items after the existing ones instead of replacing them, then redraws every row
     * because no changed range is reported.
     */
    fun addStops(stops: ArrayList<Any>) {
        items.addAll(stops)
        notifyDataSetChanged()
    }

    fun setOnStopClickListener(onStopClick: ((Stop) -> Unit)?) {
        this.onStopClick = onStopClick
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is StopSuggestionsHeader) HEADER_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE -> {
                val stop = items[position] as Stop
                (viewHolder as StopViewHolder).bind(stop)
                // The listener is set again on each bind, so a recycled holder reports the
                // position it was last bound to.
                viewHolder.itemView.setOnClickListener { view ->
                    onItemClicked(
                        this,
                        position,
                        view
                    )
                }
            }
            HEADER_VIEW_TYPE -> {
                val header = items[position] as StopSuggestionsHeader
                (viewHolder as HeaderViewHolder).bind(header)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_VIEW_TYPE) {
            HeaderViewHolder(ItemStopSuggestionsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            StopViewHolder(ItemStopSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Does nothing while no listener is set; otherwise it reads the item at the bound position and
     * passes it on as a Stop.
     */
    private fun onItemClicked(adapter: StopSuggestionsAdapter, position: Int, view: View) {
        if (adapter.onStopClick != null) {
            adapter.onStopClick!!.invoke(adapter.items[position] as Stop)
        }
    }

    companion object {
        /**
         * Header rows use type 1 and all other rows use type 0.
         */
        private const val ITEM_VIEW_TYPE = 0
        private const val HEADER_VIEW_TYPE = 1
    }
}
