package local

import android.content.Context
import com.calrofen.interurbanos.data.model.Stop
import transit.provider.StopRepository

/**
 * Looks stops up in the stops database shipped with the app.
 */
class LocalStopSource(context: Context?) {

    /**
     * Without a context there is no repository, and every lookup returns null.
     */
    private val stopRepository = context?.let { StopRepository(it.contentResolver) }

    /** The stop with this code and one of the styles, or null when the database has none. */
    fun findStop(code: String?, vararg styles: Int): Stop? = stopRepository?.findStop(code, *styles)
}
