/*
 * Shows a dismissible promo bar filled from a MenuEntry. Construction inflates view_promo_bar,
 * looks up its four views and sets the remove button to just hide the bar. bind then fills the
 * text, icon and colors, and replaces both click handlers so they reach the entry's listeners.
 */
package com.calrofen.interurbanos.presentation.promobanner

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.MenuEntry
import com.calrofen.barcelona.R

class PromoBannerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    var promoIcon: ImageView? = null
    var promoTitle: TextView? = null
    var promoSubtitle: TextView? = null
    var buttonRemovePromo: View? = null

    init {
        bindViews()
    }

    private fun bindViews(){
        View.inflate(context, R.layout.view_promo_bar, this)
        promoIcon = findViewById(R.id.promoIcon)
        promoTitle = findViewById(R.id.promoTitle)
        promoSubtitle = findViewById(R.id.promoSubtitle)
        buttonRemovePromo = findViewById(R.id.buttonRemovePromo)
        // Until bind runs, tapping the remove button only hides the bar.
        buttonRemovePromo?.setOnClickListener { onRemoveClick(this, it) }
    }

    /**
     * performAction runs on every call, so binding the same entry twice runs it twice.
     */
    fun bind(promoBannerContent: MenuEntry){
        promoBannerContent.performAction()
        promoTitle?.text = promoBannerContent.title
        promoSubtitle?.text = promoBannerContent.subtitle
        promoIcon!!.setImageResource(promoBannerContent.icon)
        // A zero iconTintColor means no tint; otherwise it is a color resource id for the
        // icon filter.
        if(promoBannerContent.iconTintColor != 0){
        promoIcon!!.setColorFilter(ContextCompat.getColor(context,promoBannerContent.iconTintColor), PorterDuff.Mode.SRC_IN)}
        // A zero titleColor keeps the layout's title color; otherwise it is a color resource
        // id.
        if(promoBannerContent.titleColor != 0){
        promoTitle?.setTextColor(ContextCompat.getColor(context,promoBannerContent.titleColor))}

        // The tapped view, here the bar itself, is passed to the entry's primary listener.
        setOnClickListener { onContentClick(
            promoBannerContent,
            it
        ) }
        // This replaces the listener set in bindViews. The secondary listener runs first, then the
        // bar is hidden.
        buttonRemovePromo!!.setOnClickListener{
            onRemoveClickWithContent(
                promoBannerContent,
                this,
                it
            )
        }
    }

    /**
     * GONE removes the bar from layout entirely, and nothing in this class makes it visible again.
     */
    fun hide(){
        visibility = View.GONE
    }

    companion object {

        private fun onContentClick(promoBannerContent: MenuEntry, view: View) {
            promoBannerContent.primaryClickListener?.onClick(view)
        }

        private fun onRemoveClickWithContent(
            promoBannerContent: MenuEntry,
            promoBanner: PromoBannerView,
            view: View
        ) {
            promoBannerContent.secondaryClickListener?.onClick(view)
            promoBanner.hide()
        }

        private fun onRemoveClick(promoBanner: PromoBannerView, view: View) {
            promoBanner.hide()
        }
    }

}
