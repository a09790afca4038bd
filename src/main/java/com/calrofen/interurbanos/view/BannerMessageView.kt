/*
 * Builds a notice card that the user can dismiss. The layout is inflated into this frame, and its
 * title and text views are looked up once. A click on the frame sets it GONE. Fill it with bind,
 * then reveal it with show, because bind alone leaves the visibility unchanged.
 */
package com.calrofen.interurbanos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import banner.BannerMessage
import com.calrofen.barcelona.R

/**
 * A card over a screen with a notice (title and text). Hidden until [show]; a tap hides it again.
 */
class BannerMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val cardView: CardView?
    private val titleView: TextView
    private val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_message, this, true)
        cardView = findViewById(R.id.bannerCard)
        titleView = findViewById(R.id.bannerTitle)
        textView = findViewById(R.id.bannerText)
        setOnClickListener { visibility = View.GONE }
    }

    fun bind(message: BannerMessage) {
        titleView.text = message.title
        // A null or empty title collapses the title view, so a notice with only text shows no
        // blank line above it.
        titleView.visibility = if (message.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView.text = message.text
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
