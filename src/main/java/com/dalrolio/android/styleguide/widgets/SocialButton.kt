/*
 * Button that reads an icon resource from its styled attributes and shows it as the left compound
 * drawable, stacked over any left drawable the style already set.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dalrolio.android.R
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.dalrolio.android.R.styleable as StyleableIds

class SocialButton @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet?,
    defStyle: Int = R.attr.socialButtonStyle
) : AppCompatButton(context, attrSet, defStyle) {

    /**
     * Applies a drawable to the left of these buttons based on a drawable resource id specified in their styles
     */
    init {
        val attributes = context.obtainStyledAttributes(attrSet, StyleableIds.socialButton, defStyle, R.style.SocialButton)
        val iconResourceId = attributes.getResourceId(R.styleable.socialButton_socialButton_icon, 0)
        if (iconResourceId != 0) {
            val currentDrawable = compoundDrawables[0]
            val icon = ContextCompat.getDrawable(context, iconResourceId)
            // If only one of the two drawables exists it is used alone; if both exist, a
            // LayerDrawable draws the existing one beneath the icon.
            val combined = if (currentDrawable == null || icon == null) icon ?: currentDrawable else LayerDrawable(arrayOf(currentDrawable, icon))
            // setCompoundDrawables uses the bounds already on the drawable, so they are set here
            // to its intrinsic size.
            combined?.setBounds(0, 0, combined.intrinsicWidth, combined.intrinsicHeight)
            setCompoundDrawables(combined, null, null, null)
        }
        attributes.recycle()
    }
}
