/*
 * Item animator for the timeline list that fades progress, service-times and schedule rows in and
 * out, and restyles the progress row in place for each message state. recordPreLayoutInformation
 * turns an Int change payload into a MessageStateInfo, which RecyclerView passes to animateChange
 * as preInfo. animateChange switches on that state to shrink the bar, restore it, or show a
 * message with an icon. Because updated holders are always reused, the change is applied directly
 * to the existing view and no second holder is created.
 */
package timelist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import animation.ViewAnimations
import app.binding.ItemTimelistMessageBinding
import com.calrofen.barcelona.R
import provider.TransportStyle
import timeline.MessageStateInfo
import timeline.TimelineProgressHolder

/**
 * Animates timeline rows in place. Progress rows change through an Int message state carried as a
 * change payload rather than being rebound.
 */
class TimelineItemAnimator(private val context: Context, private val style: TransportStyle) : DefaultItemAnimator() {

    /**
     * Margin restored to the progress bar when the state returns to 0.
     */
    private var progressMargin: Int = context.resources.getDimensionPixelSize(R.dimen.timelist_progress_margin)

    /**
     * Each frame scales the captured margin by the animator's Float; with a margin of 20 and a
     * value of 0.5, both top and bottom margins become 10. Reassigning layoutParams makes the bar
     * lay out again.
     */
    private fun applyAnimatedMargin(binding: ItemTimelistMessageBinding, topMargin: Int, animation: ValueAnimator) {
        val layoutParams = binding.progressBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = topMargin.toFloat().times(animation.animatedValue as Float).toInt()
        layoutParams.bottomMargin = topMargin.toFloat().times(animation.animatedValue as Float).toInt()

        binding.progressBar.layoutParams = layoutParams
    }

