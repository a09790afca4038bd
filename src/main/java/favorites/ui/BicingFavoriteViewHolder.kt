/*
 * Binds a bike-station favorite row. The name, code, icon and code color come from the style
 * resolved for the favorite's stop data. The lower part shows one of three states from the view
 * model: an unavailable label, a loading spinner, or a row of status icons and texts rebuilt on
 * every bind. In edit mode the reorder handle and action button fade in and row clicks are
 * cleared, so the adapter must attach its listeners after calling bind. The constructor's
 * transport style only tints the loading views.
 */
package favorites.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.cytador.BikeStatusBuilder
import app.binding.BicingItemBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import device.DeviceUtils
import display.DisplayUtils
import provider.DefaultStyleResolver
import provider.StyleResolver
import provider.TransportStyle

class BicingFavoriteViewHolder(
    private val style: TransportStyle,
    private val binding: BicingItemBinding
) : FavoriteViewHolder<BicingItemBinding>(binding) {

    /**
     * Turns a favorite's style key into the icon, color and code-visibility resources used on each
     * bind.
     */
    private var styleResolver: StyleResolver = DefaultStyleResolver()

    init {
        // This uses the transport style passed to the constructor, not the per-favorite style, so
        // the spinner and loading icon keep this color whatever favorite is bound later.
        binding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(itemView.context.resources.getColor(style.colorRes))
        // Context.getColor exists from API 23, so below that level the loading icon is not tinted
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.loadingIcon.imageTintList =
                ColorStateList.valueOf(itemView.context.getColor(style.colorRes))
        }
    }

    /**
     * In edit mode, row clicks are cleared and the reorder and action controls fade in.
     */
    override fun bind(favoriteViewModel: FavoriteViewModel, editMode: Boolean) {
        // Throws ClassCastException if the adapter passes any other view model type; likewise
        // favoriteData on the next step must be StopFavoriteData.
        val stationFavoriteViewModel = favoriteViewModel as BikeStationFavoriteViewModel

        val stopFavoriteData = stationFavoriteViewModel.favorite.favoriteData as StopFavoriteData
        val stopStyle = styleResolver.getStyle(stopFavoriteData.style)

        binding.run {
            nameTextView.text = stopFavoriteData.name
            codeTextView.text = stopFavoriteData.displayCode

            // The icon background is tinted only on tablets; on phones it stays as inflated.
            if (DeviceUtils.isTablet(root.context)) {
                setBackgroundTint(stopStyle.backgroundColorRes)
            }

            setIcon(stopStyle.iconRes)
            setCodeColor(stopStyle.colorRes)
            setCodeVisible(stopStyle.isCodeVisible)

            if (editMode) {
                // Clearing these removes listeners left from an earlier non-edit bind of this
                // recycled holder; in edit mode the adapter sets the handle touch and button click
                // listeners instead.
                setOnRootClickListener(null)
                setOnRootLongClickListener(null)

                // Alpha is reset to 0 before animating, so the controls fade in again on every
                // rebind while editing, for example after notifyDataSetChanged.
                reorderHandle.alpha = 0f
                reorderHandle.visibility = View.VISIBLE
                reorderHandle.animate().alpha(1f)
                actionButton.alpha = 0f
                actionButton.visibility = View.VISIBLE
                actionButton.animate().alpha(1f)
            } else {
                reorderHandle.visibility = View.GONE
                actionButton.visibility = View.GONE
                // Without this, a handle listener set during edit mode would stay on the hidden
                // handle of this recycled row.
                reorderHandle.setOnTouchListener(null)
            }

            // isUnavailable shows the unavailable label; with no station yet, a spinner is shown;
            // once a station is set, the status row is rebuilt.
            if (stationFavoriteViewModel.isUnavailable) {
                progressBar.visibility = View.GONE
                loadingLabel.visibility = View.VISIBLE
                loadingIcon.visibility = View.VISIBLE
                bikeStatusContainer.visibility = View.GONE
            } else if (stationFavoriteViewModel.bikeStation == null) {
                progressBar.visibility = View.VISIBLE
                loadingLabel.visibility = View.GONE
                loadingIcon.visibility = View.GONE
                bikeStatusContainer.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                loadingLabel.visibility = View.GONE
                loadingIcon.visibility = View.GONE
                bikeStatusContainer.visibility = View.VISIBLE
                // The safe call reads the property again because the compiler cannot smart-cast a
                // mutable property of another class, even though the branch above already checked
                // it for null.
                stationFavoriteViewModel.bikeStation?.let { station ->
                    val statusBuilder = BikeStatusBuilder()
                    val iconSize = DisplayUtils.dpToPx(itemView.context, 20f)
                    val margin = DisplayUtils.dpToPx(itemView.context, 2f)
                    // Old children are removed first so a recycled holder does not stack status
                    // views; each status item adds two children, so three items give six views.
                    bikeStatusContainer.removeAllViews()
                    val statusItems = statusBuilder.buildStatusItems(station.info)

                    statusItems.forEach { statusItem ->
                        bikeStatusContainer.addView(
                            ImageView(itemView.context).apply {
                                layoutParams = LinearLayout.LayoutParams(iconSize.toInt(), iconSize.toInt()).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                                setImageResource(statusItem.iconRes)
                                imageTintList = ColorStateList.valueOf(itemView.context.resources.getColor(R.color.primary_text))
                            }
                        )

                        bikeStatusContainer.addView(
                            TextView(itemView.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    // A 2 dp left gap separates each text from its icon, and
                                    // minWidth equal to the icon size keeps a short text, such as
                                    // one digit, at least as wide as the icon.
                                    setMargins(margin.toInt(), 0, 0, 0)
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                                text = statusItem.text

                                // The status text takes the favorite's style color, while the
                                // icons take the primary text color.
                                setTextColor(itemView.context.resources.getColor(stopStyle.colorRes))
                                textSize = 16f
                                typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                                minWidth = iconSize.toInt()
                            }
                        )
                    }
                }
            }

            // Hide the BiciMAD info view while editing, and show it again afterwards
            itemView.findViewById<View>(R.id.biciMADInfo).visibility = if (editMode) View.GONE else View.VISIBLE
        }
    }

    override fun setOnButtonClickListener(listener: View.OnClickListener) {
        binding.actionButton.setOnClickListener(listener)
    }

    override fun setOnRootClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    override fun setOnRootLongClickListener(listener: View.OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
    }

    override fun setOnTouchListener(listener: View.OnTouchListener) {
        binding.reorderHandle.setOnTouchListener(listener)
    }

    fun setCodeColor(@ColorRes colorRes: Int) {
        binding.codeTextView.setTextColor(binding.codeTextView.context.resources.getColor(colorRes))
    }

    fun setCodeVisible(codeVisible: Boolean) {
        if (codeVisible) {
            binding.codeTextView.visibility = View.VISIBLE
        } else {
            binding.codeTextView.visibility = View.GONE
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        binding.iconImageView.setImageResource(iconRes)
    }

    fun setBackgroundTint(@ColorRes colorRes: Int) {
        // DST_OVER draws the color behind the drawable's existing content, so only its transparent
        // areas take the tint; if the binding has no icon background, nothing changes.
        val drawable = binding.iconBackground?.background
        drawable?.setColorFilter(
            binding.root.context.resources.getColor(colorRes),
            PorterDuff.Mode.DST_OVER
        )
    }
}
