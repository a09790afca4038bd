package timeline

import androidx.recyclerview.widget.RecyclerView

/**
 * Carries the new state of a time-list message row, taken from its change payload (see
 * TimelineMessage.state).
 */
class MessageStateInfo(val state: Int) : RecyclerView.ItemAnimator.ItemHolderInfo()
