package about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.InfoProvider

/**
 * Shows each InfoProvider as a row with icon, name and description, in list order.
 */
class InfoProviderAdapter(private val providers: List<InfoProvider>) :
    RecyclerView.Adapter<InfoProviderHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoProviderHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_provider, parent, false)
        return InfoProviderHolder(view)
    }

    override fun onBindViewHolder(holder: InfoProviderHolder, position: Int) {
        val provider = providers[position]

        // Each view may be null in the holder, so a row layout without one of them still binds.
        holder.icon?.setImageResource(provider.iconId)
        holder.name?.text = provider.name
        holder.description?.text = provider.description
    }

    override fun getItemCount(): Int = providers.size
}
