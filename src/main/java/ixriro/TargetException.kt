/*
 * Abstract parent of the target fragment and request code errors, adding no state.
 */
package ixriro

import androidx.fragment.app.Fragment

abstract class TargetException(fragment: Fragment, message: String) : FragmentException(fragment, message)
