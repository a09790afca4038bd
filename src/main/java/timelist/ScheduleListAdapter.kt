/*
 * Adapter for TimeSchedule rows: each row gets a scheduled-time item view and is bound with the
 * style resolved from its own type.
 */
package timelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduledTimeItemBinding
import com.calrofen.interurbanos.data.model.TimeSchedule
import provider.DefaultStyleResolver

internal class ScheduleListAdapter : RecyclerView.Adapter<ScheduleItemViewHolder>() {
    private val items: MutableList<Any> = ArrayList()
    private val styleProvider = DefaultStyleResolver()

    override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
        // Every item must be a TimeSchedule with a non-null type, or the cast or the !! throws
        // before binding.
        val schedule = items[position] as TimeSchedule
        holder.bindSchedule(schedule, styleProvider.resolve(schedule.type!!))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
        return ScheduleItemViewHolder(
            ScheduledTimeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
