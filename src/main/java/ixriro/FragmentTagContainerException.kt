/*
 * Reports adding a fragment to a container through the fragment tag; a null container appears as
 * null in the message.
 */
package ixriro

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerException(fragment: Fragment, private val container: ViewGroup?) :
        FragmentException(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container")
