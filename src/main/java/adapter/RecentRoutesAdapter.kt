/*
 * Shows recent routes as rows: the adapter resolves each stop's stored style through
 * DefaultStyleResolver and passes both stops' names, styles and line lists to
 * RecentTripHolder.bind, which sets the title and one coloured badge per stop. JourneyAdapter
 * shares the holder but gives both stops one style. A tap passes the row's route to the listener
 * set with setOnRouteClickListener, if one is set.
 */
package adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteRouteItemBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.FavoriteRoute
import provider.DefaultStyleResolver
import provider.TransportStyle

/**
 * The recently searched routes, newest first; a tap hands the route to the listener.
 */
class RecentRoutesAdapter(private val routes: List<FavoriteRoute>) :
    RecyclerView.Adapter<RecentTripHolder>() {

    private val styleResolver = DefaultStyleResolver()
    private var onRouteClick: ((FavoriteRoute) -> Unit)? = null

    fun setOnRouteClickListener(listener: (FavoriteRoute) -> Unit) {
        onRouteClick = listener
    }

    override fun getItemCount(): Int = routes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentTripHolder.create(parent)

    override fun onBindViewHolder(holder: RecentTripHolder, position: Int) {
        val route = routes[position]
        // Origin and destination are resolved separately, so the two badges can use different
        // transports' colours.
        holder.bind(
            route.originStopName, styleResolver.resolve(route.originStopStyle), route.originStopService,
            route.destinationStopName, styleResolver.resolve(route.destinationStopStyle), route.destinationStopService,
            position == itemCount - 1
        )
        holder.itemView.setOnClickListener { onRouteClick?.invoke(route) }
    }
}

/** A row of a recent trip: both stops' names and the lines taken at each. */
class RecentTripHolder(private val binding: FavoriteRouteItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        originName: String, originStyle: TransportStyle, originService: String,
        destinationName: String, destinationStyle: TransportStyle, destinationService: String,
        isLast: Boolean
    ) {
        binding.routeTextView.text =
            itemView.resources.getString(R.string.route_recent_item, originName, destinationName)
        showService(binding.originServiceTextView, originStyle, originService)
        showService(binding.destinationServiceTextView, destinationStyle, destinationService)
        // Set both ways, since a recycled holder may have been the last row before.
        binding.itemDivider.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    private fun showService(textView: TextView, style: TransportStyle, service: String) {
        val resources = textView.resources
        // The badge takes the colours of the first line when several are listed.
        val line = service.trim().substringBefore(' ')
        val badge = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null) as GradientDrawable
        // Drawables loaded from one resource share their state; mutate gives this badge its own,
        // so colouring it leaves other rows' badges unchanged.
        badge.mutate()
        badge.setStroke(2, ResourcesCompat.getColor(resources, style.getStrokeColor(line), null))
        badge.setColor(ResourcesCompat.getColor(resources, style.getFillColor(line), null))
        textView.background = badge
        textView.setTextColor(ResourcesCompat.getColor(resources, style.getTextColor(line), null))
        // The text keeps every listed line; only the colours come from the first.
        textView.text = service
    }

    companion object {
        /**
         * Inflated unattached, as RecyclerView adds row views to the list itself.
         */
        fun create(parent: ViewGroup) =
            RecentTripHolder(FavoriteRouteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
