/*
 * Shows a service map image downloaded from a URL given in the arguments, with a progress display
 * and a favorite menu item. onCreate reads the arguments, resolves the style from the service id,
 * and builds a ProgressImageDownloader whose listener drives the percentage views. onViewCreated
 * builds a Picasso instance on that downloader and loads the URL into imageTarget. When the bitmap
 * arrives, imageLoaded is set, the map is shown and the favorite item is enabled; until then the
 * item stays disabled. The Picasso instance is shut down with the view.
 */
package com.calrofen.interurbanos.presentation.servicemap

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import analytics.TrackingEvent
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.davemorrissey.labs.subscaleview.ImageSource
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.binding.ServiceMapBinding
import device.DeviceUtils
import favorites.FavoriteRepository
import java.util.concurrent.atomic.AtomicBoolean
import app.valrinex.ProgressImageDownloader
import app.valrinex.ProgressImageDownloader.ImageProgressListener
import provider.DefaultStyleResolver
import provider.TransportStyle
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader
import app.ui.SimpleFavoriteMenu
import ui.navigateIfDestinationExists
import utils.AppPreferences

class ServiceMapFragment : BaseBindingFragment<ServiceMapBinding>() {

    /**
     * Stays 0 when no arguments were given; it also serves as the style id.
     */
    private var serviceId: Int = 0
    private var title: String? = null
    private var url: String? = null
    private var iconUrl: String? = null

    /**
     * Drives the toolbar overlay, the progress tint and the favorite type id.
     */
    private lateinit var style: TransportStyle

    private var mapDownloader: ProgressImageDownloader? = null
    // The view's own image loader, shut down with the view so its threads and memory cache go too.
    private var imageLoader: Picasso? = null
    private var favoritesDataSource: FavoriteRepository? = null
    private var favoritesPresenter: SimpleFavoriteMenu? = null

    //flag is set asynchronously when image is loaded
    private var imageLoaded = AtomicBoolean(false)

    override fun getScreenName(): String? = "service_map"

    override fun getToolbarHeader(): ToolbarHeader? {
        return style.mapOverlay()
    }

    /**
     * Reports offline when no context is attached.
     */
    val isOffline: Boolean
        get() {
            return context?.let { !DeviceUtils.isOnline(it) } ?: true
        }

    override fun inflateBinding() = ServiceMapBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones written by navigateToServiceMap.
        if (arguments != null) {
            requireArguments().apply {
                serviceId = getInt("KEY_ARGUMENT_SERVICE_ID")
                title = getString("KEY_ARGUMENT_TITLE")
                url = getString("KEY_ARGUMENT_URL")
                iconUrl = getString("KEY_ARGUMENT_ICON_URL")
            }
        }
        val styleResolver = DefaultStyleResolver()
        style = styleResolver.getStyle(serviceId)
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient

        // Download progress can arrive after the view is gone, so the binding is touched only
        // while the view exists and the fragment is neither detached nor being removed. The first
        // report swaps the indeterminate spinner for the bar; for example, 42 shows "42 %".
        val listener: ImageProgressListener = object : ImageProgressListener {
            @SuppressLint("SetTextI18n")
            override fun onPercent(percent: Int) {
                if (view != null && !isDetached && !isRemoving) {
                    binding.indeterminateProgress.visibility = View.GONE
                    binding.imageLoadProgress.visibility = View.VISIBLE
                    binding.percentageText.visibility = View.VISIBLE
                    binding.imageLoadProgress.progress = percent
                    binding.percentageText.text = "$percent %"
                }
            }
        }
        mapDownloader = ProgressImageDownloader(requireContext(), networkClient, listener)
        val resolver = requireContext().contentResolver
        favoritesDataSource = FavoriteRepository(resolver)

        // The favorite item starts disabled and is enabled only after the image loads.
        setHasOptionsMenu(true)
        favoritesPresenter = SimpleFavoriteMenu(this, true, TrackingEvent.Screen.service_map, favoritesDataSource)
        favoritesPresenter?.disableMenuItem()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.service_map, menu)
        favoritesPresenter?.setMenu(menu)

        // Title, URL and icon URL are asserted non-null, so a missing argument throws when the
        // menu is created.
        val serviceMapFavoriteData =
                ServiceMapFavoriteData(style.typeId(), title!!, url!!, iconUrl!!, null)
        favoritesPresenter?.setFavoriteData(serviceMapFavoriteData)

        updateFavoriteMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The elvis binds tighter than ||, so the superclass is asked only when the presenter is
        // null or returns false.
        return favoritesPresenter?.onMenuItemSelected(item) ?: false || super.onOptionsItemSelected(item)
    }

    private fun updateFavoriteMenu() {
        // The tap-target highlight runs once: the preference is set right after it is first shown.
        if (imageLoaded.get()) {
            favoritesPresenter?.enableMenuItem()
            if(!AppPreferences.isFavoriteHighlightShown(requireContext())){
                tapTargetHelper.showTapTarget(R.id.action_favorite, getString(R.string.service_map_favorite_highlight))
                AppPreferences.setFavoriteHighlightShown(requireContext(), true)
            }
        } else {
            favoritesPresenter?.disableMenuItem()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageLoadProgress.progressTintList =
            ColorStateList.valueOf(resources.getColor(style.primaryColor()))
        binding.indeterminateProgress.progressTintList =
            ColorStateList.valueOf(resources.getColor(style.primaryColor()))

        // A new Picasso instance is built for each view on the progress-reporting downloader, so
        // percentages reach the listener; mapDownloader is set in onCreate, before this runs.
        val picasso = Picasso.Builder(requireContext())
                .downloader(mapDownloader!!.downloader)
                .build()
        imageLoader = picasso
        picasso.load(url)
                .into(imageTarget)
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local object
     * could be collected before the load ends.
     */
    private var imageTarget: Target = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Not needed
        }

        // The flag is set only while the view is alive; a bitmap arriving later is ignored and the
        // item stays disabled.
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            if (view != null && !isDetached && !isRemoving) {
                imageLoaded.set(true)
                if (isAdded && !isRemoving) {
                    binding.mapImageView.setImage(ImageSource.bitmap(bitmap))
                    updateFavoriteMenu()
                }
            }
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            if (view != null && !isDetached && !isRemoving) {
                // On failure a message dialog is shown, and its button leaves the screen with a
                // back press.
                showMessageDialog(R.string.error_network) { _, _ -> activity!!.onBackPressed() }
            }
        }
    }

    override fun onDestroyView() {
        // Shut down here rather than in onDestroy, because onViewCreated builds a new instance
        // each time the view is created.
        imageLoader?.shutdown()
        super.onDestroyView()
    }

    /**
     * Always empty; the map screen shows no text title.
     */
    val toolbarTitle: String
        get() = ""

    @ColorRes
    override fun getBackgroundColorRes(): Int = R.color.window_background

    companion object {
        /**
         * Writes the argument keys that onCreate reads; a null controller does nothing.
         */
        fun navigateToServiceMap(navController: NavController?, serviceId: Int, title: String, url: String, iconUrl: String) {
            navController?.navigateIfDestinationExists(
                    R.id.action_to_serviceMapFragment,
                    bundleOf(
                            "KEY_ARGUMENT_SERVICE_ID" to serviceId,
                            "KEY_ARGUMENT_TITLE" to title,
                            "KEY_ARGUMENT_URL" to url,
                            "KEY_ARGUMENT_ICON_URL" to iconUrl))
        }


    }
}
