package routes

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRouteTransferBinding

/**
 * Holds the transfer row between two routes and binds no data.
 */
class RouteTransferHolder(private val binding: ItemRouteTransferBinding) :
    RecyclerView.ViewHolder(binding.root)
