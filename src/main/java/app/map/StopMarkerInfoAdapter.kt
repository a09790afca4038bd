/*
 * Builds the map info window for a stop marker whose snippet holds the stop as JSON. getInfoWindow
 * returns null, so the view comes from getInfoContents. That method parses the snippet into a Stop
 * and resolves its style. It then fills a layout with the icon, a tinted background, the name, an
 * optional formatted code and a services row. One inflated view is kept and reused for later
 * markers, and the fragment is held weakly, so contents come back only while the fragment can
 * still be reached. A lineMargin shared by all instances is computed in the constructor whenever
 * it is still zero.
 */
package app.map

import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import app.binding.StopInfoBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import maps.MapController
import maps.PlacedMarker
import org.json.JSONException
import org.json.JSONObject
import provider.StyleResolver
import java.lang.ref.WeakReference
import android.view.View

internal class StopMarkerInfoAdapter(
    fragment: Fragment,
    private val styleResolver: StyleResolver
) : MapController.InfoWindowAdapter {

    /**
     * Held weakly so the adapter does not keep the fragment alive; once the reference is cleared,
     * getInfoContents returns null.
     */
    private val fragmentRef = WeakReference<Fragment>(fragment)
    private var binding: StopInfoBinding? = null

    /**
     * Inflated on first use and reused for each later marker, so every call must overwrite each
     * field it sets.
     */
    private var infoView: View? = null

    init {
        if (lineMargin == 0) {
            val dimen = fragment.resources.getDimension(R.dimen.map_marker_line_margin)
            lineMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dimen,
                fragment.resources.displayMetrics
            ).toInt()
        }
    }

    override fun getInfoWindow(marker: PlacedMarker?): View? {
        return null
    }

    override fun getInfoContents(marker: PlacedMarker?): View? {
        try {
            // A missing snippet yields no contents; a malformed one throws JSONException, which is
            // caught below and yields none either.
            val item = JSONObject(marker?.getSnippet() ?: return null)
            val stop = Stop(item)
            val sectionStyle = styleResolver.resolve(stop.style)
            val fragment = fragmentRef.get()
            if (fragment != null) {
                if (infoView == null) {
                    infoView = fragment.layoutInflater.inflate(R.layout.marker_stop, null)
                }

                if (infoView != null) {
                    // The binding is recreated on each call, but always over the same cached view.
                    binding = StopInfoBinding.bind(infoView!!)

                    binding?.let { infoBinding ->
                        infoBinding.stopInfoIcon.setImageResource(sectionStyle.iconRes)
                        val bgDrawable = ResourcesCompat.getDrawable(
                            infoBinding.root.resources,
                            R.drawable.bg_timelist_infoblock_icon, null
                        )
                        if (bgDrawable != null) {
                            DrawableCompat.setTint(
                                bgDrawable,
                                infoBinding.root.resources.getColor(sectionStyle.backgroundColor)
                            )
                            infoBinding.stopInfoIcon.background = bgDrawable
                        }

                        infoBinding.textViewWindowTitle.text = stop.name
                        val codeTxtView = infoBinding.textViewWindowDescription
                        // Styles without a code hide the description line with GONE, which also
                        // removes its space; otherwise the style formats the code and colours it
                        // with its code colour.
                        if (sectionStyle.hasCode()) {
                            val formattedCode = sectionStyle.formatCode(stop.code)
                            codeTxtView.visibility = View.VISIBLE
                            codeTxtView.text = formattedCode
                            codeTxtView.setTextColor(
                                fragment.resources.getColor(sectionStyle.codeColor)
                            )
                        } else {
                            codeTxtView.visibility = View.GONE
                        }
                    }
                }

                // The container is reused, so services from the previous marker are cleared first;
                // then margins, minimum width and a text size of 13 are set before the stop's
                // lines are added.
                binding?.servicesContainer?.removeAllViews()
                binding?.servicesContainer?.serviceTextRightMargin = (
                    fragment.resources
                        .getDimensionPixelSize(
                            R.dimen.map_info_window_service_text_margin_right
                        )
                )
                binding?.servicesContainer?.serviceTextTopMargin = (
                    fragment.resources
                        .getDimensionPixelSize(
                            R.dimen.timelist_info_block_service_text_margin_top
                        )
                )
                binding?.servicesContainer?.minWidth = (
                    fragment.resources
                        .getDimensionPixelSize(R.dimen.map_info_window_service_text_width)
                )
                binding?.servicesContainer?.textSize = 13f
                binding?.servicesContainer?.addServices(sectionStyle, stop.lines)
                return infoView
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Reached when the snippet is malformed JSON or the fragment reference has been cleared.
        return null
    }

    companion object {
        private var lineMargin = 0
    }
}
