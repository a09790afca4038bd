/*
 * Holds a service row's binding so the adapter can reach its views.
 */
package valrinex.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemServiceBinding

class ServiceMapViewHolder(val binding: ItemServiceBinding) : RecyclerView.ViewHolder(binding.root)
