/*
 * Shows a whitespace-separated string of service names as coloured chips that flow onto new lines.
 * Callers set the margin, width and text-size fields first, because addServices reads them as each
 * chip is built. Colours come per service name from the given TransportStyle. With a positive
 * limit, the items beyond it are replaced by one trailing ellipsis chip.
 */
package com.calrofen.interurbanos.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.calrofen.barcelona.R
import com.wefika.flowlayout.FlowLayout
import provider.TransportStyle

class ServicesFlowLayout(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs) {

    /**
     * Margins in pixels, copied into every chip's layout params, the ellipsis chip included.
     */
    var serviceTextRightMargin: Int = 0
    var serviceTextTopMargin: Int = 0
    var serviceTextBottomMargin: Int = 0
    var serviceTextLeftMargin: Int = 0

    /**
     * Minimum chip width in pixels, applied to every chip.
     */
    var minWidth: Int = 0
    /**
     * Size in sp; 0 keeps the TextView's default size.
     */
    var textSize: Float = 0f

    /**
     * Appends to any chips already present without clearing them first. A visibleServices of 0 or
     * less shows every item.
     */
    fun addServices(style: TransportStyle, services: String, visibleServices: Int = 0) {
        val noMore = "..."

        // An empty string yields no items, so nothing is added.
        val servicesArray = TextUtils.split(services, "\\s+")

        val servicesSize = servicesArray.size

        for (j in 0 until servicesSize) {
            val textView = TextView(context)
            val textViewParams = FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            textViewParams.setMargins(serviceTextLeftMargin, serviceTextTopMargin, serviceTextRightMargin, serviceTextBottomMargin)

            textView.layoutParams = textViewParams
            textView.minWidth = minWidth
            textView.gravity = Gravity.CENTER

            if (textSize != 0f) textView.textSize = textSize

            // Past the visible limit, a single "..." item closes the list
            if (visibleServices > 0 && j > visibleServices - 1) {
                // Example: four services with visibleServices 2 give chips for the first two, then
                // at j = 2 this ellipsis chip and a break. With exactly two services, no ellipsis
                // appears.
                val shape: GradientDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                // mutate gives this chip its own drawable state, so recolouring it does not change
                // other drawables loaded from the same resource.
                shape.mutate()
                // The stroke is 2 pixels wide, and the stroke and fill share the "more" colour.
                shape.setStroke(2, ResourcesCompat.getColor(resources, style.getMoreColor(), null))
                shape.setColor(ResourcesCompat.getColor(resources, style.getMoreColor(), null))

                textView.background = shape
                textView.text = noMore
                textView.setTextColor(context.resources.getColor(style.getTextColor("")))

                addView(textView)
                break
            }

            // Each regular chip takes its stroke, fill and text colours from its own service name.
            val shape: GradientDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null) as GradientDrawable
            shape.mutate()
            shape.setStroke(2, ResourcesCompat.getColor(resources, style.getStrokeColor(servicesArray[j]), null))
            shape.setColor(ResourcesCompat.getColor(resources, style.getFillColor(servicesArray[j]), null))

            textView.background = shape
            textView.text = servicesArray[j]
            textView.setTextColor(context.resources.getColor(style.getTextColor(servicesArray[j])))

            addView(textView)
        }
    }
}
