/*
 * Fixed-message exception reporting an attempt to set a fragment's retain instance.
 */
package ixriro

import androidx.fragment.app.Fragment

class RetainInstanceSetException(fragment: Fragment) :
        RetainInstanceException(fragment, "Attempting to set retain instance for fragment $fragment")
