package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.util.AttributeSet
import com.dalrolio.android.R
import com.dalrolio.android.R.styleable as StyleableAttrs

/**
 * Usage: YelpLinkTextView is a tappable textview with a chevron drawable on its right side.
 * The chevron points right, down or, by default, up.
 */
class YelpLinkTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FlatButton(context, attrs, R.attr.yelpLinkTextViewStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.yelpLinkTextView, R.attr.yelpLinkTextViewStyle, R.style.YelpLinkTextView)
        // -1 matches no direction, so a missing attribute falls through to the up chevron.
        val directionKey = a.getInt(R.styleable.yelpLinkTextView_yelpLinkTextView_direction, -1)
        // drawable ids of the right, down and up chevrons
        val chevron: Int
        if (directionKey == ChevronDirection.RIGHT.direction) {
            chevron = R.drawable.chevron_right
        } else if (directionKey == ChevronDirection.DOWN.direction) {
            chevron = R.drawable.chevron_down
        } else {
            // Any value other than 1 or 2 picks this chevron.
            chevron = R.drawable.chevron_up
        }

        // Only the end slot gets a drawable, which puts the chevron on the right of the text.
        setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(chevron),
                        null
        )
        a.recycle()
    }
}
