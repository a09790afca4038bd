/*
 * AppBarLayout behavior that lets a nested scroll move the app bar only when the scrolling view
 * actually has content to scroll. NestedScrollView, ScrollView and RecyclerView targets are
 * checked directly. Any other target falls back to the default behavior, and all nested scrolling
 * is refused while scrollingEnabled is false.
 */
package com.calrofen.interurbanos.presentation.favorites

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class FavoritesScrollingBehavior : AppBarLayout.Behavior {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var scrollingEnabled = true

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        return if (scrollingEnabled) {
            if (target is NestedScrollView || target is ScrollView || target is RecyclerView) {
                // Direction 1 checks whether the target can scroll down and -1 whether it can
                // scroll up. A list short enough to fit fails both checks, so the app bar stays
                // put.
                target.canScrollVertically(1) || target.canScrollVertically(-1)
            } else {
                super.onStartNestedScroll(
                    coordinatorLayout,
                    child,
                    directTargetChild,
                    target,
                    nestedScrollAxes,
                    type
                )
            }
        } else {
            // Returning false refuses the nested scroll, so the app bar ignores that gesture
            // completely.
            false
        }
    }
}
