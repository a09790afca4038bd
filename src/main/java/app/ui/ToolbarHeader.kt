package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The transport header a screen shows in the toolbar: title, icon and colour, plus the status bar
 * colour above it (null keeps the app's own).
 */
class ToolbarHeader(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @ColorRes val color: Int,
    @ColorRes val statusBarColor: Int?
)
