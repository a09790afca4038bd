/*
 * Abstract parent of the retain-instance get and set errors, adding no state.
 */
package ixriro

import androidx.fragment.app.Fragment

abstract class RetainInstanceException(fragment: Fragment, message: String) : FragmentException(fragment, message)
