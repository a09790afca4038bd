/*
 * Builds and runs searches on stop names through the LoaderManager. search puts the text and the
 * style filter in a Bundle and starts or restarts the loader under loaderId. The LoaderManager
 * then calls the callbacks' onCreateLoader, which calls createLoader here to build a CursorLoader
 * over the stops provider. deliverResult passes each finished cursor for that id to the
 * controller's onResultsLoaded.
 */
package stopsearch

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.remoteconfig.RemoteConfig
import com.calrofen.interurbanos.data.database.favorites.FavoritesRepository
import provider.DefaultStyleResolver
import provider.StyleResolver
import transit.provider.StopContract
import util.SqlUtils

abstract class StopSearchLoader(private val controller: StopSearchCallbacks,
                                private val contentResolver: ContentResolver, private val loaderId: Int, private val styleFilter: IntArray?, private val loaderManager: LoaderManager) {
    protected val favorites: FavoritesRepository
    protected val remoteConfig: RemoteConfig
    private val styleResolver: StyleResolver
    abstract fun onStyleFilterChanged(styleFilter: IntArray?)
    fun createLoader(context: Context, id: Int, args: Bundle?): Loader<Cursor>? {
        if (args == null || id != loaderId) return null
        var uri = StopContract.Stops.STOPS_URI
        val search = args.getString(KEY_LOADER_SEARCH)
        val styleFilter = args.getIntArray(KEY_LOADER_STYLE_FILTER)
        // The alias gives the Z_PK column the name _id, which CursorAdapter requires.
        val columns = arrayOf("Z_PK as _id", "ZNAME", "ZCODSTOP", "ZLATITUDE", "ZLONGITUDE", "ZADDRESS", "ZSTYLE", "ZCODLINES")
        var selection: String? = "(lower(ZNAME) GLOB ?)"
        // The escaped text is wrapped in * wildcards, so GLOB matches it anywhere in the
        // lowercased name; for example, "sants" becomes "*" + escape("sants") + "*".
        var selectionArgs: Array<String>? = arrayOf("*" + SqlUtils.escape(search) + "*")
        if (styleFilter != null) {
            var hasValidStyle = false
            for (style in styleFilter) {
                // The flag becomes true if any style in the filter resolves as valid, and only
                // then is the grouped stops URI queried.
                hasValidStyle = styleResolver.resolve(style).isValid || hasValidStyle
            }
            if (hasValidStyle) {
                uri = StopContract.Stops.STOPS_GROUPED_URI
            }
            // For the filter [1, 3], the selection becomes "(lower(ZNAME) GLOB ?) AND (? =ZSTYLE
            // OR ? =ZSTYLE)" and the arguments become [pattern, "1", "3"]. Each placeholder
            // matches the style string appended at the same position.
            var styleSelection = "$selection AND ("
            for (i in styleFilter.indices) {
                if (i != 0) {
                    styleSelection = "$styleSelection OR "
                }
                styleSelection = "$styleSelection? =ZSTYLE"
            }
            selection = "$styleSelection)"
            val stringArgs = ArrayList<String>(styleFilter.size)
            for (style in styleFilter) {
                stringArgs.add(style.toString())
            }
            selectionArgs = selectionArgs!! + stringArgs.toTypedArray()
        }
        return CursorLoader(context, uri, columns, selection, selectionArgs, "ZNAME")
    }

    fun deliverResult(loader: Loader<Cursor>, data: Cursor) {
        // Cursors from other loader ids are ignored.
        if (loader.id != loaderId) return
        controller.onResultsLoaded(data)
    }

    /**
     * Executes search through the loader manager.
     */
    fun search(searchInput: String?, callbacks: LoaderManager.LoaderCallbacks<Cursor>) {
        val args = Bundle()
        args.putString(KEY_LOADER_SEARCH, searchInput)
        args.putIntArray(KEY_LOADER_STYLE_FILTER, styleFilter)
        // restartLoader throws away the earlier query so every change to the text runs a new one.
        // initLoader would keep an existing loader and ignore the new arguments.
        if (loaderManager.getLoader<Cursor>(loaderId) != null) {
            loaderManager.restartLoader(loaderId, args, callbacks)
        } else {
            loaderManager.initLoader(loaderId, args, callbacks)
        }
    }

    companion object {
        private const val KEY_LOADER_STYLE_FILTER = "KEY_LOADER_STYLE_FILTER"
        private const val KEY_LOADER_SEARCH = "KEY_LOADER_SEARCH"
    }

    init {
        favorites = FavoritesRepository(contentResolver)
        remoteConfig = RemoteConfig()
        styleResolver = DefaultStyleResolver()
    }
}
