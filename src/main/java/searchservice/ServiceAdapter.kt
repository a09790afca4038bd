/*
 * Binds each row of a services cursor to an item showing the line's badge and its two ends. For
 * each row, ServiceCursorMapper builds a Service, and DefaultStyleResolver turns the service's
 * style into the colours for the badge. A click goes through the view holder: it reads the row
 * again at the holder's current position and passes the Service to the listener from
 * setOnServiceClickListener. Until a listener is set, clicks do nothing.
 */
package searchservice

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.BaseCursorAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutocompleteServiceItemBinding
import com.calrofen.interurbanos.data.model.Service
import provider.DefaultStyleResolver
import transit.provider.ServiceCursorMapper

/**
 * Lines from a services-table cursor: the line's badge in its colours and its two ends.
 */
class ServiceAdapter(context: Context, cursor: Cursor) :
    BaseCursorAdapter<ServiceAdapter.ServiceViewHolder>(context, cursor) {

    private val styleResolver = DefaultStyleResolver()

    private var onServiceClickListener: ((Service) -> Unit)? = null

    fun setOnServiceClickListener(listener: (Service) -> Unit) {
        onServiceClickListener = listener
    }

    /**
     * Maps whatever row moveTo gives for this position, so the Service always comes from the
     * cursor's current data.
     */
    fun getService(position: Int): Service = ServiceCursorMapper.toService(moveTo(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder =
        ServiceViewHolder(AutocompleteServiceItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(viewHolder: ServiceViewHolder?, cursor: Cursor) {
        val holder = viewHolder ?: return
        val service = ServiceCursorMapper.toService(cursor)
        val style = styleResolver.resolve(service.style)
        holder.binding.serviceNumberTextView.text = service.name
        // Text and badge colours come from the same style, chosen by the service's name, and are
        // colour resource ids resolved through ContextCompat.getColor.
        holder.binding.serviceNumberTextView.setTextColor(ContextCompat.getColor(context, style.getTextColor(service.name)))
        holder.binding.serviceNumberTextView.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, style.getLineColor(service.name)))
        holder.binding.serviceNameTextView.text = "${service.origin} - ${service.destination}"
    }

    inner class ServiceViewHolder(val binding: AutocompleteServiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION means the holder has no bound position at the moment, and getService
                // must not be asked for it.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onServiceClickListener?.invoke(getService(bindingAdapterPosition))
                }
            }
        }
    }
}
