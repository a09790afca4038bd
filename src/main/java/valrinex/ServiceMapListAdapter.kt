/*
 * Binds a list of service-map view models to inflated item views. Each bind sets the row's name
 * and hands the thumbnail URL to Picasso for the image view. The bind also attaches a click
 * handler that forwards the row's item to the listener held at click time.
 */
package valrinex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemServiceMapBinding
import com.squareup.picasso.Picasso

/**
 * The grid of service maps: each cell shows the map's thumbnail and its name in [language]
 * (English when the map has no name in that language).
 */
class ServiceMapListAdapter(
    private val language: String,
    private val items: ArrayList<ServiceMapViewModel>
) : RecyclerView.Adapter<ServiceMapListAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener runs, so clicks before then do nothing.
     */
    private var onItemClickListener: ((ServiceMapViewModel) -> Unit)? = null

    class ViewHolder(val binding: ItemServiceMapBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (ServiceMapViewModel) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemServiceMapBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val name = item.serviceMap.name
        // If there is no translation for language, the "en" one is used; if neither exists, the
        // text is set to null.
        holder.binding.serviceMapTextView.text = (name.getTranslation(language) ?: name.getTranslation("en"))?.text
        Picasso.get().load(item.serviceMap.thumbUrl).into(holder.binding.serviceMapImageView)
        // The field is read at click time, so a listener set after binding still reaches rows
        // already bound.
        holder.binding.root.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
