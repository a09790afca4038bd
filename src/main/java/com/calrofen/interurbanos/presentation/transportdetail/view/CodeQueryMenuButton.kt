/*
 * A compound button that inflates its layout into itself and keeps the icon, icon-background and
 * text child views, which the setters then restyle. Callers set the title and icon by resource id
 * and colours by value; each setter does nothing if its child view was not found.
 */
package com.calrofen.interurbanos.presentation.transportdetail.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.calrofen.barcelona.R

class CodeQueryMenuButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var buttonIcon: ImageView? = null
    var iconBackground: View? = null
    var buttonText: TextView? = null

    /**
     * Runs after the RelativeLayout constructor, so the three fields are filled before any setter
     * can be called. A missing id leaves a field null, which the safe calls in the setters absorb.
     */
    init {
        View.inflate(context, R.layout.code_query_menu_button, this)

        buttonIcon = findViewById(R.id.buttonIcon)
        iconBackground = findViewById(R.id.iconBackground)
        buttonText = findViewById(R.id.buttonText)
    }

    fun setTitle(title: Int) { buttonText?.setText(title) }

    fun setIcon(icon: Int) { buttonIcon?.setImageResource(icon) }

    /**
     * A single-state list, so the same tint applies whether pressed, focused or disabled.
     */
    fun setIconColor(color: Int) {
        buttonIcon?.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Takes a ColorStateList, so it overloads View.setBackgroundColor(Int) and tints only the icon
     * background, not this layout.
     */
    fun setBackgroundColor(colorStateList: ColorStateList) {
        // Strictly greater, so API 21 itself takes the DrawableCompat branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            iconBackground?.backgroundTintList = colorStateList
        } else {
            iconBackground?.let {
                val wrappedDrawable = DrawableCompat.wrap(it.background)
                // Only the enabled-state colour is kept, with black if the list has no match; the
                // other states are not applied.
                DrawableCompat.setTint(wrappedDrawable, colorStateList.getColorForState(intArrayOf(android.R.attr.state_enabled), Color.BLACK))
                it.background = wrappedDrawable
            }
        }
    }
}
