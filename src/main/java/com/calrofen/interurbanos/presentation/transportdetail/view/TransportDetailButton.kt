/*
 * The same compound-button pattern as the code-query button, but inflated from the banner menu
 * layout and coloured by changing the fill of a shape nested inside the icon background's ripple.
 */
package com.calrofen.interurbanos.presentation.transportdetail.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calrofen.barcelona.R

class TransportDetailButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var buttonIcon: ImageView? = null
    var iconBackground: View? = null
    var buttonText: TextView? = null

    init {
        View.inflate(context, R.layout.banner_menu_button, this)

        buttonIcon = findViewById(R.id.buttonIcon)
        iconBackground = findViewById(R.id.iconBackground)
        buttonText = findViewById(R.id.buttonText)
    }

    fun setTitle(title: Int) { buttonText?.setText(title) }

    fun setIcon(icon: Int) { buttonIcon?.setImageResource(icon) }

    fun setIconColor(color: Int) { buttonIcon?.imageTintList = ColorStateList.valueOf(color) }

    /**
     * Precondition: the icon background must be a RippleDrawable holding a layer with id
     * buttonShape that is a GradientDrawable. A null background, a missing layer or another
     * drawable type makes a cast throw.
     */
    fun setBackgroundColors(color: Int) {
        val background = iconBackground?.background

        val rippleDrawable = background as RippleDrawable
        // Finding the layer by id rather than index keeps this independent of the layer order.
        // Only the fill changes, so the ripple's stroke and highlight are untouched.
        val drawable = rippleDrawable.findDrawableByLayerId(R.id.buttonShape)
        (drawable as GradientDrawable).setColor(color)
    }
}
