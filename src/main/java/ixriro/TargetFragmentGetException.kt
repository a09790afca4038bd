/*
 * Fixed-message exception reporting an attempt to get a fragment's target fragment.
 */
package ixriro

import androidx.fragment.app.Fragment

class TargetFragmentGetException(fragment: Fragment) :
        TargetException(fragment, "Attempting to get target fragment from fragment $fragment")
