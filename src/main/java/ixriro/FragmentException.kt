/*
 * Abstract runtime exception that carries the fragment it concerns alongside its message.
 */
package ixriro

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String) : RuntimeException(message)
