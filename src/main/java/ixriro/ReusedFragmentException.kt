/*
 * Reports reuse of a fragment and puts its previous ID string into the message.
 */
package ixriro

import androidx.fragment.app.Fragment

class ReusedFragmentException(fragment: Fragment, private val previousFragmentId: String) :
        FragmentException(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
