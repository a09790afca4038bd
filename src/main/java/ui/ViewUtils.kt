package ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

/** Small view helpers. */
object ViewUtils {

    /**
     * Does nothing for a null view; otherwise the drawable replaces the current background.
     */
    fun setBackground(view: View?, drawable: Drawable) {
        view?.background = drawable
    }

    /** Density-independent pixels in pixels on this device. */
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
