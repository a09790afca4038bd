/*
 * The message records the target fragment, the request code and the fragment, and the target and
 * code are also kept as private fields.
 */
package ixriro

import androidx.fragment.app.Fragment

class TargetFragmentSetException(fragment: Fragment, private val targetFragment: Fragment, private val requestCode: Int) :
        TargetException(fragment, "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment")
