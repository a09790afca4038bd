package mapengine

import android.view.View
import app.binding.FragmentMapGmsBinding
import com.google.android.material.button.MaterialButton

/**
 * The map screen's views under their roles: the search shown when the map is a screen of its own
 * (embedded), the back button otherwise, the location button and the button to the service maps.
 */
class MapLayoutBinding(val rootBinding: FragmentMapGmsBinding) {
    /**
     * Screens use these role names, so a layout change only needs the mapping here.
     */
    val embeddedView: View get() = rootBinding.searchContainer
    val backButton: View get() = rootBinding.backButton
    val locationButton: MaterialButton get() = rootBinding.locationButton
    val extraButton: View get() = rootBinding.openValriNexButton

    /** Where snackbars show. */
    fun rootView(): View = rootBinding.snackbarAnchor
}
