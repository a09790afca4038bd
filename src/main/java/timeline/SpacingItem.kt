package timeline

import androidx.recyclerview.widget.RecyclerView

/**
 * Carries a spacing value, in whatever unit the caller passes, for the item it is attached to.
 */
class SpacingItem(val spacing: Int) : RecyclerView.ItemAnimator.ItemHolderInfo()
