/*
 * Keeps one mixed list behind a sectioned RecyclerView: a real-time header with its rows or a
 * placeholder message, an optional scheduled header with its rows or placeholder, and a footer.
 * Section 0 uses index 1, and section 1 starts after the last header. The setters replace a
 * section's rows and placeholder, and refresh turns rows back into placeholders. Each change
 * issues matching notify calls so the RecyclerView's counts match the list. Rows are styled by
 * their own type, while the adapter-wide style tints headers, spinners and ads.
 */
package timelist

import ads.AdManager
import ads.AdViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTimelistFooterBinding
import app.binding.ItemTimelistHeaderBinding
import app.binding.ItemTimelistMessageBinding
import app.binding.ItemTimelistRealTimeBinding
import app.binding.ScheduledTimeItemBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.TimeSchedule
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle
import timeline.TimelineMessage as TimeListMessage
import timeline.TimelineProgressHolder
import timelist.model.TimeListFooter
import timelist.model.TimeListHeader

internal class TimeListAdapter(
    private val transportStyle: TransportStyle,
    private val adManager: AdManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position in this list is the adapter position. It holds headers, messages, ServiceTimes,
     * TimeSchedule rows, ads and the footer.
     */
    private val items: MutableList<Any> = ArrayList()
    private val styleProvider: StyleResolver = DefaultStyleResolver()

    /**
     * Returns the index of a section's first row or placeholder. Any section other than 1 gives 1.
     * Section 1 gives the index after the last header, but only when at least two headers exist;
     * otherwise it gives -1. Example: [H, M, H, M, F] gives 3 for section 1.
     */
    private fun computeInsertIndex(sectionIndex: Int) : Int {
        return if(sectionIndex == 1) {
            val numHeaders = items.count{ it is TimeListHeader }
            if (numHeaders > 1) {
                items.indexOfLast{it is TimeListHeader} + 1
            } else {
                -1
            }
        } else 1
    }

    /**
     * Turns each section's rows back into one placeholder message. Example: [H, S, S, S, H, M, F]
     * has first 1 and last 3. Removing the rows and inserting a message at 1 gives [H, M, H, M,
     * F]. This is reported as a change at 1 plus 2 rows removed from index 2, so the first old row
     * becomes the message.
     */
    @Synchronized
    fun refreshRealTimes() {
        val firstServiceTime = items.indexOfFirst {
            it is ServiceTimes
        }
        val lastServiceTime = items.indexOfLast {
            it is ServiceTimes
        }

        if (firstServiceTime >= 0) {
            // Empty previous data
            items.removeAll {
                it is ServiceTimes
            }

            // Add a new message
            items.add(computeInsertIndex(0), TimeListMessage())
            notifyItemChanged(computeInsertIndex(0), 0)
            notifyItemRangeRemoved(
                firstServiceTime + 1,
                lastServiceTime - firstServiceTime
            )
        } else {
            // With no real-time rows, the item at index 1 is simply rebound with payload 0.
            notifyItemChanged(computeInsertIndex(0), 0)
        }

        // The scheduled section is touched only when the style has schedule times.
        if (transportStyle.hasScheduleTimes()) {
            val firstScheduledTime = items.indexOfFirst {
                it is TimeSchedule
            }
            val lastScheduledTime = items.indexOfLast {
                it is TimeSchedule
            }

            if (firstScheduledTime >= 0) {
                // Empty previous data
                items.removeAll {
                    it is TimeSchedule
                }

                // Add a new message
                items.add(computeInsertIndex(1), TimeListMessage())
                notifyItemChanged(computeInsertIndex(1), 0)
                notifyItemRangeRemoved(
                    firstScheduledTime + 1,
                    lastScheduledTime - firstScheduledTime
                )
            } else {
                // With a single header, a scheduled header and message are appended at the very
                // end of the list and announced as a two-item insert.
                if (computeInsertIndex(1) < 0) {
                    items.add(TimeListHeader(R.string.label_title_scheduled_times))
                    items.add(TimeListMessage())
                    notifyItemRangeInserted(items.size - 2, 2)
                }
                // This rebinds index 1, the section-0 slot, not the scheduled section.
                notifyItemChanged(computeInsertIndex(0), 0)
            }
        }
    }

    /**
     * Counts only data rows; headers, messages, ads and the footer are not counted.
     */
    val serviceCount : Int
        get() { return items.count { it is ServiceTimes }  }

    val scheduleCount: Int
        get() { return items.count { it is TimeSchedule } }

    /**
     * Removes the last header and everything after it, footer included. Example: [H, M, H, M, F]
     * has its last header at 2, so 3 items go and [H, M] remains. Needs at least one header: with
     * none, lastIndex is -1 and subList throws.
     */
    @Synchronized
    fun clearRealTimes() {
        val lastIndex = items.indexOfLast { it is TimeListHeader }
        val removedCount = items.size - lastIndex

        items.subList(lastIndex, items.size).clear()

        notifyItemRangeRemoved(lastIndex, removedCount)
    }

    /**
     * Sets the state of a section's placeholder message and does nothing if that slot holds a row.
     * For section 1 with one header the index is -1, and items[-1] throws. notifyItemChanged only
     * schedules the rebind, so the state set next is in place when the row is bound.
     */
    @Synchronized
    fun updateMessage(sectionIndex: Int, state: Int) {
        val messageIndex = computeInsertIndex(sectionIndex)
        if (items[messageIndex] is TimeListMessage) {
            notifyItemChanged(messageIndex, state)
            (items[messageIndex] as TimeListMessage).state = state
        }
    }

    @Synchronized
    fun setRealTimes(timeList: List<ServiceTimes>) {
        // Example: [H, M, H, M, F] with two times removes nothing but the message at 1.
        // removedCount is 1, and the list becomes [H, S, S, H, M, F].
        val oldSize = items.size
        items.removeAll { it is ServiceTimes }
        // This removes the section-0 placeholder message at index 1, when one sits there: after
        // earlier data was removed, index 1 holds what follows the section.
        if (items.getOrNull(1) is TimeListMessage) items.removeAt(1)
        val removedCount = oldSize - items.size

        items.addAll(1, timeList)
        // The old rows (placeholder or data) are reported removed and the new ones inserted, so
        // an empty list or a second list keeps the counts right.
        notifyItemRangeRemoved(1, removedCount)
        notifyItemRangeInserted(1, timeList.size)
    }

    @Synchronized
    fun setScheduleTimes(scheduleList: List<TimeSchedule>) {
        // The item just after the last header is the section's placeholder, which is dropped
        // with any earlier schedules before the schedules are inserted.
        val lastInsertedIndex = 1 + items.indexOfLast {
            it is TimeListHeader
        }

        val oldSize = items.size
        items.removeAll { it is TimeSchedule }
        // With only the real-time header, lastInsertedIndex is 1, so the real-time placeholder is
        // dropped and schedules go there. Example: [H, S, S, H, M, F] gives 4, the message there
        // goes, and schedules fill from 4.
        if (items.getOrNull(lastInsertedIndex) is TimeListMessage) items.removeAt(lastInsertedIndex)
        val removedCount = oldSize - items.size
        // Schedules sit after the last header, so removing them does not move it, and this index
        // equals lastInsertedIndex.
        items.addAll(1 + items.indexOfLast {
            it is TimeListHeader
        }, scheduleList)
        notifyItemRangeRemoved(lastInsertedIndex, removedCount)
        notifyItemRangeInserted(lastInsertedIndex, scheduleList.size)
    }

    /**
     * Builds the starting list. Without schedule times it is [H, M, F]; with them it is [H, M, H,
     * M, F].
     */
    init {
        items.add(TimeListHeader(R.string.label_title_real_times))
        items.add(TimeListMessage())

        if (transportStyle.hasScheduleTimes()) {
            items.add(TimeListHeader(R.string.label_title_scheduled_times))
            items.add(TimeListMessage())
        }

        items.add(TimeListFooter())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onBindViewHolder and onCreateViewHolder use the same codes. Any class not listed maps to 0,
     * like ServiceTimes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ServiceTimes -> 0
            is TimeListHeader -> 1
            is TimeListFooter -> 3
            is TimeSchedule -> 4
            is TimeListMessage -> 5
            is NativeAd -> 8
            else -> 0
        }
    }

    /**
     * Binds by view type. The footer (type 3) has no case and gets no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val serviceTimes = items[position] as ServiceTimes
                // Each row is styled by resolving its own type, not with the adapter's
                // transportStyle.
                val transportStyle = styleProvider.resolve(serviceTimes.type)

                val serviceTimesHolder = holder as ServiceTimesViewHolder
                serviceTimesHolder.bind(
                    serviceTimes,
                    transportStyle
                )

                val binding = serviceTimesHolder.binding

                // A row followed by another ServiceTimes shows a divider on the plain list
                // background. The last row of the run hides the divider and gets bg_list_footer.
                // Example: in [H, S, S, H], index 1 gets the divider and index 2 gets the footer
                // background.
                if (position + 1 < items.size && items[position + 1] is ServiceTimes) {
                    binding.itemDivider!!.visibility = View.VISIBLE
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(
                            holder.itemView.resources,
                            R.color.list_item_background,
                            null
                        )
                    )
                } else {
                    binding.itemDivider!!.visibility = View.GONE
                    binding.root.background = ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        R.drawable.bg_list_footer,
                        null
                    )
                }
            }
            1 -> {
                val header = items[position] as TimeListHeader
                // The header view type must be created as TimeListHeaderViewHolder for this cast to
                // succeed.
                val binding = (holder as TimeListHeaderViewHolder).binding
                binding.headerTitleTextView!!.setText(
                    binding.root.context.getString(header.titleRes)
                )
            }
            4 -> {
                val schedule = items[position] as TimeSchedule
                val scheduleTransportStyle = styleProvider.resolve(schedule.type!!)

                val scheduleServiceHolder = holder as ScheduleItemViewHolder
                scheduleServiceHolder.bindSchedule(schedule, scheduleTransportStyle)

                val binding = scheduleServiceHolder.binding

                if (position + 1 < items.size && items[position + 1] is TimeSchedule) {
                    binding.itemDivider!!.visibility = View.VISIBLE
                    binding.root.setBackgroundColor(
                        ResourcesCompat.getColor(
                            holder.itemView.resources,
                            R.color.list_item_background,
                            null
                        )
                    )
                } else {
                    // INVISIBLE keeps the divider's space in the last schedule row, unlike GONE
                    // for real-time rows.
                    binding.itemDivider!!.visibility = View.INVISIBLE
                    binding.root.background = ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        R.drawable.bg_list_footer,
                        null
                    )
                }
            }
            5 -> {
                val message = items[position] as TimeListMessage
                val progressHolder = holder as TimelineProgressHolder
                progressHolder.bind(message)
            }
            // The ad manager fills the ad view, which is then styled with the adapter-wide
            // transportStyle.
            8 -> {
                val nativeAd: Any = items[position]
                val viewHolder = holder as AdViewHolder
                val adView = viewHolder.adView()
                adManager.populateNativeAdView(nativeAd, adView!!)
                viewHolder.bind(transportStyle)
            }
        }
    }

    /**
     * The base method forwards to the two-argument bind, so payloads such as a message state are
     * ignored and the row is fully rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            0 -> return ServiceTimesViewHolder(
                ItemTimelistRealTimeBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            1 -> {
                val headerBinding = ItemTimelistHeaderBinding.inflate(layoutInflater, parent, false)
                // The header tint is applied once, at creation, from the adapter's style, so
                // recycled headers keep it.
                headerBinding.headerTitleTextView.setBackgroundTintList(
                        ResourcesCompat.getColorStateList(
                        headerBinding.root.resources,
                        transportStyle.headerTint(),
                        null
                    )
                )

                return TimeListHeaderViewHolder(headerBinding)
            }
            3 -> return TimeListFooterViewHolder(
                ItemTimelistFooterBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            4 -> return ScheduleItemViewHolder(
                ScheduledTimeItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            5 -> {
                val binding = ItemTimelistMessageBinding.inflate(layoutInflater, parent, false)
                // Tints the indeterminate spinner with the style's progress color using SRC_ATOP,
                // once per created holder.
                binding.progressBar!!.indeterminateDrawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ResourcesCompat.getColor(
                            binding.root.resources,
                            transportStyle.progressColor(),
                            null
                        ),
                        BlendModeCompat.SRC_ATOP
                    )
                )

                return TimelineProgressHolder(
                    binding,
                    transportStyle
                )
            }
        }

        // Any view type without a case above gets a real-time row holder.
        return ServiceTimesViewHolder(
            ItemTimelistRealTimeBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }


}
