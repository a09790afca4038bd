/*
 * Builds and shows Material snackbars that use the app's background drawable and can carry an
 * optional action. Both public entry points go through createSnackbar, which returns null for a
 * null view, and then anchor the bar to that same view. An action, when present, runs the callback
 * and then dismisses the bar. The two entry points differ in their default length and in whether
 * the action colour is set before or after show.
 */
package com.calrofen.interurbanos.view

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.calrofen.barcelona.R

class SnackbarHelper {

    companion object {

        /**
         * Adds the action only when both the label and the callback are present; either one alone
         * is ignored.
         */
        private fun createSnackbar(view: View?,
                                   text: String,
                                   length: Int,
                                   actionText: String?,
                                   callback: View.OnClickListener?): Snackbar? {

            if (view == null) {
                return null
            }

            val snackBar = Snackbar.make(view, text, length)
            snackBar.view.setBackgroundResource(R.drawable.bg_snackbar)

            if (actionText != null && callback != null) {
                snackBar.setAction(actionText) { v -> dispatchActionClick(callback, snackBar, v) }

                // Both public callers then replace this yellow with colorPrimary whenever the
                // view's resources are reachable.
                snackBar.setActionTextColor(Color.YELLOW)
            }

            return snackBar
        }

        /**
         * Runs the callback first, so the bar is still showing while the callback executes.
         */
        private fun dispatchActionClick(callback: View.OnClickListener, snackBar: Snackbar, v: View) {
            callback.onClick(v)
            snackBar.dismiss()
        }

        @JvmOverloads
        fun showSnackbar(view: View?,
                         text: String,
                         length: Int = Snackbar.LENGTH_SHORT,
                         actionText: String? = null,
                         callback: View.OnClickListener? = null): Snackbar? {

            if (view == null) {
                return null
            }

            val snackbar = createSnackbar(view, text, length, actionText, callback) ?: return null
            // Anchoring to the view the bar was made from places the bar above that view instead
            // of at the bottom of its parent.
            snackbar.setAnchorView(view)

            snackbar.show()

            // Runs after show, replacing the yellow action colour set in createSnackbar.
            view.context?.resources?.let {
                snackbar.setActionTextColor(it.getColor(R.color.colorPrimary))
            }

            return snackbar
        }

        /**
         * Defaults to LENGTH_INDEFINITE, so a bar without an action stays until other code
         * dismisses it.
         */
        @JvmOverloads
        fun showStyledSnackbar(view: View?,
                               text: String,
                               length: Int = Snackbar.LENGTH_INDEFINITE,
                               actionText: String? = null,
                               callback: View.OnClickListener? = null): Snackbar? {
            val snackbar = createSnackbar(view, text, length, actionText, callback) ?: return null
            snackbar.setAnchorView(view)

            // Replaces the background set in createSnackbar with a fresh drawable from the same
            // resource. A null view never reaches this line, because createSnackbar has already
            // returned null for it.
            snackbar.view.background = view?.context?.resources?.getDrawable(R.drawable.bg_snackbar)

            view?.context?.resources?.let {
                snackbar.setActionTextColor(it.getColor(R.color.colorPrimary))
            }

            snackbar.show()

            return snackbar
        }
    }
}
