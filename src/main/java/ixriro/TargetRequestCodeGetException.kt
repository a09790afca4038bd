/*
 * Fixed-message exception reporting an attempt to get a fragment's target request code.
 */
package ixriro

import androidx.fragment.app.Fragment

class TargetRequestCodeGetException(fragment: Fragment) :
        TargetException(fragment, "Attempting to get target request code from fragment $fragment")
