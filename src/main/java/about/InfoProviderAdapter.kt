/*
 * Adapts a list of info providers to a RecyclerView, one row per provider, filled with its icon,
 * name and description. The list is given at construction, and its size is the item count.
 */
package about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.InfoProvider
import com.calrofen.interurbanos.presentation.aboutus.InfoProviderViewHolder

class InfoProviderAdapter(private val providers: List<InfoProvider>) :
    RecyclerView.Adapter<InfoProviderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoProviderViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_provider, parent, false)
        return InfoProviderViewHolder(view)
    }

    override fun onBindViewHolder(holder: InfoProviderViewHolder, position: Int) {
        val provider = providers[position]

        // The holder's views are nullable, so a view missing from the row is skipped by the safe
        // call instead of failing.
        holder.providerIconImageView?.setImageResource(provider.iconId)
        holder.providerNameTextView?.text = provider.name
        holder.providerDescriptionTextView?.text = provider.description
    }

    override fun getItemCount(): Int = providers.size
}
