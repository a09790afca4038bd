package routes

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRouteTransferBinding

/**
 * Holds the route's footer row and binds no data.
 */
class RouteFooterHolder(private val binding: ItemRouteTransferBinding) :
    RecyclerView.ViewHolder(binding.root)
