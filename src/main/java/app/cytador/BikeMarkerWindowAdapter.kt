/*
 * Builds the body of a map marker's info window for a bike station. The marker's snippet is JSON
 * that Gson turns into a MarkerInfo. Its station name and number, the rows from BikeStatusBuilder
 * and the favorite flag fill one inflated layout, which is kept and refilled on every call. Colors
 * come from the TransportStyle given to the constructor. getInfoWindow returns null for every
 * marker, so all content comes from getInfoContents.
 */
package app.cytador

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.MarkerBikeStationBinding
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataDeserializer
import maps.MapController
import maps.PlacedMarker
import provider.TransportStyle
import favorites.FavoriteRepository
import ui.ViewUtils
import device.DeviceUtils

/**
 * The context may be null, and then getInfoContents returns null instead of a view.
 */
class BikeMarkerWindowAdapter(private val context: Context?, private val style: TransportStyle) :
    MapController.InfoWindowAdapter
{
    // The view and its binding are created on the first getInfoContents call and reused after
    // that, so each call must overwrite everything the previous marker set.
    private var markerView: View? = null
    private var binding: MarkerBikeStationBinding? = null

    // Any FavoriteData met while parsing a snippet is read by FavoriteDataDeserializer, not by
    // Gson's default reflection.
    private var gson: Gson
    private var favoriteStore: FavoriteRepository

    init {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(FavoriteData::class.java, FavoriteDataDeserializer())
        gson = builder.create()
        // The repository gets a null resolver when the context is null.
        favoriteStore = FavoriteRepository(context?.contentResolver)
    }

    override fun getInfoWindow(marker: PlacedMarker?): View? {
        return null
    }

    override fun getInfoContents(marker: PlacedMarker?): View? {
        if (context == null) {
            return null
        }
        // This setup runs only once: white number text and a main-color badge. Later calls may
        // override both.
        if (markerView == null) {
            val inflater = LayoutInflater.from(context)
            markerView = inflater.inflate(R.layout.marker_bike_station, null)
            binding = MarkerBikeStationBinding.bind(markerView!!)

            binding?.stationNumberTextView?.setTextColor(context.resources.getColor(R.color.white))
            val drawableBackground = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
            // Calling mutate gives this drawable its own state, so setColor does not recolor other
            // users of the same resource.
            drawableBackground.mutate()
            drawableBackground.setColor(context.resources.getColor(style.getMainColor()))
            ViewUtils.setBackground(binding?.stationNumberTextView, drawableBackground)

        }

        // The snippet must be JSON with a "cytaDor" station object and an optional "favorite"
        // field.
        val markerInfo = gson.fromJson(marker?.getSnippet(), MarkerInfo::class.java)

        binding?.stationNameTextView?.text = markerInfo.cytaDor.name
        // In dark mode the number keeps the white color set during inflation. Otherwise it
        // switches to the main color.
        if (!DeviceUtils.isDarkMode(context)) {
            binding?.stationNumberTextView?.setTextColor(context.resources.getColor(style.getMainColor()))
        }
        binding?.stationNumberTextView?.text = markerInfo.cytaDor.info.number

        // A fresh mutated badge drawable is built on each call, tinted with the badge color. It
        // replaces the background set during inflation.
        val bg = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
        bg.mutate()
        bg.setColor(ResourcesCompat.getColor(context.resources, style.getBadgeColor(), null))

        binding?.stationNumberTextView?.let {
            it.background = bg
        }

        val builder = BikeStatusBuilder()
        val items = builder.buildStatusItems(markerInfo.cytaDor.info)

        // The dp sizes are turned into pixels once per call and truncated to Int below.
        val iconSize = ViewUtils.dpToPx(context, 20.0f)
        val textMargin = ViewUtils.dpToPx(context, 3.0f)
        // iconMargin starts at 0, so the first icon sits flush left. After the first row it
        // becomes 10dp. For three items the icon left margins are 0, 10dp and 10dp.
        var iconMargin = 0.0F

        // Because the view is reused, old rows must be removed first, or each call would add more.
        binding?.bikeItemsContainer?.removeAllViews()
        for (item in items) {
            var params = LinearLayout.LayoutParams(iconSize.toInt(), iconSize.toInt())
            params.setMargins(iconMargin.toInt(), 0, 0, 0)
            if (iconMargin == 0.0F) {
                iconMargin = ViewUtils.dpToPx(context, 10.0f)
            }
            params.gravity = Gravity.CENTER_VERTICAL

            val statusImage = ImageView(context)
            statusImage.layoutParams = params
            statusImage.setImageResource(item.iconRes)
            // Every icon is tinted with primary_text, whatever the transport style.
            statusImage.imageTintList = ColorStateList.valueOf(
                    context.resources.getColor(
                            R.color.primary_text
                    )
            )
            binding?.bikeItemsContainer?.addView(statusImage)

            // Each count text follows its icon with a 3dp gap and is centered vertically in the
            // row.
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(textMargin.toInt(), 0, 0, 0)
            params.gravity = Gravity.CENTER_VERTICAL

            val statusText = TextView(context)
            statusText.layoutParams = params
            statusText.text = item.text
            statusText.setTextColor(context.resources.getColor(style.getMainColor()))
            statusText.textSize = 16.0f
            statusText.typeface = Typeface.create("sans-serif-medium", 0)
            binding?.bikeItemsContainer?.addView(statusText)
        }

        // A non-null favorite shows the filled icon, and null shows the border icon.
        if (markerInfo.favorite != null) {
            binding?.favoriteImageView?.setImageResource(R.drawable.ic_favorite)
        } else {
            binding?.favoriteImageView?.setImageResource(R.drawable.ic_favorite_border)
        }

        // The tint is applied to whichever drawable was just set, so both icons take the main
        // color.
        binding?.favoriteImageView?.drawable?.let {
            DrawableCompat.setTint(it, context.resources.getColor(style.getMainColor()))
        }

        // The same View instance is returned on every call.
        return markerView
    }

    companion object {

        /**
         * Items are equal when both iconRes and text match. The hash is 31 * iconRes +
         * text.hashCode(), so item (2, "5") hashes to 62 + "5".hashCode().
         */
        class BikeStatusItem(val iconRes: Int, val text: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BikeStatusItem) return false

                if (iconRes != other.iconRes) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                var result = iconRes
                result = 31 * result + text.hashCode()
                return result
            }

            override fun toString(): String {
                return "BikeStatusView(iconRes=$iconRes, text=$text)"
            }
        }
    }

}
