/*
 * Fixed-message exception reporting an attempt to get a fragment's retain instance.
 */
package ixriro

import androidx.fragment.app.Fragment

class RetainInstanceGetException(fragment: Fragment) :
        RetainInstanceException(fragment, "Attempting to get retain instance for fragment $fragment")
