package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a text field.
 */
object KeyboardUtils {

    /** Does nothing without a context or a view. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        // The keyboard is hidden through the view's window token, so the view must be attached to
        // a window.
        inputMethodManager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Gives the view the focus and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        // Focus comes first because showSoftInput acts on the focused view. SHOW_IMPLICIT lets the
        // system decline the request.
        view.requestFocus()
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
