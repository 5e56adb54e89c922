/*
 * Builds a banner by inflating R.layout.asg_banner into this ConstraintLayout, looking up its
 * icon, two text views and background view, and filling them once from styled attributes in the
 * init block. The public view fields give callers direct access afterwards, so later changes
 * bypass the attribute defaults.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.R.styleable as StyleableAttrs
import com.dalrolio.android.viewextensions.formatText

/**
 * Usage: Use Banner to show an icon with a message text on the left and a second text on the right.
 */
class Banner(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * the current icon of this Banner
     */
    val icon: ImageView
    val leftText: TextView
    val rightText: TextView

    @JvmField
    val background: View

    /**
     * Passes R.attr.bannerStyle as the theme attribute, so a theme can restyle every Banner
     * inflated through this constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.bannerStyle)

    init {
        inflate(context, R.layout.asg_banner, this)
        leftText = findViewById(R.id.banner_left_text)
        rightText = findViewById(R.id.banner_right_text)
        icon = findViewById(R.id.banner_icon)
        background = findViewById(R.id.banner_background)
        // Values resolve from the XML attributes first, then the style the theme gives for
        // defStyleAttr, then R.style.Banner; the array must be recycled, as on the last line.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.banner, defStyleAttr, R.style.Banner)
        // message text
        val text = a.getText(R.styleable.banner_banner_text) ?: ""
        leftText.text = formatText(text.toString())
        // Copies the already formatted left text, so this must stay after the line above.
        icon.contentDescription = leftText.text
        // second text
        val secondText = a.getText(R.styleable.banner_banner_secondText) ?: ""
        rightText.text = formatText(secondText.toString())
        icon.setImageDrawable(a.getDrawable(R.styleable.banner_banner_icon))
        background.background = a.getDrawable(R.styleable.banner_banner_background)
        leftText.setTextAppearance(a.getResourceId(R.styleable.banner_banner_textStyle, R.style.CaptionText))
        rightText.setTextAppearance(a.getResourceId(R.styleable.banner_banner_secondTextStyle, R.style.CaptionText))

        // one color for both texts
        val tintColor = a.getColor(R.styleable.banner_banner_tint, context.getColor(R.color.black_regular_interface))
        // Set after the text appearances above so the tint overrides any color those styles carry.
        leftText.setTextColor(tintColor)
        rightText.setTextColor(tintColor)
        a.recycle()
    }
}
