/*
 * Flattens a RouteList into a single list of items: for each route an origin, a stop count and a
 * destination, with the shared TRANSFER marker between consecutive routes. getItemViewType picks a
 * view type from each item's class, onCreateViewHolder builds the holder for it, and
 * onBindViewHolder hands the item with the adapter's style to that holder.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRouteDestinationStopBinding
import app.binding.ItemRouteOriginStopBinding
import app.binding.ItemRouteStopCountBinding
import app.binding.ItemRouteTransferBinding
import com.calrofen.interurbanos.data.model.RouteList
import provider.TransportStyle
import routeitems.RouteDestination
import routeitems.RouteOrigin
import routeitems.RouteStopCount
import routes.RouteDestinationHolder
import routes.RouteTransferHolder
import routes.RouteOriginHolder
import routes.RouteStopCountHolder

/**
 * Lists the routes between two stops: for each route its origin row, the count of its stops and
 * its destination row; a transfer row joins one route to the next.
 */
class RouteAdapter(private val style: TransportStyle, routeList: RouteList) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any>()

    init {
        fill(routeList)
    }

    fun updateRoutes(routeList: RouteList) {
        fill(routeList)
        notifyDataSetChanged()
    }

    private fun fill(routeList: RouteList) {
        // Cleared first so updateRoutes replaces the rows; two routes give seven items: origin,
        // count, destination, transfer, origin, count, destination.
        items.clear()
        routeList.routes.forEachIndexed { index, route ->
            if (index > 0) items.add(TRANSFER)
            val line = route.routeInfo.routeShortName
            // Each route needs at least one stop, since first() and last() throw on an empty list;
            // with one stop both rows name it.
            items.add(RouteOrigin(route.stops.first().stopName, route.direction, line))
            items.add(RouteStopCount(route.stops, line))
            items.add(RouteDestination(route.stops.last().stopName, line))
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * fill adds only the three item classes and TRANSFER, so the else branch means a transfer row.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is RouteOrigin -> TYPE_ORIGIN
        is RouteStopCount -> TYPE_STOP_COUNT
        is RouteDestination -> TYPE_DESTINATION
        else -> TYPE_TRANSFER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ORIGIN -> RouteOriginHolder(ItemRouteOriginStopBinding.inflate(inflater, parent, false))
            TYPE_STOP_COUNT -> RouteStopCountHolder(ItemRouteStopCountBinding.inflate(inflater, parent, false))
            TYPE_DESTINATION -> RouteDestinationHolder(ItemRouteDestinationStopBinding.inflate(inflater, parent, false))
            else -> RouteTransferHolder(ItemRouteTransferBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Transfer rows need no data and fall through; the casts hold because view type and holder
        // are both chosen from the same item.
        when (val item = items[position]) {
            is RouteOrigin -> (holder as RouteOriginHolder).bindOrigin(style, item)
            is RouteStopCount -> (holder as RouteStopCountHolder).bindStopCount(style, item)
            is RouteDestination -> (holder as RouteDestinationHolder).bindDestination(style, item)
        }
    }

    private companion object {
        const val TYPE_ORIGIN = 0
        const val TYPE_STOP_COUNT = 1
        const val TYPE_DESTINATION = 2
        const val TYPE_TRANSFER = 3
        /**
         * One plain object marks every transfer row.
         */
        val TRANSFER = Any()
    }
}
