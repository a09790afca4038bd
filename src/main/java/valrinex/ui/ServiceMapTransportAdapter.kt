/*
 * Shows one row per service map, with an icon and name taken from the style resolved for its
 * service id. The base selectable adapter binds each row first, and a click then reports that
 * service id to itemClickListener.
 */
package valrinex.ui

import adapter.SelectableAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemServiceBinding
import com.calrofen.interurbanos.data.model.ServiceMaps
import provider.DefaultStyleResolver
import provider.StyleResolver

class ServiceMapTransportAdapter(itemList: List<ServiceMaps>) : SelectableAdapter<ServiceMapViewHolder>(false, true) {

    private var serviceMaps: List<ServiceMaps> = itemList
    var itemClickListener: ((Int) -> Unit)? = null

    private val styleResolver: StyleResolver = DefaultStyleResolver()

    override fun onBindViewHolder(holder: ServiceMapViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = serviceMaps[position]

        val style = styleResolver.getStyle(data.serviceId)
        holder.binding.run {
            serviceIconImageView.setImageResource(style.iconRes)
            serviceNameTextView.setText(style.name)
            // The click passes the service id rather than the position, and does nothing while no
            // listener is set.
            root.setOnClickListener {
                itemClickListener?.invoke(data.serviceId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceMapViewHolder {
        val binding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceMapViewHolder(binding)
    }

    override fun getItemCount(): Int = serviceMaps.size

}
