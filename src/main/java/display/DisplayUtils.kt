package display

import android.content.Context
import android.util.TypedValue

/**
 * The result is not rounded: 20dp at density 2.625 is 52.5px.
 */
object DisplayUtils {
    /** Converts density-independent pixels to pixels for the context's screen. */
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
