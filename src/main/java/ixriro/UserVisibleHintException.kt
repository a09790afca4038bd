/*
 * Reports setting the user visible hint, with the requested Boolean embedded in its message.
 */
package ixriro

import androidx.fragment.app.Fragment

class UserVisibleHintException(fragment: Fragment, private val userVisibleHint: Boolean) :
        FragmentException(fragment, "Attempting to set user visible hint to $userVisibleHint for fragment $fragment")