    /**
     * Listener that hands the holder back to RecyclerView when its animation ends or is cancelled.
     */
    private fun onEnd(holder: RecyclerView.ViewHolder, done: () -> Unit) = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The listener is cleared first because the view's property animator keeps it, so a
            // later animate() on this recycled view would otherwise call back into a finished
            // holder.
            holder.itemView.animate().setListener(null)
            done()
        }
    }

    /**
     * Returning true keeps the same holder for every change, so animateChange can restyle one view
     * in place instead of cross-fading two.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

    /**
     * The payload overload follows the same rule, so Int payloads never lead to a new holder.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        // These three row types fade from their current alpha to 1 and start at once rather than
        // in runPendingAnimations; returning true tells RecyclerView an animation is pending.
        // Other rows use DefaultItemAnimator.
        if (holder is TimelineProgressHolder || holder is ServiceTimesViewHolder || holder is ScheduleItemViewHolder) {
            holder.itemView.animate().setDuration(addDuration).alpha(1f)
                .setListener(onEnd(holder) { dispatchAddFinished(holder) }).start()
            return true
        }
        return super.animateAdd(holder)
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        if (holder is ServiceTimesViewHolder || holder is TimelineProgressHolder || holder is ScheduleItemViewHolder) {
            // Removals also run for addDuration. Alpha is reset to 1 before dispatching because
            // the view can be recycled for another row, which would otherwise show up invisible.
            holder.itemView.animate().setDuration(addDuration).alpha(0f)
                .setListener(onEnd(holder) { holder.itemView.alpha = 1f; dispatchRemoveFinished(holder) }).start()
            return true
        }
        return super.animateRemove(holder)
    }

    /**
     * FLAG_CHANGED is compared with ==, so the Int payload is only read when that is the sole
     * change flag. Other flag sets and other holders record ordinary bounds.
     */
    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: MutableList<Any>): RecyclerView.ItemAnimator.ItemHolderInfo {

        // An Int payload on the progress row carries its new message state
        if (viewHolder is TimelineProgressHolder && changeFlags == FLAG_CHANGED) {
            // The first Int payload wins and non-Int payloads are skipped. The returned
            // MessageStateInfo becomes preInfo in animateChange.
            payloads.forEach {
                if (it is Int) return MessageStateInfo(it)
            }
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Each state rebinds ItemTimelistMessageBinding from oldHolder's itemView, which is the reused
     * view.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {

        // Progress rows always report true, even without a MessageStateInfo or with a state other
        // than 0, 1, 2, 3 or 5. In those cases the view is left as it is.
        if (oldHolder is TimelineProgressHolder) {

            if (preInfo is MessageStateInfo) {

                when (preInfo.state) {
                    // State 1 animates the margins from their current value down to 20% over 500
                    // ms, scales the bar to 0.5 and fades in the delaying message; a 30 px margin
                    // ends at 6 px.
                    1 -> {

                        val binding = ItemTimelistMessageBinding.bind(oldHolder.itemView)

                        val animator = ValueAnimator.ofFloat(1f, 0.2f)
                        // The margin is read once, so every frame scales the starting value rather
                        // than the previous frame's result.
                        val topMargin = (binding.progressBar.layoutParams as LinearLayout.LayoutParams).topMargin

                        animator.duration = 500
                        animator.addUpdateListener { animation ->

                            applyAnimatedMargin(binding, topMargin, animation)

                        }

                        ViewAnimations.animateScale(binding.progressBar, 0.5f)
                        animator.start()

                        val messageText = binding.messageTextView.context.getString(R.string.label_real_times_delaying)
                        binding.messageTextView.text = messageText

                        ViewAnimations.fadeIn(binding.messageTextView)

                    }

                    // State 0 restores the bar without animation: margins go back to
                    // progressMargin, scale returns to 1, the bar is shown, and the message icon
                    // is cleared and the message hidden. This undoes what states 1, 2, 3 and 5
                    // change.
                    0 -> {

                        val binding = ItemTimelistMessageBinding.bind(oldHolder.itemView)

                        val layoutParams = (binding.progressBar.layoutParams as LinearLayout.LayoutParams)
                        layoutParams.topMargin = progressMargin
                        layoutParams.bottomMargin = progressMargin
                        binding.progressBar.layoutParams = layoutParams

                        binding.progressBar.scaleX = 1f
                        binding.progressBar.scaleY = 1f

                        binding.progressBar.isVisible = true
                        binding.messageTextView.setCompoundDrawables(null, null, null, null)
                        binding.messageTextView.isVisible = false

                    }

                    // State 5 means no real times. The bar is hidden and the message is shown
                    // with its icon above the text.
                    5 -> {

                        val binding = ItemTimelistMessageBinding.bind(oldHolder.itemView)

                        binding.progressBar.isVisible = false

                        // Unlike states 2 and 3, this state makes the message invisible before
                        // fadeIn is called.
                        binding.messageTextView.isVisible = false
                        binding.messageTextView.text = context.getString(R.string.no_real_times_available)
                        ViewAnimations.fadeIn(binding.messageTextView)

                        val icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_no_times, null)
                        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)

                    }

                    // State 3 shows the network error message with its icon.
                    3 -> {
                        val binding = ItemTimelistMessageBinding.bind(oldHolder.itemView)

                        // Only visibility changes here, so margins and scale left by state 1 stay
                        // until state 0 resets them.
                        binding.progressBar.isVisible = false

                        binding.messageTextView.text = context.getString(R.string.error_network)

                        ViewAnimations.fadeIn(binding.messageTextView)

                        val icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_no_network, null)
                        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
                    }

                    // State 2 names the provider from the style in the error text.
                    2 -> {

                        val binding = ItemTimelistMessageBinding.bind(oldHolder.itemView)

                        binding.progressBar.isVisible = false
                        binding.messageTextView.text = context.getString(R.string.error_real_times_provider,
                            context.getString(style.providerNameRes()))

                        ViewAnimations.fadeIn(binding.messageTextView)

                        val icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_provider_error, null)
                        binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
                    }
                }
            }

            // The change is reported finished at once; the animations started in state 1 keep
            // running after RecyclerView considers the item done.
            dispatchChangeFinished(oldHolder, true)
            // With reused holders both references are the same object, so this check keeps a
            // single holder from being finished twice.
            if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
            return true
        }

        // Rows other than progress rows get DefaultItemAnimator's change handling.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

}
